/*
 * Shows the past/upcoming choice for the rides list, with one row per mode and a check mark on the
 * selected one. It reads and writes the filter mode in the activity-scoped RidesFilterViewModel
 * that TaxiDashboardFragment also uses, so a pick here posts a filter event that the dashboard
 * applies. Row clicks go through DashboardClickListener and ViewClickDispatcher to setFilter. When
 * the view is destroyed, a dismiss event is posted, which the dashboard also observes.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;

public class RidesFilterDialogFragment extends BaseFragment {

    public static final int DEFAULT_ID = 0;
    public LinearLayout pastLayout;
    public LinearLayout nextLayout;
    public ImageView pastCheck;
    public ImageView nextCheck;
    public View dismissView;

    public RidesFilterViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTracker();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity as owner, so this is the same instance the dashboard holds; a
        // fragment-scoped one would keep its own mode and events.
        viewModel = new ViewModelProvider(getActivity()).get(RidesFilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.dialog_rides_filter, container, false);
        pastLayout = mainView.findViewById(R.id.past_layout);
        nextLayout = mainView.findViewById(R.id.next_layout);
        pastCheck = mainView.findViewById(R.id.past_check);
        nextCheck = mainView.findViewById(R.id.next_check);
        dismissView = mainView.findViewById(R.id.dismiss_view);

        // The past row and the dismiss area share DashboardClickListener, told apart by types 0
        // and 1.
        pastLayout.setOnClickListener(new DashboardClickListener(this, 0));
        nextLayout.setOnClickListener(new ViewClickDispatcher(this, 22));
        dismissView.setOnClickListener(new DashboardClickListener(this, 1));

        // Restore the filter state
        updateChecks();

        return mainView;
    }

    @Override
    public void onDestroyView() {
        // Signals the dismiss event
        viewModel.dismissEvents.postEvent(true);
        // The dismiss event is posted whenever the view is torn down, so it fires however the
        // dialog goes away, not only through the dismiss area.
        super.onDestroyView();
    }

    public final void updateChecks() {
        // Exactly one check is shown for mode 1 or 2. Any other value leaves both as the layout
        // set them. On first open the view model's default gives the upcoming check.
        switch (viewModel.filterMode) {
            case FILTER_MODE_PAST:
                pastCheck.setVisibility(View.VISIBLE);
                nextCheck.setVisibility(View.GONE);
                break;
            case FILTER_MODE_NEXT:
                pastCheck.setVisibility(View.GONE);
                nextCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void setFilter(int filterMode) {
        // Order matters: the view model is updated first so that updateChecks reads the new mode.
        // The view model's setFilter also posts the filter event that TaxiDashboardFragment
        // applies.
        viewModel.setFilter(filterMode);
        updateChecks();
        getParentFragmentManager().popBackStack();
    }

    public final static int FILTER_MODE_PAST = 1;
    public final static int FILTER_MODE_NEXT = 2;

}
