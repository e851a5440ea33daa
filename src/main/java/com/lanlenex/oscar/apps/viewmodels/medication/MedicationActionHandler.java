/*
 * Consumer for a MedicationViewModel request, with its role chosen by type. 0 handles a failure,
 * and any other value handles success by removing the view model's current medication from the
 * local repository.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public final class MedicationActionHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final int type;
    public final MedicationViewModel target;

    public MedicationActionHandler(MedicationViewModel target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object a) {
        switch(type) {
            case 0: {
                BaseViewModel target = (BaseViewModel) this.target;
                Throwable throwable = (Throwable) a;
                // On failure the boolean flag is cleared first, then the throwable goes to
                // Crashlytics, then the generic message is posted.
                target.postBooleanEvent(false);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                target.postError(R.string.unknown_error_try_again);
                break;
            }
            default: {
                MedicationViewModel target = (MedicationViewModel) this.target;
                Response response = (Response) a;
                // The id comes from the view model rather than the response, so target.medication
                // must still be set when the response arrives.
                target.medicationRepository.deleteByIdAsync(target.medication.getId());
                target.notifyCompleted();
                break;
            }
        }
    }
}
