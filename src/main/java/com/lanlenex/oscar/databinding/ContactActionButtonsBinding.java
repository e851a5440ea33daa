/*
 * Fills five included icon-button bindings with fixed subtitles and icons, and keeps them in step
 * with this parent binding. The static includedLayouts tells mapBindings that root slots 1 to 5
 * each hold a button_with_icon include. The constructor passes those child bindings to
 * FiveButtonsBinding in its own order and links each one back to this parent. Flag 32, set only by
 * invalidateAll, makes executeBindings apply the texts and drawables, and every pass of
 * executeBindings, hasPendingBindings and invalidateAll also walks all five children.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class ContactActionButtonsBinding extends FiveButtonsBinding{

    /**
     * Describes includes for a layout of 6 bound views: group 0 (the root) holds five
     * button_with_icon includes at binding indexes 1 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.layouts[0] =
                new String[]{"button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon"};
        includedLayouts.indexes[0] =
                new int[]{1, 2, 3, 4, 5};
        includedLayouts.layoutIds[0] =
                new int[]{R.layout.button_with_icon, R.layout.button_with_icon, R.layout.button_with_icon, R.layout.button_with_icon, R.layout.button_with_icon};
    }

    //region constuctor
    public ContactActionButtonsBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, null));
    }

    private ContactActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 5 goes to firstButton, 3 to secondButton, 4 to thirdButton, 1 to
        // fourthButton and 2 to fifthButton. A localFieldCount of 5 matches the five onFieldChange
        // cases.
        super(bindingComponent, root, 5, (ContactInfoBinding) bindings[5],
                (ContactInfoBinding) bindings[3],
                (ContactInfoBinding) bindings[4],
                (ContactInfoBinding) bindings[1],
                (ContactInfoBinding) bindings[2]

        );
        // Linking each child to this binding routes the child's rebind requests through the
        // parent, so the parent's executeBindings drives them.
        if (firstButton != null) {
            setContainedBinding(firstButton);
        }
        if (secondButton != null) {
            setContainedBinding(secondButton);
        }
        if (thirdButton != null) {
            setContainedBinding(thirdButton);
        }
        if (fourthButton != null) {
            setContainedBinding(fourthButton);
        }
        if (fifthButton != null) {
            setContainedBinding(fifthButton);
        }
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    //endregion

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so bits set by a child during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only bit 32 applies the static texts and icons. A child-only change, such as bit 2 from
        // onChangeFifthButton, skips this block (2 & 32 is 0), and only the executePendingBindings() calls below run.
        // firstButton gets a subtitle but no icons.
        if ((dirtyFlags & 32) != 0) {
            firstButton.setSubtitle(getRoot().getResources().getString(R.string.cancel));
            secondButton.setPrimaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_red));
            secondButton.setSecondaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_cancel_remote_white));
            secondButton.setSubtitle(getRoot().getResources().getString(R.string.send_admin_remove));
            thirdButton.setPrimaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_green_8dp));
            thirdButton.setSecondaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_edit_white));
            thirdButton.setSubtitle(getRoot().getResources().getString(R.string.edit_contact));
            fourthButton.setPrimaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_red));
            fourthButton.setSecondaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_delete_white));
            fourthButton.setSubtitle(getRoot().getResources().getString(R.string.remove_contact));
            fifthButton.setPrimaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rounded_corners_blue));
            fifthButton.setSecondaryIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_request_remote_white));
            fifthButton.setSubtitle(getRoot().getResources().getString(R.string.request_remote_help));
        }
        // The bindings of every child run on each pass, whatever the flags, in the order of local
        // field ids 0 to 4.
        executeBindingsOn(fourthButton);
        executeBindingsOn(fifthButton);
        executeBindingsOn(secondButton);
        executeBindingsOn(thirdButton);
        executeBindingsOn(firstButton);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or any child reports pending bindings; the
        // checks stop at the first true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (fourthButton.hasPendingBindings()) {
            return true;
        }
        if (fifthButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 32, which clears the child-change bits, then invalidates
            // each child before scheduling one rebind of the parent.
            dirtyFlags = 32;
        }
        fourthButton.invalidateAll();
        fifthButton.invalidateAll();
        secondButton.invalidateAll();
        thirdButton.invalidateAll();
        firstButton.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 map to the fourth, fifth, second, third and first buttons. Each sets
        // its own bit (1, 2, 4, 8, 16) for field id 0 and returns true so a rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeFourthButton((ContactInfoBinding) object, fieldId);
            case 1:
                return onChangeFifthButton((ContactInfoBinding) object, fieldId);
            case 2:
                return onChangeSecondButton((ContactInfoBinding) object, fieldId);
            case 3:
                return onChangeThirdButton((ContactInfoBinding) object, fieldId);
            case 4:
                return onChangeFirstButton((ContactInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFourthButton(ContactInfoBinding FourthButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFifthButton(ContactInfoBinding FifthButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondButton(ContactInfoBinding SecondButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdButton(ContactInfoBinding ThirdButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstButton(ContactInfoBinding FirstButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
