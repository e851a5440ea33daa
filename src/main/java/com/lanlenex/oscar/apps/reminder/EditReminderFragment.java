/*
 * Screen that creates a new reminder or edits an existing one, depending on whether a reminder id
 * arrived in the navigation arguments. The chosen date, time and name live in plain fields, which
 * the picker dialogs and the medication view model's events write back into. populateReminder
 * copies these into a Reminder only after checking a precondition, a non-empty name and a time not
 * in the past. saveNewReminder and updateReminder then finalize the reminder and hand it to the
 * reminder view model. The numbered click listeners wire each button to one of these paths.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.ReminderTime;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.viewmodel.MedicationViewModel;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Screen for creating or editing a reminder
 */
public class EditReminderFragment extends BaseFragment {
    public ReminderViewModel reminderViewModel;
    public MedicationViewModel medicationViewModel;

    public static final int DEFAULT_OFFSET = 0;

    public TextView timeText;
    public TextView dateText;
    public RecyclerView repetitionList;

    public ImageView repetitionIcon;
    public Spinner repetitionSpinner;
    public EditText nameInput;

    /**
     * The chosen date and time as Calendar field values. Month is zero-based as in Calendar and
     * hour runs 0 to 23. populateReminder builds the stored date and ReminderTime from these
     * fields.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    /**
     * Set from the navigation arguments in onCreate. A null reminderId puts the screen in create
     * mode.
     */
    public String userId;
    public String reminderId;
    public Toolbar toolbar;
    /**
     * The reminder being edited. updateReminder changes this object in place, so it must be set
     * before an edit-mode button is used.
     */
    public Reminder reminder;
    public ImageButton actionButton;
    public TextView footerText;
    public String appId;

