/*
 * Abstract binding for the medication reminders screen that holds the view model slot and six
 * views: a close button, left and right icons, and the medications, reminders and schedules lists.
 * A concrete subclass passes the views in through the constructor and implements setViewModel to
 * store the view model and request a rebind.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.viewmodels.medication.MedicationRemindersViewModel;

public abstract class MedicationRemindersBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Set only through setViewModel in the subclass, which also registers it for change
     * notifications.
     */
    public MedicationRemindersViewModel viewModel;
    public final ImageButton closeButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RecyclerView medicationsList;
    public final RecyclerView remindersList;
    public final RecyclerView schedulesList;

    static {
        DEFAULT_VALUE = 0;
    }

    public MedicationRemindersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ImageView leftIcon
        , ImageView rightIcon
        , RecyclerView medicationsList
        , RecyclerView remindersList
        , RecyclerView schedulesList
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.medicationsList = medicationsList;
        this.remindersList = remindersList;
        this.schedulesList = schedulesList;
    }
    /**
     * Implementations must store the view model and mark the binding dirty so the lists and icons
     * are refreshed.
     */
    public abstract void setViewModel(MedicationRemindersViewModel viewModel);
}
