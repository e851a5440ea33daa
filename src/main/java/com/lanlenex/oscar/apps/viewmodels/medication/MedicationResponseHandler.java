/*
 * Consumer that a MedicationViewModel request subscribes with. The int given at construction picks
 * its role: 0 handles a successful response by saving the returned medication and completing, and
 * any other value handles a failure by posting a generic error.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.remote.MedicationResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Objects;

public final class MedicationResponseHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final int type;
    public final MedicationViewModel target;

    /**
     * The view model goes into target and the type into type.
     */
    public MedicationResponseHandler(final MedicationViewModel target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object a) {
        switch (type) {
            case 0: {
                MedicationViewModel target = (MedicationViewModel) this.target;
                Response response = (Response) a;
                Objects.requireNonNull(target);
                // The response data must be a MedicationResponse, or this cast throws
                // ClassCastException.
                Medication medication = ((MedicationResponse) response.getData()).getMedication();
                target.medicationRepository.insertAsync(medication);
                // The boolean flag is cleared before notifyCompleted, and the insert is only
                // queued, so completion does not wait for the row to be written.
                target.postBooleanEvent(false);
                target.notifyCompleted();
                break;
            }
            default: {
                BaseViewModel target = (BaseViewModel) this.target;
                Throwable throwable = (Throwable) a;
                // Every failure maps to the same message resource, whatever the throwable holds.
                target.postError(R.string.unknown_error_try_again);
                break;
            }
        }
    }
}
