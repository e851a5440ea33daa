/*
 * Base of the medication form binding: the form's inputs, labels, spinners, reminder list and
 * buttons, in the order MedicationFormBinding passes them, and the view model it binds.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;

public abstract class MedicationFormBindingBase extends ViewDataBinding {
    public final TextInputEditText nameEditText;
    public final ImageView closeButton;
    public final TextInputLayout lDose;
    public final TextView lFinishDate;
    public final TextView lForm;
    public final TextInputLayout lName;
    public final TextView lReminderFrequency;
    public final TextView lReminderRepeat;
    public final TextView lStartDate;
    public final RecyclerView rvRemindersList;
    public final TextInputEditText doseEditText;
    public final AppCompatSpinner sForm;
    public final AppCompatSpinner sReminderFrequency;
    public final AppCompatSpinner sReminderRepeat;
    public final TextView reminderContainer;
    public final TextView finishDateText;
    public final TextView tvMedicationInfoSector;
    public final TextView tvReminderInfoSector;
    public final Button saveButton;
    public final TextView startDateText;
    public final TextView titleText;

    public MedicationViewModel viewModel;

    public MedicationFormBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     TextInputEditText nameEditText, ImageView closeButton, TextInputLayout lDose,
                                     TextView lFinishDate, TextView lForm, TextInputLayout lName,
                                     TextView lReminderFrequency, TextView lReminderRepeat, TextView lStartDate,
                                     RecyclerView rvRemindersList, TextInputEditText doseEditText, AppCompatSpinner sForm,
                                     AppCompatSpinner sReminderFrequency, AppCompatSpinner sReminderRepeat,
                                     TextView reminderContainer, TextView finishDateText, TextView tvMedicationInfoSector,
                                     TextView tvReminderInfoSector, Button saveButton, TextView startDateText,
                                     TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.nameEditText = nameEditText;
        this.closeButton = closeButton;
        this.lDose = lDose;
        this.lFinishDate = lFinishDate;
        this.lForm = lForm;
        this.lName = lName;
        this.lReminderFrequency = lReminderFrequency;
        this.lReminderRepeat = lReminderRepeat;
        this.lStartDate = lStartDate;
        this.rvRemindersList = rvRemindersList;
        this.doseEditText = doseEditText;
        this.sForm = sForm;
        this.sReminderFrequency = sReminderFrequency;
        this.sReminderRepeat = sReminderRepeat;
        this.reminderContainer = reminderContainer;
        this.finishDateText = finishDateText;
        this.tvMedicationInfoSector = tvMedicationInfoSector;
        this.tvReminderInfoSector = tvReminderInfoSector;
        this.saveButton = saveButton;
        this.startDateText = startDateText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(MedicationViewModel viewModel);
}