    @Override
    public void navigateUp() {
        // Dismissal goes through the activity-level callback. It is skipped when the fragment has
        // no activity.
        ReminderCallbacks dismissActivity = ReminderCallbacks.DISMISS_ACTIVITY;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dismissActivity.invoke(activity);
        }
    }

    /**
     * Builds a fresh Reminder and saves nothing if validation fails. It passes true to
     * saveReminder, where updateReminder passes false.
     */
    public void saveNewReminder() {
        Reminder reminder = new Reminder();
        if (populateReminder(reminder)) {
            reminder.generateFinalized();
            reminderViewModel.saveReminder(reminder, true, new androidx.activity.f(this, 16));
            com.cardinalcommerce.a.y0.hideKeyboard(nameInput);
        }
    }

    /**
     * Works on the loaded reminder itself, not a copy. A failed time check can leave its app id,
     * user id and name already overwritten by populateReminder.
     */
    public void updateReminder() {
        if (!populateReminder(reminder)) {
            return;
        }
        reminder.setOriginalDate(0);
        reminder.generateFinalized();
        reminderViewModel.saveReminder(reminder, false, new androidx.activity.d(this, 25));
        com.cardinalcommerce.a.y0.hideKeyboard(nameInput);
    }

    public final void setDateTimeEnabled(boolean enabled) {
        timeText.setEnabled(enabled);
        dateText.setEnabled(enabled);
    }

    /**
     * Copies the calendar's fields into the date and time fields. For 14:07 on the fifth day of
     * the third month, this gives month 2, because Calendar months start at 0, day 5, hour 14 and
     * minute 7.
     */
    public final void setDateTime(Calendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DATE);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Returns false and shows feedback at the first failed check, leaving later fields untouched.
     * Returns true once app id, user id, name, date, time and repetition are all written.
     */
    public final boolean populateReminder(Reminder reminder) {
        if (!ConnectivityHelper.isConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.cant_create_reminder, Toast.LENGTH_SHORT).show();
            return false;
        }
        reminder.setAppId(this.appId);
        reminder.setUserId(this.userId);

        // Only an exactly empty name is rejected. A name made of spaces passes.
        if (nameInput.getText().toString().equals("")) {
            nameInput.setError(getString(R.string.empty_field));
            return false;
        } else {
            reminder.setName(nameInput.getText().toString());
        }

        // GregorianCalendar uses the default time zone with zero seconds, so any time in the
        // current minute counts as past. At 14:07:30, a reminder for 14:07 becomes 14:07:00 and is
        // rejected.
        long time = new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
        if (time < System.currentTimeMillis()) {
            Toast.makeText(getActivity(), R.string.reminder_date_in_past, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            reminder.setDate(time);
        }
        reminder.setTime(new ReminderTime(hour, minute));
        // The spinner position is stored as the repetition type, so the order of the repetition
        // string array defines the type values.
        reminder.setRepetitionType(repetitionSpinner.getSelectedItemPosition());
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the base class's services from the application's component on attach, before
        // onCreate and onCreateView use them.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three ids stay null, which puts the screen in create mode.
        if (getArguments() != null) {
            EditReminderFragmentArgs args = EditReminderFragmentArgs.fromBundle(getArguments());
            this.reminderId = args.getReminderId();
            this.userId = args.getSeniorId();
            this.appId = args.getAppId();
        }
        reminderViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);
        // Scoped to the activity rather than to this fragment, so it is shared with the activity's
        // other fragments and outlives this one.
        medicationViewModel = new ViewModelProvider(getActivity()).get(MedicationViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_reminder, container, false);
        timeText = view.findViewById(R.id.time);
        dateText = view.findViewById(R.id.date);
        repetitionList = view.findViewById(R.id.repetition);
        repetitionIcon = view.findViewById(R.id.repetition_icon);
        repetitionSpinner = view.findViewById(R.id.repetition_text);
        footerText = view.findViewById(R.id.text_footer);
        actionButton = view.findViewById(R.id.action_button_reminder);
        nameInput = view.findViewById(R.id.name_reminder);
        toolbar = view.findViewById(R.id.toolbar);
        observeViewModel(reminderViewModel);

        // Loading, medication and date results arrive as events on the activity-scoped medication
        // view model, observed with this fragment's view as lifecycle owner.
        medicationViewModel.loadingEvent.observe(getViewLifecycleOwner(), new EventObserver(new ReminderDatePickerListener(this), 0));
        medicationViewModel.medicationEvent.observe(getViewLifecycleOwner(), new EventObserver(new ContactCallbackDispatcher(this, 5), 1));
        medicationViewModel.dateEvent.observe(getViewLifecycleOwner(), new EventObserver(new ReminderDatePickerListener(this), 1));

        // The spinner entries follow the repetition string array in order, matching the positions
        // populateReminder stores.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.addAll(getResources().getStringArray(R.array.repetition));
        repetitionSpinner.setAdapter(adapter);

        repetitionIcon.setVisibility(View.VISIBLE);
        repetitionSpinner.setVisibility(View.VISIBLE);
        repetitionList.setVisibility(View.VISIBLE);

        // Create mode: both the footer and the action button save a new reminder. The fields start
        // at the current time, which populateReminder rejects as past until the user picks a later
        // date or time.
        if (reminderId == null) {
            footerText.setOnClickListener(new ReminderSecondaryClickListener(this, 4));
            actionButton.setOnClickListener(new ReminderPrimaryClickListener(this, 3));

            toolbar.setTitle(R.string.reminder);
            footerText.setText(R.string.add_reminder);
            actionButton.setImageResource(2131231307);
            setDateTime(Calendar.getInstance());
        } else {
            footerText.setOnClickListener(new ReminderPrimaryClickListener(this, 1));
            actionButton.setOnClickListener(new ReminderSecondaryClickListener(this, 2));

            toolbar.setTitle(R.string.reminder);
            footerText.setText(R.string.edit);
            actionButton.setImageResource(2131231308);
            // In edit mode, primary action 2 and secondary action 3 both call updateReminder.
            footerText.setOnClickListener(new ReminderPrimaryClickListener(this, 2));
            actionButton.setOnClickListener(new ReminderSecondaryClickListener(this, 3));

            // The existing reminder is observed from the DAO by id, with this fragment's view as
            // lifecycle owner.
            reminderViewModel.reminderRepository.dao.getLiveById(reminderId).observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 21));
        }
        timeText.setOnClickListener(new ReminderSecondaryClickListener(this, 0));
        dateText.setOnClickListener(new ReminderPrimaryClickListener(this, 0));
        toolbar.setNavigationOnClickListener(new ReminderSecondaryClickListener(this, 1));
        // Opening the time picker disables these fields, and building the view enables them again.
        setDateTimeEnabled(true);
        return view;
    }
}
