/*
 * Abstract binding for a dialog with hour and minute pickers, confirm and cancel buttons, and
 * labels for title, date, time, duration, name, numbers, status and info, tied to a
 * RideTrackingViewModel. Subclasses inflate the views, pass them to the constructor, which keeps
 * them in final fields, and implement setViewModel().
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;

public abstract class SettingsDialogBinding extends ViewDataBinding {
    public final TextView titleView;
    public final Button confirmButton;
    public final TextView hoursLabel;
    public final TextView minutesLabel;
    /**
     * The pickers are exposed as they are, and this class sets no value range on them.
     */
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public final TextView dateLabel;
    public final TextView timeLabel;
    public final TextView durationLabel;
    public final TextView nameLabel;
    public final TextView numbersLabel;

    public final Button cancelButton;
    public final TextView statusLabel;
    public final TextView infoLabel;

    /**
     * Holds the current model. setViewModel is abstract, so how the model is stored and applied to
     * the views is left to the subclass.
     */
    public RideTrackingViewModel viewModel;

    public abstract void setViewModel(RideTrackingViewModel viewModel);

    public static final int DEFAULT_INDEX = 0;

    public SettingsDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView headerView, TextView titleView, Button confirmButton,
                                 TextView subtitleView, TextView hoursLabel,
                                 TextView minutesLabel, NumberPicker hourPicker,
                                 NumberPicker minutePicker, TextView dateLabel,
                                 TextView timeLabel, TextView durationLabel,
                                 TextView nameLabel, TextView numbersLabel,
                                 Button cancelButton, TextView acceptButton,
                                 TextView statusLabel, ImageView iconImage, TextView infoLabel) {

        // localFieldCount goes to the superclass unchanged, so each subclass picks it to match the
        // fields it observes.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.hoursLabel = hoursLabel;
        this.minutesLabel = minutesLabel;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.durationLabel = durationLabel;
        this.nameLabel = nameLabel;
        this.numbersLabel = numbersLabel;
        this.cancelButton = cancelButton;
        this.statusLabel = statusLabel;
        this.infoLabel = infoLabel;
    }

    /**
     * Inflates fragment_current_ride through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static SettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_current_ride, root, attachToRoot);
    }
}
