/*
 * Binds a contact details screen to a ContactViewModel. It fills the name, numbers, email and
 * favourite text, shows the status and contact-type icons, and sets up five included round buttons
 * for call, message, auto-answer, manage and remote help. onFieldChange(), setProfileViewModel() and invalidateAll()
 * record changes as bits in mDirtyFlags. executeBindings() later reads and clears those bits and recomputes only
 * the values whose masks are hit. Bits 0x10 and 0x40 come from the view model, 0x80 means a full
 * rebind, and the constructor must end with invalidateAll() so that the first executeBindings() pass writes every view.
 */
package com.lanlenex.oscar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

public class ContactDetailsBindingImpl extends ProfileBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // For the root view in slot 0, lists the five included layouts: their names, the array
        // slots 10 to 14 they fill, and their layout ids, all within a 17-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.layouts[0] = new String[]{"button_round_with_title", "button_round_with_title", "button_round_with_title", "button_round_with_title", "button_with_icon"};
        sIncludes.indexes[0] = new int[]{10, 11, 12, 13, 14};
        sIncludes.layoutIds[0] = new int[]{R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_round_with_title, R.layout.button_with_icon};
        // ivBack and ivMenu are found by id and take slots 15 and 16, the two slots after the
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 15);
        sViewsWithIds.put(R.id.ivMenu, 16);
    }

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll() replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;

    public ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects all 17 views and included bindings into one array and hands it to the private
        // constructor, whose casts index it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the ids 0 to 5 that onFieldChange() accepts.
        super(bindingComponent, root, 6
            , (ImageView) bindings[3], (TextView) bindings[9], (ButtonRoundWithTitleBinding) bindings[12], (ButtonRoundWithTitleBinding) bindings[13], (ButtonRoundWithTitleBinding) bindings[11], (com.lanlenex.oscar.databinding.ContactInfoBinding) bindings[14]
            , (ButtonRoundWithTitleBinding) bindings[10], (CircularImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[4]
            , (ImageView) bindings[15], (ImageView) bindings[16], (ConstraintLayout) bindings[0], (TextView) bindings[8], (ImageView) bindings[1]);

        // Plain tags on the bound views are cleared, while the root instead stores this binding
        // under the keyed tag R.id.dataBinding.
        ivStatusTwo.setTag(null);
        tvFavourite.setTag(null);
        // Each included button binding gets this binding assigned to its s field, and a null
        // include is skipped.
        ViewDataBinding autoAnswerBinding = btnAutoAnswer;
        if (autoAnswerBinding != null) {
            setContainedBinding(autoAnswerBinding);
        }
        ViewDataBinding manageBinding = btnManage;
        if (manageBinding != null) {
            setContainedBinding(manageBinding);
        }
        ViewDataBinding sendMessageBinding = btnSendMessage;
        if (sendMessageBinding != null) {
            setContainedBinding(sendMessageBinding);
        }
        ViewDataBinding remoteHelpBinding = btnRemoteHelp;
        if (remoteHelpBinding != null) {
            setContainedBinding(remoteHelpBinding);
        }
        ViewDataBinding callBinding = btnCall;
        if (callBinding != null) {
            setContainedBinding(callBinding);
        }
        ivAvatar.setTag(null);
        tvName.setTag(null);
        tvNumbers.setTag(null);
        ivStatusZero.setTag(null);
        ivStatusOne.setTag(null);
        rootLayout.setTag(null);
        tvEmail.setTag(null);
        ivOscarContact.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit so the first executeBindings() pass writes every view, including the fixed
        // button resources.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a bit that another thread sets during
        // this pass stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ContactViewModel profileViewModel = this.profileViewModel;
        // 0xd0 = 0x80 | 0x40 | 0x10, so the contact values are recomputed on a full rebind, on a
        // new view model, or on a field-2 change. Example: dirty 0x40 gives 0x40 here but 0 under
        // 0x90, so only the text and contact-type views refresh.
        long contactDirtyFlags = dirtyFlags & 0xd0L;
        Drawable callButtonDrawable = null;
        String profileViewModelAddToFav;
        String callButtonText;
        int statusOneVisibility;
        int remoteHelpVisibility;
        String profileViewModelContactName;
        String profileViewModelContactPhoneNumbersStr;
        int oscarContactVisibility;
        String profileViewModelContactEmail;
        int avatarVisibility;
        int statusZeroVisibility;
        int statusTwoVisibility;
        int adminButtonsVisibility;
        int phoneContactVisibility;
        if (contactDirtyFlags != 0L) {
            ContactItem profileViewModelContact;
            // A null view model or a null contact leaves every string null and every flag false.
            // The texts then clear, the favourite label becomes the add text, and the contact-type
            // views are hidden.
            if (profileViewModel != null) {
                profileViewModelContact = profileViewModel.contact;
            } else {
                profileViewModelContact = null;
            }
            boolean favourite;
            boolean oscarContact;
            boolean phoneContact;
            if (profileViewModelContact != null) {
                profileViewModelContactEmail = profileViewModelContact.getEmail();
                favourite = profileViewModelContact.isFavourite();
                profileViewModelContactName = profileViewModelContact.getName();
                profileViewModelContactPhoneNumbersStr = profileViewModelContact.getNumbers();
                oscarContact = profileViewModelContact.isOscarContact();
                phoneContact = profileViewModelContact.isPhoneContact();
            } else {
                profileViewModelContactEmail = null;
                profileViewModelContactName = null;
                profileViewModelContactPhoneNumbersStr = null;
                phoneContact = false;
                favourite = false;
                oscarContact = false;
            }
            if (contactDirtyFlags != 0L) {
                if (favourite) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (oscarContact) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                if (phoneContact) {
                    dirtyFlags |= 0x200L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x400000L;
                }
            }

            profileViewModelAddToFav = tvFavourite.getResources().getString(favourite ? R.string.remove_from_fav_full : R.string.add_to_fav_full);
            // The Oscar marker keeps its space when hidden (INVISIBLE), while the numbers and
            // email collapse (GONE) for non-phone contacts. The avatar follows the phone flag, not
            // the Oscar flag.
            oscarContactVisibility = oscarContact ? View.VISIBLE : View.INVISIBLE;
            phoneContactVisibility = phoneContact ? View.VISIBLE : View.GONE;
            avatarVisibility = phoneContact ? View.VISIBLE : View.INVISIBLE;

            // 0x90 = 0x80 | 0x10, so the call button, status icons and admin buttons are
            // recomputed only on a full rebind or a new view model, never on a field-2 change
            // alone.
            long viewModelDirtyFlags = dirtyFlags & 0x90L;
            if (viewModelDirtyFlags != 0L) {
                boolean profileViewModelCanHaveAdmin;
                boolean statusTwo;
                boolean statusZero;
                boolean statusOne;
                boolean adminButtonsEnabled;
                if (profileViewModel != null) {
                    // Oscar contacts get the video-call icon and label, and all other contacts get
                    // the phone-call ones.
                    int callIcon = profileViewModel.contact.isOscarContact() ? R.drawable.ic_videocam_white : R.drawable.ic_phone_call_white;
                    callButtonDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(profileViewModel.context, callIcon);
                    profileViewModelCanHaveAdmin = profileViewModel.canRequestAdmin();
                    // User status 0, 1 or 2 each light one status icon, and any other value leaves
                    // all three INVISIBLE.
                    statusTwo = profileViewModel.contact.getUserStatus() == 2;
                    statusZero = profileViewModel.contact.getUserStatus() == 0;
                    statusOne = profileViewModel.contact.getUserStatus() == 1;
                    int callText = profileViewModel.contact.isOscarContact() ? R.string.video_call : R.string.phone_call;
                    callButtonText = profileViewModel.context.getString(callText);
                    // Auto-answer and manage show only when the contact is an Oscar contact, can
                    // be administered, and has remote management enabled in preferences. Remote
                    // help depends only on canRequestAdmin().
                    adminButtonsEnabled = profileViewModel.contact.isOscarContact() && profileViewModel.contact.isCanAdmin() && profileViewModel.preferences.get().isRemoteManagementEnabled();
                } else {
                    callButtonText = null;
                    statusOne = false;
                    statusTwo = false;
                    adminButtonsEnabled = false;
                    profileViewModelCanHaveAdmin = false;
                    statusZero = false;
                }
                if (viewModelDirtyFlags != 0L) {
                    if (profileViewModelCanHaveAdmin) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusTwo) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusZero) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (statusOne) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x90L) != 0L) {
                    if (adminButtonsEnabled) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                statusOneVisibility = statusOne ? View.VISIBLE : View.INVISIBLE;
                remoteHelpVisibility = profileViewModelCanHaveAdmin ? View.VISIBLE : View.GONE;
                statusZeroVisibility = statusZero ? View.VISIBLE : View.INVISIBLE;
                statusTwoVisibility = statusTwo ? View.VISIBLE : View.INVISIBLE;
                adminButtonsVisibility = adminButtonsEnabled ? View.VISIBLE : View.GONE;
            } else {
                // These zeros equal View.VISIBLE but are never applied. This branch runs only when
                // 0x90 is clear, and the setters below are gated by the same mask.
                callButtonText = null;
                adminButtonsVisibility = 0;
                remoteHelpVisibility = 0;
                statusTwoVisibility = 0;
                statusOneVisibility = 0;
                statusZeroVisibility = 0;
            }
        } else {
            // Reached when none of 0x10, 0x40 or 0x80 is set. These placeholders are never
            // written, because both setter blocks below need one of those bits.
            profileViewModelContactName = null;
            profileViewModelContactPhoneNumbersStr = null;
            callButtonText = null;
            profileViewModelAddToFav = null;
            profileViewModelContactEmail = null;
            adminButtonsVisibility = 0;
            remoteHelpVisibility = 0;
            statusTwoVisibility = 0;
            statusZeroVisibility = 0;
            avatarVisibility = 0;
            statusOneVisibility = 0;
            phoneContactVisibility = 0;
            oscarContactVisibility = 0;
        }

        // Each setter block uses the same mask as the computation that filled its values, so a
        // value is written only in the pass that computed it.
        if ((dirtyFlags & 0x90L) != 0L) {
            ivStatusTwo.setVisibility(statusTwoVisibility);
            btnAutoAnswer.getRoot().setVisibility(adminButtonsVisibility);
            btnManage.getRoot().setVisibility(adminButtonsVisibility);
            btnRemoteHelp.getRoot().setVisibility(remoteHelpVisibility);
            btnCall.setIconDrawable(callButtonDrawable);
            btnCall.setLabelText(callButtonText);
            ivStatusZero.setVisibility(statusZeroVisibility);
            ivStatusOne.setVisibility(statusOneVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvFavourite, profileViewModelAddToFav);
            ivAvatar.setVisibility(avatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvName, profileViewModelContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvNumbers, profileViewModelContactPhoneNumbersStr);
            tvNumbers.setVisibility(phoneContactVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvEmail, profileViewModelContactEmail);
            tvEmail.setVisibility(phoneContactVisibility);
            ivOscarContact.setVisibility(oscarContactVisibility);
        }
        // the fixed button resources are only set on a full rebind
        if ((dirtyFlags & 0x80L) != 0L) {
            // Only invalidateAll() sets 0x80, so these values stay as first written unless invalidateAll() runs again.
            // Send message is the only button marked selected.
            btnAutoAnswer.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.circe_green_phone));
            btnAutoAnswer.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.ic_instant_call_white_48dp));
            btnAutoAnswer.setLabelText(m.getResources().getString(R.string.auto_answer));
            btnManage.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.circe_grey_middle));
            btnManage.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.ic_settings));
            btnManage.setLabelText(m.getResources().getString(R.string.manage));
            btnSendMessage.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.circle_blue));
            btnSendMessage.setSelected(Boolean.TRUE);
            btnSendMessage.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), 2131231399));
            btnSendMessage.setLabelText(m.getResources().getString(R.string.send_message));
            btnRemoteHelp.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.rounded_corners_blue));
            btnRemoteHelp.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), 2131231467));
            btnRemoteHelp.setLabelText(m.getResources().getString(R.string.request_remote_help));
            btnCall.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(m.getContext(), R.drawable.circe_green_phone));
        }

        // Runs executePendingBindings() on all five button includes on every pass, after the setters above, whatever
        // bits were dirty.
        btnCall.executePendingBindings();
        btnSendMessage.executePendingBindings();
        btnAutoAnswer.executePendingBindings();
        btnManage.executePendingBindings();
        btnRemoteHelp.executePendingBindings();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (btnCall.hasPendingBindings()) {
            return true;
        }
        if (btnSendMessage.hasPendingBindings()) {
            return true;
        }
        if (btnAutoAnswer.hasPendingBindings()) {
            return true;
        }
        if (btnManage.hasPendingBindings()) {
            return true;
        }
        if (btnRemoteHelp.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x80L;
        }

        btnCall.invalidateAll();
        btnSendMessage.invalidateAll();
        btnAutoAnswer.invalidateAll();
        btnManage.invalidateAll();
        btnRemoteHelp.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                ButtonRoundWithTitleBinding changedButton = (ButtonRoundWithTitleBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4 : {
                ContactViewModel changedViewModel = (ContactViewModel) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                else if (fieldId == 2) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 5 : {
                com.lanlenex.oscar.databinding.ContactInfoBinding changedInfo = (com.lanlenex.oscar.databinding.ContactInfoBinding) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setProfileViewModel(@androidx.annotation.Nullable ContactViewModel ProfileViewModel) {
        w(4, ProfileViewModel);
        this.profileViewModel = ProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        c(13);
        requestRebind();
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
