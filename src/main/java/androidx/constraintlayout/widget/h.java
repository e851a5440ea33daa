/*
 * Static helpers that the shrinker gathered from the app: a drawable by resource id, the dose text
 * of a medication, and disposing of several subscriptions at once (null ones are skipped).
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.apps.medications.MedicationFormData;

import io.reactivex.rxjava3.disposables.Disposable;

public final class h {

    private h() {
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * The dose with its form's plural, e.g. "2 pills"; an unknown form gives the bare number.
     */
    public static String doseText(Context context, Medication medication) {
        MedicationFormData formData = medication.getFormData();
        int dose = medication.getDose();
        if (formData == null) {
            return String.valueOf(dose);
        }
        return context.getResources().getQuantityString(formData.valueResId, dose, dose);
    }

    public static void disposeAll(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
