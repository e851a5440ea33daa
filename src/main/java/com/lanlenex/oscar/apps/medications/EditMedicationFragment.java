/*
 * Edits an existing medication or starts a new one for an owner, using spinners for form,
 * repetition and daily frequency and a checkable list of reminder times. With a medication id the
 * record is read once from the DAO; without one a blank Medication is created in place. Either way
 * the result reaches the form through one OneTimeObserver on formLiveData. A view model shared
 * across the activity brings loading, medication and date events back into this screen.
 * setItemsChecked and scheduleReminder are the entry points for toggling reminder times and
 * opening the date picker.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.databinding.MedicationFormBindingBase;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EditMedicationFragment extends BaseFragment implements MedicationsAdapter.OnReminderTimeClickListener {
  public static final int DEFAULT_VALUE = 0;
  public com.lanlenex.oscar.viewmodel.MedicationViewModel sharedViewModel;
  public MedicationViewModel viewModel;
  public MedicationFormBindingBase binding;
  public MedicationsAdapter reminderAdapter;
  public EditMedicationFragmentArgs args;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    AppComponent component = (AppComponent) getOscarApplication().appComponent;
    apiService = component.apiRepositoryProvider.get();
    accountManager = component.accountManagerHelperProvider.get();
    callManager = component.callRepository();
    analyticsTracker = component.eventTracker();
    appSettings = component.appLauncherProvider.get();
    repository = component.connectivityRepositoryProvider.get();
    callViewModel = component.virtualCallStateProvider.get();
    remoteConfig = component.projectConfigHolderProvider.get();
    userSettings = component.userPreferencesProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // viewModel belongs to this fragment, while sharedViewModel belongs to the activity, so other
    // fragments in the same activity see the same event streams.
    viewModel = new ViewModelProvider(this).get(MedicationViewModel.class);
    // Saving, removing or the form's back button completes the view model, which closes the form;
    // observed before observeViewModel, whose own completion observer would take the event first.
    viewModel.completedEvent.observe(this, new EventObserver((com.lanlenex.oscar.helper.ValueCallback) done -> navigateUp(), 0));
    observeViewModel(viewModel);
    sharedViewModel = new ViewModelProvider(getActivity()).get(com.lanlenex.oscar.viewmodel.MedicationViewModel.class);

    // onCreateView reads args without a null check, so this fragment must be opened with
    // navigation arguments.
    if (getArguments() != null) {
      args = EditMedicationFragmentArgs.fromBundle(getArguments());
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (MedicationFormBindingBase) DataBindingUtil.inflate(inflater,
        R.layout.fragment_edit_medication, container, false);
    viewsToToggle.addAll(Arrays.asList(binding.nameEditText, binding.doseEditText, binding.sForm, binding.sReminderRepeat, binding.sReminderFrequency, binding.startDateText, binding.finishDateText, binding.saveButton));
    binding.setViewModel(viewModel);

    // Each spinner gets a list-backed adapter over the fixed choices that Medication exposes, then
    // is invalidated so the new adapter is drawn.
    List<MedicationFormData> forms = Medication.getAvailableForms();
    FormAdapter formAdapter = new FormAdapter(forms);
    binding.sForm.setAdapter(formAdapter);
    binding.sForm.invalidate();

    List<String> repetitions = Medication.getAvailableRepetitions();
    RepetitionAdapter repetitionAdapter = new RepetitionAdapter(repetitions);
    binding.sReminderRepeat.setAdapter(repetitionAdapter);
    binding.sReminderRepeat.invalidate();

    List<Integer> frequency = Medication.getRepetitionFrequencyPerDay();
    FrequencyAdapter frequencyAdapter = new FrequencyAdapter(frequency);
    binding.sReminderFrequency.setAdapter(frequencyAdapter);
    binding.sReminderFrequency.invalidate();

    binding.rvRemindersList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter reports row actions back to this fragment as its SelectionNavAction.Listener.
    reminderAdapter = new MedicationsAdapter(this, true);
    binding.rvRemindersList.setAdapter(reminderAdapter);

    binding.startDateText.setOnClickListener(new EditMedicationClickListener(this, 0));
    binding.finishDateText.setOnClickListener(new ClickListener(this, 17));
    binding.reminderContainer.setOnClickListener(new EditMedicationClickListener(this, 1));

    MedicationViewModel model = viewModel;
    String ownerId = args.getOwnerId();
    String id = args.getMedicationId();
    // appId is set on the model before either branch so it is present however the form gets its
    // medication.
    model.medicationName = args.getAppId();
    androidx.lifecycle.MutableLiveData formLiveData;
    // A null medication id means the form creates a new medication rather than loading one.
    if (id != null) {
      // Load the existing medication
      formLiveData = new androidx.lifecycle.MutableLiveData<>();
      LiveData src = model.medicationRepository.medicationDao.getMedication(id);
      ChatCallbacks callback = new ChatCallbacks(model, formLiveData, 14);
      // The DAO result is observed only once, so later database changes do not overwrite what the
      // user is editing.
      new OneTimeObserver<>(src, callback);
    } else {
      // Start a new medication for the owner
      formLiveData = new androidx.lifecycle.MutableLiveData<>();
      // A new medication starts today and belongs to the owner from the arguments, and its
      // schedule list starts empty.
      Medication medication = new Medication();
      medication.setOwnerID(ownerId);
      medication.setStartAt(new Date());
      model.medication = medication;
      formLiveData.postValue(medication);
      model.schedulesLiveData.setValue(new ArrayList<>());
    }

    EditMedicationCallback formCallback = new EditMedicationCallback(this, 0);
    // Both branches feed formLiveData, so this single one-shot callback fills the form whether the
    // medication was loaded or newly created.
    new OneTimeObserver<>(formLiveData, formCallback);
    viewModel.schedulesLiveData.observe(getViewLifecycleOwner(), new ViewObserver(
        this,
        17
    ));

    sharedViewModel.loadingEvent.observe(getViewLifecycleOwner(), new EventObserver(
        new EditMedicationCallback(this, 1),
        0
    ));
    sharedViewModel.medicationEvent.observe(getViewLifecycleOwner(), new EventObserver(
        new ForwardingCallback(this, 2),
        1
    ));
    sharedViewModel.dateEvent.observe(getViewLifecycleOwner(), new EventObserver(
        new EditMedicationCallback(this, 2),
        1
    ));

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    binding = null;
  }

  /**
   * Sets the enabled flag of one reminder time, or of all when position is -1, then republishes
   * the list. For example, setItemsChecked(-1, true) enables every time and setItemsChecked(2,
   * false) disables only the third. Nothing happens while the list is null, and an index outside
   * the list throws from List.get.
   */
  public final void setItemsChecked(int position, boolean value) {
    MedicationViewModel model = viewModel;
    List<MedicationTime> times = model.schedulesLiveData.getValue();

    if (times != null) {
      if (position == -1) {
        Iterator<MedicationTime> iterator = times.iterator();

        while (iterator.hasNext()) {
          MedicationTime time = iterator.next();
          time.enabled = value;
        }
      } else {
        MedicationTime time = times.get(position);

        // A null entry is skipped and the list is not republished.
        if (time == null) {
          return;
        }

        time.enabled = value;
      }

      // The same list instance, changed in place, is handed back so observers redraw the checked
      // states.
      model.schedulesLiveData.setValue(times);
    }
  }

  @Override
  public void navigateUp() {
    // Does nothing when no nav host is held.
    NavigationStacks navigator = NavigationStacks.getInstance();
    NavHostFragment host = navigator.topHost();

    if (host != null) {
      NavController navController = host.getNavController();
      navController.navigateUp();
    }
  }

  /**
   * The picker's start date is the given date, otherwise the medication's start date, otherwise
   * the current time when both are null.
   */
  public final void scheduleReminder(@Nullable Date reminder, int id) {
    Date date = reminder;

    if (reminder == null) {
      Medication medication = viewModel.medication;
      if (medication != null) {
        date = medication.getStartAt();
      } else {
        date = null;
      }
    }

    Calendar calendar = Calendar.getInstance();

    if (date != null) {
      calendar.setTime(date);
    }

    // Calendar.MONTH is zero-based, so January is passed as 0; id goes along with the date.
    AppNavDirections.ActionGlobalDialogDatePicker direction = AppNavDirections.actionGlobalDialogDatePicker(
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), id
    );

    DeepLinkRouter.navigateSafely(navigateUpController(), direction);
  }

  public class FormAdapter extends ListSpinnerAdapter {

    public FormAdapter(List<MedicationFormData> objects) {
      super(objects);
    }

    @Override
    public String toText(Object item) {
      MedicationFormData form = (MedicationFormData) item;
      // The label comes from the form's string resource id through the activity, so the fragment
      // must be attached.
      return getActivity().getString(form.labelResId);
    }
  }

  public class RepetitionAdapter extends ListSpinnerAdapter {

    public RepetitionAdapter(List<String> objects) {
      super(objects);
    }

    @Override
    public String toText(Object item) {
      return repetitionText(getActivity(), (String) item, "");
    }
  }

  /** The label of a repetition key, for this form's spinner and the medication list's rows. */
  static String repetitionText(Context context, String repetition, String fallback) {
    String type = fallback;

    // Only the four known repetition keys have labels; any other key shows the fallback.
    switch (repetition) {
      case "everyDay":
        type = context.getString(R.string.medication_repetition_every_day);
        break;
      case "daysInterval":
        type = context.getString(R.string.medication_repetition_days_interval);
        break;
      case "specificDays":
        type = context.getString(R.string.medication_repetition_specific_days);
        break;
      case "asNeeded":
        type = context.getString(R.string.medication_repetition_as_needed);
        break;
    }

    return type;
  }

  public class FrequencyAdapter extends ListSpinnerAdapter {

    public FrequencyAdapter(List<Integer> objects) {
      super(objects);
    }

    @Override
    public String toText(Object item) {
      Integer frequency = (Integer) item;

      // The plural form follows the count and the number is filled into the text, so 1 uses the
      // singular wording and 3 the plural one with 3.
      return getActivity().getResources().getQuantityString(R.plurals.n_times_a_day, frequency.intValue(), frequency);
    }
  }
}
