/*
 * Binds a round button with a title from four variables: background drawable, selected state,
 * icon drawable and label text. Each setter stores its value, ORs its own dirty bit, notifies
 * listeners and requests a rebind; executeBindings then applies only what changed. The background
 * drawable becomes the button background, the icon its image, the selected state picks the padding
 * dimension, and the label fills the title. No observables are registered, so onFieldChange always
 * returns false and only the setters trigger updates.
 */
package com.lanlenex.oscar.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.oscar.R;

public class ContactCallButtonBindingImpl extends ButtonRoundWithTitleBinding  {

    // dirty flag
    public long mDirtyFlags = -1L;

    public ContactCallButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views: the root layout at slot 0, the button at 1 and the title at 2; none is
        // id-only, hence the null map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ContactCallButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.button.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so it alone makes the first pass
                // write every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable BackgroundDrawable) {
        backgroundDrawable = BackgroundDrawable;
        synchronized(this) {
            // Bit layout: icon drawable 0x1, selected 0x2, background drawable 0x4, label 0x8,
            // first pass 0x10.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    @Override
    public void setLabelText(String LabelText) {
        labelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    @Override
    public void setIconDrawable(Drawable IconDrawable) {
        iconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable backgroundDrawable = this.backgroundDrawable;
        Boolean selected = this.selected;
        Drawable iconDrawable = this.iconDrawable;
        String labelText = this.labelText;
        long selectedFlags = dirtyFlags & 0x12L;
        int padding = 1;
        float paddingDimension;

        if (selectedFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selected state counts as not
            // selected and gets the normal padding.
            boolean notSelected = !ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0) {
                dirtyFlags |= notSelected ? 0x40L : 0x20L;
            }
            Resources resources;
            int dimenId;
            // Not selected uses the normal padding dimension; selected uses the large one.
            if (notSelected) {
                resources = button.getResources();
                dimenId = R.dimen.contact_detail_call_btn_padding;
            } else {
                resources = button.getResources();
                dimenId = R.dimen.contact_detail_call_btn_padding_large;
            }
            paddingDimension = resources.getDimension(dimenId);
        } else {
            // Only used when 0x12 is clear, in which case no padding is applied below.
            paddingDimension = 0.0F;
        }
        long labelFlags = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x14L) != 0) {
            // The background drawable is the button's circle behind the icon.
            this.button.setBackground(backgroundDrawable);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            View view = this.button;
            // rounds to whole pixels; a non-zero dimension never becomes 0
            int rounded = (int) (0.5F + paddingDimension);
            // Worked cases: 12.4 rounds to 12; 0.3 rounds to 0 but is positive, so padding keeps
            // its default of 1; -0.7 rounds to 0 and is negative, so padding becomes -1.
            if (rounded != 0) {
                padding = rounded;
            } else if (paddingDimension == 0.0F) {
                padding = 0;
            } else if (!(paddingDimension > 0.0F)) {
                padding = -1;
            }
            view.setPadding(padding, padding, padding, padding);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The icon is the image drawn over the background set above.
            this.button.setImageDrawable(iconDrawable);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, labelText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            setBackgroundDrawable((Drawable) variable);
            return true;
        }
        if (12 == variableId) {
            setLabelText((String) variable);
            return true;
        }
        if (1 == variableId) {
            setIconDrawable((Drawable) variable);
            return true;
        }
        if (4 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }
}
