/*
 * Models a medication with its dose, form, schedule window and reminders, mapped to and from JSON
 * through Gson names such as "_id", "quantity", "dosageForm", "start" and "expiration". A static
 * block builds shared lookup tables of supported forms and repetition choices once per class load.
 * getTimes reads reminder times back out of the first reminder's JSON repetition string. setTimes
 * replaces all reminders with one new reminder built from the current name, owner, start and
 * finish values, so those must be set first. equals and hashCode cover every instance field.
 */
package com.lanlenex.oscar.model;

import android.content.Context;

import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.h;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.medications.MedicationFormData;
import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.mapper.JsonMapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Medication implements Cloneable {

    private static final String TAG = Medication.class.getSimpleName();

    /**
     * Exclusive upper bound for the per-day frequency choices: the static loop stops below it.
     */
    public static final int MAX_FREQUENCY = 7;

    /**
     * Supported forms kept in insertion order. medicationFormsData indexes the same objects by
     * their form key.
     */
    private final static List<MedicationFormData> medicationForms = new ArrayList<>();
    private final static Map<String, MedicationFormData> medicationFormsData = new HashMap<>();

    private final static List<String> reminderRepetitions = new ArrayList<>();
    private final static List<Integer> repetitionFrequencyPerDay = new ArrayList<>();

    static {
        // These are the available, supported forms in the application
        medicationForms.add(new MedicationFormData(Medication.FORM_PILL, R.string.medication_form_pill, R.plurals.medication_form_pill_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_DROP, R.string.medication_form_drop, R.plurals.medication_form_drop_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_PIECE, R.string.medication_form_piece, R.plurals.medication_form_piece_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_TEASPOON, R.string.medication_form_teaspoon, R.plurals.medication_form_teaspoon_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_TABLESPOON, R.string.medication_form_tablespoon, R.plurals.medication_form_tablespoon_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_PATCH, R.string.medication_form_patch, R.plurals.medication_form_patch_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_MG, R.string.medication_form_mg, R.plurals.medication_form_mg_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_ML, R.string.medication_form_ml, R.plurals.medication_form_ml_value));
        medicationForms.add(new MedicationFormData(Medication.FORM_UNIT, R.string.medication_form_unit, R.plurals.medication_form_unit_value));

        // Indexes each form by its key so getFormData is a single map lookup. A duplicate key
        // would keep only the last entry added.
        for (MedicationFormData formData : medicationForms) {
            medicationFormsData.put(formData.form, formData);
        }

        // Only every-day repetition is offered in this list, even though four reminder types are
        // declared below.
        reminderRepetitions.add(Medication.REMINDER_TYPE_EVERY_DAY);

        // With MAX_FREQUENCY at 7, i runs 1 through 6, so the list is [1, 2, 3, 4, 5, 6] and 7
        // itself is never offered.
        for(int i=1; i<MAX_FREQUENCY; i++) {
            repetitionFrequencyPerDay.add(i);
        }
    }

    /**
     * Returns the shared static list itself, not a copy, so a change made by one caller is seen by
     * every other caller.
     */
    public static List<MedicationFormData> getAvailableForms() {
        return medicationForms;
    }

    /**
     * Shared static list, not a copy, so caller changes affect every caller.
     */
    public static List<String> getAvailableRepetitions() {
        return reminderRepetitions;
    }

    /**
     * Shared static list of 1 to 6, not a copy.
     */
    public static List<Integer> getRepetitionFrequencyPerDay() {
        return repetitionFrequencyPerDay;
    }

    @StringDef({FORM_PILL, FORM_DROP, FORM_PIECE, FORM_TEASPOON, FORM_TABLESPOON, FORM_PATCH, FORM_MG, FORM_ML, FORM_UNIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Form {
    }

    public static final String FORM_PILL = "pill";
    public static final String FORM_DROP = "drop";
    public static final String FORM_PIECE = "piece";
    public static final String FORM_TEASPOON = "teaspoon";
    public static final String FORM_TABLESPOON = "tablespoon";
    public static final String FORM_PATCH = "patch";
    public static final String FORM_MG = "mg";
    public static final String FORM_ML = "ml";
    public static final String FORM_UNIT = "unit";

    public static final String REMINDER_TYPE_EVERY_DAY = "everyDay";
    public static final String REMINDER_TYPE_SPECIFIC_DAYS = "specificDays";
    public static final String REMINDER_TYPE_AS_NEEDED = "asNeeded";
    public static final String REMINDER_TYPE_DAYS_INTERVAL = "daysInterval";

    @StringDef({REMINDER_TYPE_EVERY_DAY, REMINDER_TYPE_SPECIFIC_DAYS, REMINDER_TYPE_AS_NEEDED, REMINDER_TYPE_DAYS_INTERVAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReminderType {
    }

    /**
     * equals and hashCode treat id null-safely, so an unsaved medication with no id may be used
     * with either.
     */
    @SerializedName("_id")
    private String id;

    private String name;

    /**
     * Gson reads the owner from "userId" or "user" and writes it back as "userId".
     */
    @SerializedName(value = "userId", alternate = "user")
    private String ownerID;

    @SerializedName("dosageForm")
    @Form
    private String form;

    @SerializedName("quantity")
    private int dose;

    @SerializedName("repetitionType")
    private String reminderType;

    private int reminderFrequency;

    private String createdBy;

    private Date createdAt;

    @SerializedName("start")
    private Date startAt;

    @SerializedName("expiration")
    private Date finishAt;

    private String reminderID;

    @SerializedName("reminders")
    private List<Reminder> reminders;


    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public int getDose() {
        return dose;
    }

    public Date getFinishAt() {
        return finishAt;
    }

    @Form
    public String getForm() {
        return form;
    }

    /**
     * Looks the form up in the static table. Returns null when form is null or is not one of the
     * nine supported keys, so callers must handle a missing entry.
     */
    public MedicationFormData getFormData() {
        return medicationFormsData.get(form);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public int getReminderFrequency() {
        return reminderFrequency;
    }

    public String getReminderID() {
        return this.reminderID;
    }

    @ReminderType
    public String getReminderType() {
        return reminderType;
    }

    public List<Reminder> getReminders() {
        return reminders;
    }

    public Date getStartAt() {
        return startAt;
    }

    /**
     * Only the first reminder is read: its repetition string is parsed as a JSON list of
     * ReminderSchedule, and each schedule becomes one MedicationTime. Null or empty reminders give
     * an immutable empty list, while every other path returns a new ArrayList.
     */
    public List<MedicationTime> getTimes() {

        if (reminders == null || reminders.isEmpty()) {
            return Collections.emptyList();
        }

        List<MedicationTime> reminderTimes = new ArrayList<>();

        Reminder reminder = reminders.get(0);

        // A JSONException is reported to Crashlytics instead of being thrown, and the list built
        // so far is returned. That list is empty when the parse itself fails.
        try {
            List<ReminderSchedule> schedules = JsonMapper.listFromJsonString(reminder.getRepetition(), ReminderSchedule.class);

            for (ReminderSchedule schedule : schedules) {
                reminderTimes.add(MedicationTime.fromSchedule(schedule));
            }
        } catch (JSONException e) {
            reminder.getRepetition();
            reminder.getId();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return reminderTimes;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDose(int dose) {
        this.dose = dose;
    }

    public void setFinishAt(Date finishAt) {
        this.finishAt = finishAt;
    }

    public void setForm(@Form String form) {
        this.form = form;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public void setReminderFrequency(int reminderFrequency) {
        this.reminderFrequency = reminderFrequency;
    }

    public void setReminderID(String reminderID) {
        this.reminderID = reminderID;
    }

    public void setReminderType(@ReminderType String reminderType) {
        this.reminderType = reminderType;
    }

    public void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    /**
     * Discards any existing reminders and stores exactly one. The reminder copies ownerID, startAt
     * and finishAt as they are at call time, so set those and the name before calling. Later
     * changes to those fields are not reflected in the reminder.
     */
    public void setTimes(Context context, List<MedicationTime> times, String appId) {
        reminders = new ArrayList<>();

        Reminder r = new Reminder();
        r.setAppId(appId);
        r.setUserId(ownerID);

        // The reminder name is the medication name, a comma and a space, then the text h.e returns
        // for this medication. A null name gives "null, ..." because Java string concatenation
        // prints null.
        String name = getName() + ", " + h.doseText(context, this);
        r.setName(name);
        r.setStartDate(startAt);

        // The recurrence is derived from finishAt together with the given times, so a finishAt set
        // after this call is not picked up.
        ReminderRecurring recurring = ReminderRecurring.createFromTime(finishAt, times);
        r.setRecurring(recurring);
        reminders.add(r);
    }

    /**
     * Two medications are equal only when every field matches, including the reminders lists by
     * element equals. dose and reminderFrequency are compared as ints and the other fields
     * null-safely, including id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Medication that = (Medication) o;

        if (dose != that.dose) return false;
        if (reminderFrequency != that.reminderFrequency) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (ownerID != null ? !ownerID.equals(that.ownerID) : that.ownerID != null)
            return false;
        if (form != null ? !form.equals(that.form) : that.form != null) return false;
        if (reminderType != null ? !reminderType.equals(that.reminderType) : that.reminderType != null)
            return false;
        if (createdBy != null ? !createdBy.equals(that.createdBy) : that.createdBy != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        if (startAt != null ? !startAt.equals(that.startAt) : that.startAt != null)
            return false;
        if (finishAt != null ? !finishAt.equals(that.finishAt) : that.finishAt != null)
            return false;
        if (reminderID != null ? !reminderID.equals(that.reminderID) : that.reminderID != null)
            return false;
        return reminders != null ? reminders.equals(that.reminders) : that.reminders == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiply-by-31 step, so equal
        // medications get equal hashes. A null id contributes 0, as the other fields do.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        result = 31 * result + (form != null ? form.hashCode() : 0);
        result = 31 * result + dose;
        result = 31 * result + (reminderType != null ? reminderType.hashCode() : 0);
        result = 31 * result + reminderFrequency;
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (startAt != null ? startAt.hashCode() : 0);
        result = 31 * result + (finishAt != null ? finishAt.hashCode() : 0);
        result = 31 * result + (reminderID != null ? reminderID.hashCode() : 0);
        result = 31 * result + (reminders != null ? reminders.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Medication{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", ownerID='" + ownerID + '\'' +
                ", form='" + form + '\'' +
                ", dose=" + dose +
                ", reminderType='" + reminderType + '\'' +
                ", reminderFrequency=" + reminderFrequency +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt=" + createdAt +
                ", startAt=" + startAt +
                ", finishAt=" + finishAt +
                ", reminderID=" + reminderID +
                ", reminders=" + reminders +
                '}';
    }

    @Override
    public Medication clone() {
        try {
            return (Medication) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }
}
