/*
 * Lists the medications of one owner, read from the medication DAO as live data. onCreate takes
 * the owner id and a filter from the arguments and gets a fragment-scoped view model. onCreateView
 * wires the close button through ClickListener code 18, adds a grey divider between rows, attaches
 * a MedicationListAdapter that reports actions back to this fragment, and hands the DAO results to
 * ViewObserver code 18.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationListViewModel;
import com.lanlenex.oscar.di.AppComponent;

public class ListMedicationsFragment extends BaseFragment implements MedicationListAdapter.MedicationListActions {
  public static final int DEFAULT_VALUE = 0;
  public MedicationListViewModel viewModel;
  public String filter;
  public MedicationListAdapter adapter;
  public RecyclerView medicationsList;
  public ImageView closeButton;
  public String patientId;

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

    if (getArguments() != null) {
      // patientId comes from the owner id argument and filter from the app id argument; both stay
      // null without arguments.
      patientId = ListMedicationsFragmentArgs.fromBundle(getArguments()).getOwnerId();
      String args = ListMedicationsFragmentArgs.fromBundle(getArguments()).getAppId();
      this.filter = args;
    }

    this.viewModel = new ViewModelProvider(this).get(MedicationListViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_medications, container, false);
    medicationsList = view.findViewById(R.id.medications_list);
    closeButton = view.findViewById(R.id.close);
    closeButton.setOnClickListener(new ClickListener(this, 18));

    medicationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Orientation 1 is DividerItemDecoration.VERTICAL, drawing dividers between stacked rows.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
    Drawable divider = getResources().getDrawable(R.drawable.list_divider_grey);
    // The adapter and data observer are set up only when the divider drawable loads; a missing
    // drawable throws instead of returning a list with no adapter.
    if (divider != null) {
      dividerItemDecoration.setDrawable(divider);
      medicationsList.addItemDecoration(dividerItemDecoration);
      adapter = new MedicationListAdapter(this);
      medicationsList.setAdapter(adapter);
      // The query is observed with the view's lifecycle owner, so this observer lasts until the
      // fragment's view is destroyed.
      viewModel.medicationRepository.medicationDao.getMedicationsForOwner(patientId)
          .observe(getViewLifecycleOwner(), new ViewObserver(this, 18));

      return view;
    } else {
      throw new IllegalArgumentException("Drawable cannot be null.");
    }
  }
}
