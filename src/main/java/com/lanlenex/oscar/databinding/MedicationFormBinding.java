/*
 * Binds the medication add/edit form to a MedicationViewModel. executeBindings copies the view
 * model's medication into the text fields, title, save-button label and reminder container, and
 * two inverse listeners write name and dose edits back into that same medication. Dirty bits
 * decide the work: bit 2, set by invalidateAll, means a full bind including listener setup, and
 * bit 1, set when the view model is assigned or reports a change, means refreshing the displayed
 * values only. Clicks on the close and save buttons return through onCallbackClick, where save
 * validates the medication, prepares its reminders and subscribes to a create or update request.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationActionHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationResponseHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.generated.callback.ClickCallback;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class MedicationFormBinding extends MedicationFormBindingBase implements ClickCallback.ClickCallbackListener {

    /**
     * Maps view ids that carry no binding expression to their slot in the array built by
     * mapBindings; slots 0 to 8 are the root and the views whose tags the constructor clears, and
     * slots 9 to 21 come from this table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Click listener installed on the close button; its source id 1 selects the close branch of
     * onCallbackClick.
     */
    public final View.OnClickListener mCallback12;
    /**
     * Click listener installed on the save button; its source id 2 selects the save branch of
     * onCallbackClick.
     */
    public final View.OnClickListener mCallback13;
    /**
     * Writes the name field back into the view model's medication after trimming, so "  Aspirin "
     * is stored as "Aspirin"; nothing is stored while the view model or its medication is null.
     */
    public InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(nameEditText);
            MedicationViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                Medication medication = viewModelLocal.medication;
                if (medication != null) {
                    medication.setName(name.trim());
                }
            }

        }
    };
    /**
     * Writes the dose field back as an int; text that Integer.parseInt rejects, such as "" after
     * clearing the field, "5 mg" or a number beyond int range, prints the stack trace and
     * stores a dose of 0.
     */
    public InverseBindingListener doseTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String doseString = TextViewBindingAdapter.getTextString(doseEditText);
            MedicationViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                Medication medication = viewModelLocal.medication;
                if (medication != null) {
                    try {
                        medication.setDose(Integer.parseInt(doseString));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        medication.setDose(0);
                    }
                }
            }
        }
    };
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 2; bit 1
     * marks a view-model change and bit 2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMedicationInfoSector, 9);
        sViewsWithIds.put(R.id.lName, 10);
        sViewsWithIds.put(R.id.lForm, 11);
        sViewsWithIds.put(R.id.sForm, 12);
        sViewsWithIds.put(R.id.lDose, 13);
        sViewsWithIds.put(R.id.tvReminderInfoSector, 14);
        sViewsWithIds.put(R.id.lStartDate, 15);
        sViewsWithIds.put(R.id.lFinishDate, 16);
        sViewsWithIds.put(R.id.lReminderRepeat, 17);
        sViewsWithIds.put(R.id.sReminderRepeat, 18);
        sViewsWithIds.put(R.id.lReminderFrequency, 19);
        sViewsWithIds.put(R.id.sReminderFrequency, 20);
        sViewsWithIds.put(R.id.rvRemindersList, 21);
    }

    public MedicationFormBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots in all, one more than the highest index 21 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private MedicationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the view model registered under id 0 in
        // setViewModel; the casts hand each slot to the base class in its constructor's parameter
        // order, not in slot order.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[4]
                , (ImageView) bindings[1]
                , (TextInputLayout) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextInputLayout) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (RecyclerView) bindings[21]
                , (TextInputEditText) bindings[5]
                , (AppCompatSpinner) bindings[12]
                , (AppCompatSpinner) bindings[20]
                , (AppCompatSpinner) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (Button) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        // Clears the tags on the views found by tag during mapping, the root layout included.
        this.nameEditText.setTag(null);
        this.closeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.doseEditText.setTag(null);
        this.reminderContainer.setTag(null);
        this.finishDateText.setTag(null);
        this.saveButton.setTag(null);
        this.startDateText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // that view.
        root.setTag(R.id.dataBinding, this);
        mCallback12 = new ClickCallback(this, 1);
        mCallback13 = new ClickCallback(this, 2);
        // Sets the full-rebind bit so the first executeBindings both fills the fields and installs
        // the listeners.
        invalidateAll();
    }

    /**
     * Handles both buttons: sourceId 1 asks the view model to finish through notifyCompleted,
     * sourceId 2 runs the save flow, and a click while the view model or its medication is null
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View v) {

        switch (sourceId) {
            case 1:
                //region Back Button
                BaseViewModel vm = viewModel;
                if (vm != null) {
                    vm.notifyCompleted();
                }
                break;
            //endregion Back Button
            //region Save Button
            case 2:
                MedicationViewModel mvm = viewModel;
                if (mvm != null) {
                    Medication med = mvm.medication;
                    if (med != null) {
                        boolean saveMedication = false;
                        // Validation stops at the first failing rule and posts its message,
                        // checking empty name, zero dose, then a start after the finish; for
                        // example name "Aspirin" with dose 0 posts empty_dose_validation and no
                        // request is made.
                        if (med.getName() == null || med.getName().isEmpty()) {
                            mvm.postError(R.string.empty_name_validation);
                        } else if (mvm.medication.getDose() == 0) {
                            mvm.postError(R.string.empty_dose_validation);
                        } else if (mvm.medication.getFinishAt() != null
                                && mvm.medication.getStartAt().after(mvm.medication.getFinishAt())) {
                            mvm.postError(R.string.finish_date_after_start_validation);
                        } else {
                            boolean startAtValid = true;
                            // The past-start check runs only for a new medication or a changed
                            // start date, so an edit that keeps an already-past start date still
                            // passes.
                            if (mvm.isNewMedication() || !mvm.medication.getStartAt().equals(mvm.savedMedication.getStartAt())) {
                                if (DateUtils.isInPast(mvm.medication.getStartAt())) {
                                    mvm.postError(R.string.start_date_in_past_validation);
                                    startAtValid = false;
                                }
                            }
                            if (startAtValid) {
                                // The past-finish check applies only to new medications; an edited
                                // one may keep a finish date that has already passed.
                                if (mvm.isNewMedication() && mvm.medication.getFinishAt() != null
                                        && DateUtils.isInPast(mvm.medication.getFinishAt())) {
                                    mvm.postError(R.string.finish_date_in_past_validation);
                                } else {
                                    // A medication with no reminder type is saved as "everyDay".
                                    if (mvm.medication.getReminderType() == null) {
                                        mvm.medication.setReminderType("everyDay");
                                    }
                                    saveMedication = true;
                                }
                            }
                        }

                        // Save changes
                        if (saveMedication) {
                            // Fills in the medication's times from schedulesLiveData.getValue() before
                            // either request is built.
                            mvm.medication.setTimes(getRoot().getContext(), mvm.schedulesLiveData.getValue(), mvm.medicationName);
                            Observable saveNetworkObservable;

                            // A null id selects createMedication, otherwise updateMedication with
                            // that id; both send the session cookie and pass through applySchedulers.
                            if (mvm.medication.getId() == null) {
                                ApiRepository networkClient = mvm.networkClient;
                                Medication medication = mvm.medication;
                                saveNetworkObservable = networkClient.applySchedulers(
                                        networkClient.apiService.createMedication(networkClient.userSession.getCookie(), medication));
                            } else {
                                ApiRepository networkClient = mvm.networkClient;
                                Medication medication = mvm.medication;
                                saveNetworkObservable = networkClient.applySchedulers(
                                        networkClient.apiService.updateMedication(networkClient.userSession.getCookie(),
                                                medication.getId(), medication));
                            }

                            if (!mvm.isNewMedication()) {
                                // Edited medication: with unchanged schedule, dates and repeat type no reminders
                                // are sent, otherwise the first reminder takes the saved reminder's ID
                                boolean remindersAreSame = false;
                                // remindersAreSame needs saved schedules equal to the current
                                // ones, equal start dates, finish dates both null or equal, and
                                // equal reminder types; a change in any one of these resends
                                // reminders.
                                if (mvm.schedules != null) {
                                    if (mvm.schedules.equals(mvm.schedulesLiveData.getValue()) && mvm.medication.getStartAt()
                                            .equals(mvm.savedMedication.getStartAt())) {
                                        Calendar calendar = DateUtils.calendar;
                                        remindersAreSame = ((mvm.medication.getFinishAt() == null
                                                        ? mvm.savedMedication.getFinishAt() == null
                                                        : mvm.medication.getFinishAt()
                                                                .equals(mvm.savedMedication.getFinishAt())))
                                                && mvm.medication.getReminderType()
                                                        .equals(mvm.savedMedication.getReminderType());
                                    }
                                }
                                if (remindersAreSame) {
                                    mvm.medication.setReminders(null);
                                } else {
                                    // Only the first current reminder reuses the saved reminder
                                    // id, and only when both the saved and current lists are
                                    // non-empty; if either is empty no reminders are sent.
                                    if (!mvm.savedMedication.getReminders()
                                            .isEmpty() && !mvm.medication.getReminders()
                                            .isEmpty()) {
                                        String existingReminderID = mvm.savedMedication.getReminderID();
                                        mvm.medication.getReminders()
                                                .get(0)
                                                .setId(existingReminderID);
                                    } else {
                                        mvm.medication.setReminders(null);
                                    }
                                }

                            }

                            // Posts true before subscribing, so it is issued ahead of any response
                            // or error.
                            mvm.postBooleanEvent(true);

                            // Success and failure go to MedicationResponseHandler and
                            // MedicationActionHandler, both built with this view model and 0.
                            Disposable medDisposable = saveNetworkObservable.timeout(5L, TimeUnit.SECONDS)
                                    .subscribe(new MedicationResponseHandler(mvm, 0),
                                            new MedicationActionHandler(mvm, 0));
                            // The subscription is handed to the view model's disposables.
                            mvm.disposables.add(medDisposable);
                        }
                    }
                }
                break;
            //endregion Save Button
        }
    }

    /**
     * Computes display values only when bit 1 or 2 is set and a view model exists, then writes
     * them, attaching listeners only on bit 2; after invalidateAll flags are 2, and 2 & 3 and 2 &
     * 2 are both non-zero so both blocks run, while after setViewModel flags are 1 and only the
     * value block runs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change arriving during the bind sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String medicationName = null;
        int toolbarTitleRes = 0;
        String finishDate = null;
        int isNotNewMed = 0;
        int saveButtonTextRes = 0;
        String dose = null;
        String startDate = null;

        MedicationViewModel viewModelLocal = viewModel;

        if ((dirtyFlags & 3) != 0) {

            if (viewModelLocal != null) {

                Medication medInView = viewModelLocal.medication;
                // With no medication the name field is set to "".
                if (medInView != null) {
                    medicationName = medInView.getName();
                } else {
                    medicationName = "";
                }

                // Toolbar title
                medInView = viewModelLocal.medication;
                if (medInView != null) {
                    // A null id is the same test the save flow uses to choose createMedication, so
                    // the title reads add_medication, an id gives edit_medication and no
                    // medication gives empty.
                    if (medInView.getId() == null) {
                        toolbarTitleRes = R.string.add_medication;
                    } else {
                        toolbarTitleRes = R.string.edit_medication;
                    }
                } else {
                    toolbarTitleRes = R.string.empty;
                }

                // Finish date
                medInView = viewModelLocal.medication;
                if (medInView != null) {
                    // A missing finish date shows the unlimited string rather than a blank.
                    if (medInView.getFinishAt() != null) {
                        finishDate = DateUtils.formatDate(viewModelLocal.medication.getFinishAt(), true);
                    } else {
                        finishDate = getRoot().getContext().getString(R.string.unlimited);
                    }
                } else {
                    finishDate = "";
                }

                // Reminders
                isNotNewMed = (!viewModelLocal.isNewMedication() ? 1 : 0);

                // save button text
                medInView = viewModelLocal.medication;
                if (medInView != null) {
                    // Same id test as the title: add_medication for a medication without an id,
                    // save_medication once it has one.
                    if (medInView.getId() == null) {
                        saveButtonTextRes = R.string.add_medication;
                    } else {
                        saveButtonTextRes = R.string.save_medication;
                    }
                } else {
                    saveButtonTextRes = R.string.empty;
                }

                // doseText
                medInView = viewModelLocal.medication;
                // A dose of 0 leaves dose null, so a new form shows an empty field rather than
                // "0".
                if (medInView != null && medInView.getDose() != 0) {
                    dose = String.valueOf(viewModelLocal.medication.getDose());
                }

                // start date text
                medInView = viewModelLocal.medication;
                // Falls back to "" when there is no medication or no start date.
                if (medInView != null && medInView.getStartAt() != null) {
                    startDate = DateUtils.formatDate(viewModelLocal.medication.getStartAt(), true);
                } else {
                    startDate = "";
                }
            }
            if ((dirtyFlags & 3) != 0) {
                // Records in bit 8 (edited) or bit 4 (new) which visibility branch applied.
                dirtyFlags |= ((isNotNewMed) != 0)
                        ? 8L
                        : 4L;
            }

        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameEditText, medicationName);
            TextViewBindingAdapter.setText(this.doseEditText, dose);
            // INVISIBLE rather than GONE keeps the container's space in the layout for a new
            // medication.
            this.reminderContainer.setVisibility((isNotNewMed) != 0
                    ? View.VISIBLE
                    : View.INVISIBLE);
            TextViewBindingAdapter.setText(this.finishDateText, finishDate);
            this.saveButton.setText(saveButtonTextRes);
            TextViewBindingAdapter.setText(this.startDateText, startDate);
            this.titleText.setText(toolbarTitleRes);
        }
        // Bit 2 comes only from invalidateAll, so listeners are set on a full rebind and a
        // view-model change alone does not set them again.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, nameTextWatcher);
            this.closeButton.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.doseEditText, null, null, null, doseTextWatcher);
            this.saveButton.setOnClickListener(mCallback13);
        }
    }

    /**
     * True while any dirty bit waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags with 2 rather than OR-ing; executeBindings tests mask 3 for values, so
     * bit 2 alone also refreshes every displayed value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * localFieldId 0 is the view model registered by updateRegistration(0, ...) in setViewModel;
     * any other id reports no change.
     */
    @Override
    public boolean onFieldChange(
            int localFieldId
            , Object observable
            , int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MedicationViewModel) observable, fieldId);
        }
        return false;
    }

    /**
     * Any property change (fieldId 0) marks bit 1 and returns true; a change to a specific field
     * id returns false and leaves the form as it is.
     */
    private boolean onChangeViewModel(MedicationViewModel ViewModel, int fieldId) {
        // field id 0 stands for any property change
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the new view model as local field 0 before storing it, so its later changes reach
     * onFieldChange.
     */
    @Override
    public void setViewModel(MedicationViewModel ViewModel) {
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        // Marks the value block dirty, then notifies listeners of this binding and schedules the
        // rebind.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((MedicationViewModel) variable);
            return true;
        }
        return false;
    }
}
