/*
 * Binds one WeekHelper.DayItem into a day cell: the date formatted with "dd" goes to title, with
 * "EEE" to subtitle, and the selected flag decides whether the view holding subtitle gets the
 * rounded_corners_dark_red background. setMedication and invalidateAll only set bits in dirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits
 * and updates the views, so several changes before one rebind collapse into a single pass.
 */
package com.lanlenex.oscar.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.medications.WeekHelper;
import com.lanlenex.oscar.util.DateUtils;

public class MedicationItemBindingImpl extends MedicationItemBinding {
    /**
     * Bit 1 marks a new medication and bit 2 a full invalidation; the constructor's call to
     * invalidateAll replaces the starting -1 with 2, so the first pass always binds.
     */
    public long dirtyFlags = -1L;

    public MedicationItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private MedicationItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        // Tagging the root view with this binding links the view back to the object that updates
        // it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a setMedication that arrives during
        // the view updates sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = MedicationItemBindingImpl.this.dirtyFlags;
            MedicationItemBindingImpl.this.dirtyFlags = 0;
        }
        WeekHelper.DayItem dayItem = MedicationItemBindingImpl.this.medication;

        // Mask 3 covers both bits: after setMedication the flags hold 1, after invalidateAll they
        // hold 2, and either one gives a nonzero result.
        if ((dirtyFlags & 3) != 0) {
            String string = DateUtils.format(dayItem.date, "dd");
            title.setText(string);

            String string2 = DateUtils.format(dayItem.date, "EEE");
            subtitle.setText(string2);

            if (dayItem.selected) {
                Drawable d = subtitle.getContext().getResources().getDrawable(R.drawable.rounded_corners_dark_red);
                ((View) subtitle.getParent()).setBackground(d);
            } else {
                ((View) subtitle.getParent()).setBackground(null);
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setMedication(WeekHelper.DayItem Medication) {
        this.medication = Medication;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so only setMedication and invalidateAll schedule a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setMedication((WeekHelper.DayItem) variable);
            return true;
        }
        return false;
    }
}
