/*
 * Lists the signed-in user's stored notifications in a paged RecyclerView and sends row taps and
 * row actions to handlers chosen by notification type. onAttach takes its dependencies from the
 * application's AppComponent. onCreateView then builds the list, adapter and touch helper, feeds
 * the adapter from the DAO's paged query, requests the group chat list and wires the header
 * buttons. NotificationClickListener reaches back into this fragment through the adapter's
 * listener to call onNotificationTapped or onNotificationAction. onResume adds a subscription to
 * createDisposables, and onStop disposes the admin-request and general subscriptions.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.a0;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NotificationCenterFragment extends AppIdFragment implements NotificationAdapter.NotificationActionListener {

    public CallErrorHandler userSession;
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
        UserRepository userRepository = appComponent.userRepositoryProvider.get();
        this.userSession = appComponent.callErrorHandler();
    }

    public static final int DEFAULT_POSITION = 0;
    public NotificationCenterViewModel viewModel;
    public NotificationAdapter adapter;
    public TextView emptyView;
    public RecyclerView notificationList;
    public ImageView closeButton;
    public ImageView clearAllButton;
    public TextView clearAllTitle;
    /**
     * Disposed in onStop together with adminRequestSubscription.
     */
    public Disposable subscription;
    /**
     * Holds the decline-admin request started in onNotificationTapped, so onStop can dispose it if
     * the fragment stops before the response arrives.
     */
    public Disposable adminRequestSubscription;


    /**
     * Refreshes in two parts. An ArgumentTaskRunnable for the call, missed-call and announcement
     * types is queued on the diskIO executor. The group message types are read from the DAO and
     * passed to NotificationLoadListener through a OneTimeObserver.
     */
    public static void refreshAllNotifications(NotificationCenterFragment fragment, View view) {
        NotificationCenterViewModel viewModel = fragment.viewModel;
        BaseRepository baseRepository = viewModel.repository;
        String[] callTypes = {"call", "call2", "missed_call", "announcement"};
        AppExecutors executors = baseRepository.executor;
        ArgumentTaskRunnable task = new ArgumentTaskRunnable(baseRepository, callTypes, 2);
        executors.diskIO.execute(task);

        // This is the same repository field read above, now typed as NotificationRepository so its
        // DAO can be reached.
        NotificationRepository notificationRepository = viewModel.repository;
        String[] groupMessageTypes = {"groupmessage", "groupmessage_oneToOne"};
        LiveData data = notificationRepository.notificationDao.getByTypes(groupMessageTypes);
        NotificationLoadListener observer = new NotificationLoadListener(viewModel, 3);
        new OneTimeObserver<>(data, observer);
    }

    /**
     * Dispatches on the type string, and types not listed do nothing. Group messages mark their
     * chat's notifications seen and delete this one. Calls, announcements and webinars go to a0.t.
     * Friend requests are denied, and admin requests are declined over the network.
     */
    public void onNotificationTapped(NotificationModel notificationItem) {
        switch (notificationItem.getType()) {
            case "groupmessage":
            case "groupmessage_oneToOne": {
                NotificationRepository notificationRepository = viewModel.repository;
                // The chat's notifications are found by this item's type and request id, so every
                // message of the chat is marked seen, and this one is deleted.
                notificationRepository.executor.diskIO.execute(() -> notificationRepository.notificationDao
                        .markOpened(notificationItem.getType(), notificationItem.getRequestId()));
                notificationRepository.deleteNotification(notificationItem, null);
                break;
            }
            case "active_call":
            case "call":
            case "call2":
            case "announcement":
            case "active_webinar":
                a0.deleteNotification(viewModel, viewModel.repository, notificationItem);
                break;
            case "friendRequest":
                viewModel.denyFriendRequest(notificationItem);
                break;
            case "adminRequest":
                // The decline call runs on the io scheduler and reports on the main thread, to
                // ContactRequestListener on success and androidx.room.e.J on error; the disposable
                // is kept for onStop, and in createDisposables so that one a later tap replaces
                // still ends at onDestroy.
                adminRequestSubscription = apiService.applySchedulers(apiService.apiService.declineAdmin(apiService.userSession.getCookie(), notificationItem.getRequestId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ContactRequestListener(this, notificationItem, 0), androidx.room.e.J);
                createDisposables.add(adminRequestSubscription);
                break;
            default:
                break;
        }
    }

    /**
     * Only these five types are forwarded, all to the same a0.t call used in onNotificationTapped;
     * every other type is ignored. "announcement" reaches a0.t from both handlers.
     */
    public void onNotificationAction(NotificationModel notificationItem) {
        switch (notificationItem.getType()) {
            case "friendRequest":
            case "announcement":
            case "adminRequest":
            case "webinar":
            case "missed_call":
                a0.deleteNotification(viewModel, viewModel.repository, notificationItem);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the running call or webinar of an active-call notification: the server takes this
     * user into the call and the call screen opens with its answer; a failure is shown as an
     * error. The request is disposed with the fragment.
     */
    public void joinActiveCall(String callId) {
        createDisposables.add(apiService.acceptCall(callId).subscribe(
                response -> CallActivity.startCall(getActivity(), getView(), response.getData(), false, false),
                this::handleError));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, so recreating the view after a back stack return does
        // not log again.
        AnalyticsTracker.logEvent("NotificationCenter");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_center, container, false);
        notificationList = (RecyclerView) v.findViewById(R.id.rlNotifications);
        emptyView = (TextView) v.findViewById(R.id.tv_empty_view);
        setupHeaderButtons(v);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        notificationList.setLayoutManager(layoutManager);

        adapter = new NotificationAdapter(getActivity(), this);
        notificationList.setAdapter(adapter);

        // Swipe and drag gestures on the rows go through NotificationSwipeCallback, which passes them to an
        // EditModeListener bound to this fragment.
        NotificationSwipeCallback cb = new NotificationSwipeCallback(new EditModeListener(this));

        ItemTouchHelper ith = new ItemTouchHelper(cb);
        ith.attachToRecyclerView(notificationList);

        // Scoped to this fragment, unlike the activity-scoped NotificationViewModel, so each
        // instance of this screen gets its own model.
        viewModel = new ViewModelProvider(this).get(NotificationCenterViewModel.class);
        NotificationRepository notificationRepository = viewModel.repository;
        // The query is limited to the session's current user id, and it is observed with the view
        // lifecycle owner, so a destroyed view stops receiving pages and a new view subscribes
        // again.
        DataSource.Factory<Integer, NotificationModel> dataSourceFactory =
                notificationRepository.notificationDao.getPaged(notificationRepository.userSession.getUserId());
        // Pages of 20 items, with placeholders
        new LivePagedListBuilder<>(dataSourceFactory, 20).build()
                .observe(getViewLifecycleOwner(), list -> {
                    adapter.submitList(list);
                    emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                });

        // The group chat list result goes to NotificationGroupConsumer, which is given the view model;
        // errors go to androidx.room.e.K.
        ApiRepository networkClient = viewModel.networkClient;
        networkClient.applySchedulers(networkClient.apiService.groupChatList(networkClient.userSession.getCookie(), null, null))
                .subscribe(new NotificationGroupConsumer(viewModel), androidx.room.e.K);

        // Observation starts only after the adapter and list exist, so callbacks from the model
        // can reach them.
        observeViewModel(viewModel);

        ContactViewModel contactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // Group id events from the ChatViewModel are unwrapped by EventObserver and passed to a
        // ForwardingCallback holding this fragment.
        new ViewModelProvider(this).get(ChatViewModel.class).groupIdEvent
                .observe(getViewLifecycleOwner(), new EventObserver(new ForwardingCallback(this, 3), 0));
        // The views are looked up again on the same root. setOnClickListener replaces any earlier
        // listener, so each view keeps a single listener.
        setupHeaderButtons(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on every resume and is added to the inherited
        // createDisposables container.
        Disposable disposable = repository.observeConnectivity(getActivity(), new EditModeListener(this));
        createDisposables.add(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        disposeIfNeeded(adminRequestSubscription);
        disposeIfNeeded(subscription);
    }


    /**
     * Finds the header views and sets their click listeners, then decides whether the close button
     * is shown.
     */
    public final void setupHeaderButtons(View v) {
        clearAllButton = (ImageView) v.findViewById(R.id.btn_clear_all);
        clearAllTitle = (TextView) v.findViewById(R.id.title_clear_all);
        closeButton = (ImageView) v.findViewById(R.id.close);
        clearAllButton.setOnClickListener(new ButtonClickListener(this,0));
        clearAllTitle.setOnClickListener(new ClickListener(this,19));

        BottomNavigationContract bottomNavigation = getActivityAs(MainActivity.class).bottomNavigation;
        // A missing bottom navigation counts as not containing the item, so the close button's
        // visibility then depends only on the settings flag.
        boolean isInBottomNavigation = bottomNavigation != null &&  bottomNavigation.hasTab("notificationCenter");

        // The hide flag is one-shot. If it is true, the close button is hidden and the flag is
        // reset, so a later setup shows the button again unless the bottom navigation has
        // "notificationCenter".
        if (isInBottomNavigation || appSettings.launchFlag) {
            appSettings.launchFlag = false;
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(new ButtonClickListener(this,1));
        }
    }

    @Override
    public String getLogKey(String title) {
        // The incoming title is ignored, so the key is always built from "notificationCenter".
        return super.getLogKey("notificationCenter");
    }

    @Override
    public String getScreenName() {
        return "Notifications";
    }
}
