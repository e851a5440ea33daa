/*
 * Pairs one Reminder with the Medication it belongs to. Equality and hashing combine both halves
 * null-safely, so two pairs match only when both the reminder and the whole medication compare
 * equal.
 */
package com.lanlenex.oscar.model;

public class MedicationReminder {

    private Reminder reminder;

    private Medication medication;

    public Medication getMedication() {
        return medication;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public void setMedication(Medication medication) {
        this.medication = medication;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        MedicationReminder that = (MedicationReminder) o;

        // Medication equality is delegated to Medication.equals, which requires the medication's
        // id to be non-null when the medication is present.
        if (reminder != null ? !reminder.equals(that.reminder) : that.reminder != null)
            return false;
        return medication != null ? medication.equals(that.medication) : that.medication == null;
    }

    @Override
    public int hashCode() {
        int result = reminder != null ? reminder.hashCode() : 0;
        result = 31 * result + (medication != null ? medication.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MedicationReminder{" +
                "reminder=" + reminder +
                ", medication=" + medication +
                '}';
    }
}
