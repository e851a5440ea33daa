/*
 * Base binding for a medication row, with title and subtitle TextViews and a DayItem to show;
 * subclasses supply setMedication.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.apps.medications.WeekHelper.DayItem;

public abstract class MedicationItemBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView subtitle;
    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    public DayItem medication;
    public static final int defaultId = 0;

    public MedicationItemBinding(Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount, TextView title,
                         TextView subtitle
    ) {
        // Only the two text views are stored; localFieldCount goes to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Sets the medication item shown by this layout.
     */
    public abstract void setMedication(DayItem Medication);




}
