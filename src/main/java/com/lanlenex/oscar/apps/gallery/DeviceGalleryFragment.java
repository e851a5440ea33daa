/*
 * Hosts the device photo grid. On attach it takes its services from the application component, on
 * create it asks for storage read permission, and on view creation it connects a grid of
 * DeviceGalleryAdapter rows to the activity-scoped DeviceGalleryViewModel and starts the first
 * image load. GalleryCallbacks handles the permission answer and adapter events, DateSpanLookup
 * sizes cells from the adapter's items, and ProgressObserver calls setProgressText and the view
 * model while images are processed. onAttach must set syncManager before onCreateView hands it to
 * the view model.
 */
package com.lanlenex.oscar.apps.gallery;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.viewmodels.SettingsLoaderViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ChatSyncManager;

public class DeviceGalleryFragment extends AppIdFragment {

    public static final int DEFAULT_VALUE = 0;

    public SettingsLoaderViewModel settingsLoaderViewModel;

    public ChatSyncManager syncManager;

    public RecyclerView recyclerView;

    public ImageButton closeButton;

    public DeviceGalleryViewModel galleryViewModel;

    /**
     * Formats count_progress with the two numbers, for example 3 and 10; ProgressObserver calls
     * this on each progress update.
     */
    public final void setProgressText(TextView text, int progress, int total) {
        text.setText(getString(R.string.count_progress, progress, total));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every dependency is fetched from the AppComponent on each attach; onCreateView later
        // reads syncManager.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTracker();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        syncManager = component.chatSyncManagerProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Photos");
        BaseActivity activity = getActivityAs(BaseActivity.class);
        // One GalleryCallbacks instance is stored on the activity as notificationCallback and is
        // also passed with request code 5; if the permission is denied, its onToggled navigates
        // up.
        activity.requestPermissions(
                activity.notificationCallback = new GalleryCallbacks(this),
                5,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so GalleryDetailFragment receives this same instance.
        galleryViewModel = new ViewModelProvider(getActivity()).get(DeviceGalleryViewModel.class);
        galleryViewModel.repository = syncManager;
        View v = inflater.inflate(R.layout.fragment_device_gallery, container, false);
        recyclerView = v.findViewById(R.id.images_list);
        // countText and adapter must both be on the view model before loadImages is called;
        // otherwise it returns without loading.
        galleryViewModel.countText = v.findViewById(R.id.empty_gallery);
        closeButton = v.findViewById(R.id.close);
        androidx.activity.e.attachPressAnimation(closeButton);
        closeButton.setOnClickListener(new ClickListener(this, 13));
        // Three columns in debug mode and five otherwise; a date header spans all of them.
        int spanCount = OscarApplication.debugMode ? 3 : 5;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // DateSpanLookup reads items through galleryViewModel.adapter, so that field has to be
        // set, as it is below, before the grid lays out.
        layoutManager.setSpanSizeLookup(new DateSpanLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        // A second GalleryCallbacks, separate from the one given to the permission request, acts
        // as the adapter listener.
        DeviceGalleryAdapter adapter = new DeviceGalleryAdapter(new GalleryCallbacks(this));
        recyclerView.setAdapter(adapter);
        galleryViewModel.adapter = adapter;
        // The first load starts only now that adapter and text view are set, with
        // androidx.room.e.H as its callback.
        galleryViewModel.loadImages(getContext(), androidx.room.e.H);
        ChatViewModel chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        // The fetch callback wraps this LiveData in androidx.activity.d, and the LiveData is
        // observed with the view's lifecycle owner, so observation ends when the view is
        // destroyed.
        LiveData liveData = new MutableLiveData<>();
        chatViewModel.fetchAllMessages(100, null, null, new androidx.activity.d(liveData, 23));
        liveData.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 19));
        return v;
    }

    @Override
    public String getScreenName() {
        return "Photos";
    }

}
