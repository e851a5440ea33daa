/*
 * One medication form the edit screen offers (pill, drop, ...): the form key stored on the
 * medication, the string id of its label and the plurals id of its dose text. Instances are
 * built once in Medication's static table; equality by form key, so a medication's form finds
 * its spinner position.
 */
package com.lanlenex.oscar.apps.medications;

public class MedicationFormData {
    public final String form;
    public final int labelResId;
    public final int valueResId;

    public MedicationFormData(String form, int labelResId, int valueResId) {
        this.form = form;
        this.labelResId = labelResId;
        this.valueResId = valueResId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MedicationFormData && form.equals(((MedicationFormData) o).form);
    }

    @Override
    public int hashCode() {
        return form.hashCode();
    }
}
