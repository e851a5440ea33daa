/*
 * Shows a group chat. It reads the group id from the fragment arguments, asks the activity-scoped
 * ChatViewModel to load the chat, observes the chat row and the loading flag, and wires the header
 * buttons and a bottom-up message list driven by a ConversationAdapter. Sending images starts in
 * onActivityResult, which asks the host activity for permissions. Image lists then reach
 * onChanged, are queued in pendingImages, and are compressed to JPEG one at a time by
 * sendPendingImages, whose upload chain is added to createDisposables. onAttach fills every
 * dependency from AppComponent, and later steps rely on it having run first.
 */
package com.lanlenex.oscar.apps.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.ConversationAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.ImagesViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BitmapUtils;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.PictureRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.QueryCallable;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupChatFragment extends BaseFragment implements Observer<Object>, ConversationAdapter.ChatCallback {

    public static final Uri APP_OPEN_URI = Uri.parse(
            "oscar://app-open?app_id=-1&type=browser&bookmark_enabled=1&navigation_enabled=1&fixed_domain=0");
    public ChatRepository conversationRepository;
    public ConversationRepository messageRepository;
    public AppExecutors executor;
    public CallErrorHandler mediaHelper;
    public UserPreferences session;

    public ProjectConfigHolder preferences;

    public CookieHelper dataStore;
    public NotificationCenterViewModel notificationViewModel;
    public ChatViewModel viewModel;
    public ConversationAdapter messageAdapter;
    public LinearLayoutManager layoutManager;
    public LiveData<PagedList<ConversationItem>> messagesLiveData;

    public boolean isLoading;

    public boolean hasLoaded;
    public ImageView backButton;

    public ImageView callButton;

    public ImageView joinCallButton;

    public TextView joinCallText;

    public EditText messageInput;

    public View buttonLayout;

    public ImageView addParticipantButton;

    public TextView titleView;

    public ViewGroup participantsLayout;

    public RecyclerView messagesView;

    /**
     * FIFO queue filled by onChanged; each sendPendingImages call takes and removes only the head
     * entry.
     */
    public final List<ImagePayload> pendingImages = new ArrayList<>();

    public ImagesViewModel imagesViewModel;
    public CallStatusViewModel callStatusViewModel;
    public UserAppsViewModel userAppsViewModel;
    public ImageView sendImageButton;
    public ProgressBar sendProgress;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        ImagesViewModel imagesViewModel = this.imagesViewModel;

        if (requestCode != 15 || data == null) {
            return;
        }

        String key = data.getStringExtra("result");
        String userId;
        String type;
        if ("capture_photo".equals(key)) {
            userId = data.getStringExtra("user_id_arg");
            type = data.getStringExtra("type_arg");
            AnalyticsLogger.logSelectContent("photoFromCameraSend", "ACTION");
            // With no camera on the device, a toast is shown and no permission request is made.
            if (Camera.getNumberOfCameras() < 1) {
                Toast.makeText(getActivity(), R.string.no_camera_on_device, Toast.LENGTH_SHORT)
                        .show();
            } else {
                final BaseActivity activity = (BaseActivity) getActivity();
                activity.requestStoragePermission(
                        new com.braintreepayments.api.g0(imagesViewModel, activity, userId, type));
            }
        } else if ("choose_from_gallery".equals(key)) {
            userId = data.getStringExtra("user_id_arg");
            type = data.getStringExtra("type_arg");
            final BaseActivity activity = (BaseActivity) getActivity();
            // The callback is stored in activity.permissionCallback in the same expression that
            // passes it, with request code 5 for READ_EXTERNAL_STORAGE.
            activity.requestPermissions(
                    activity.galleryCallback = new com.braintreepayments.api.i0(imagesViewModel, activity,
                            userId, type, 6),
                    5, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        conversationRepository = appComponent.chatRepositoryProvider.get();
        messageRepository = appComponent
                .conversationRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        mediaHelper = appComponent.callErrorHandler();
        session = appComponent.userPreferencesProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        dataStore = appComponent.cookieHelperProvider.get();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Chat");

        imagesViewModel = new ViewModelProvider(getActivity())
                .get(ImagesViewModel.class);

        imagesViewModel.images.observe(getActivity(), this);

        userAppsViewModel =
                new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        callStatusViewModel = new ViewModelProvider(getActivity()).get(CallStatusViewModel.class);

        viewModel = new ViewModelProvider(getActivity())
                .get(ChatViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // resetState runs on every view creation, before the arguments are checked.
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);

        viewModel.resetState();

        notificationViewModel =
                new ViewModelProvider(this).get(NotificationCenterViewModel.class);

        // Without arguments the fragment shows an error, navigates up and returns no view, so none
        // of the fields below are set.
        if (getArguments() == null) {
            showToast(R.string.failed_to_load_group_chat, Toast.LENGTH_SHORT);
            navigateUp();
            return null;
        }

        GroupChatFragmentArgs args = GroupChatFragmentArgs.fromBundle(getArguments());
        String groupId = args.getGroupId();

        // groupId has to be stored on the view model before the getGroupChat query below, which
        // reads viewModel.groupId together with the current user id.
        viewModel.groupId = groupId;
        viewModel.loadGroupChat(groupId, new GroupChatLoadHandler(this, 0));

        viewModel.contactRepository.chatDao
                .getSeenMessages(viewModel.groupId, viewModel.contactRepository.prefs
                        .getUserId()).observe(getViewLifecycleOwner(), new GroupChatDataObserver(this, 0));

        // These observers are bound to getViewLifecycleOwner rather than the fragment, so they
        // follow the view's lifetime.
        viewModel.isLoading.observe(getViewLifecycleOwner(), new GroupChatStateObserver(this, 0));

        backButton = (ImageView) view.findViewById(R.id.ivBack);
        callButton = (ImageView) view.findViewById(R.id.ivCall);
        joinCallButton = (ImageView) view.findViewById(R.id.ivJoinCall);
        joinCallText = (TextView) view.findViewById(R.id.tvJoinCall);
        messageInput = (EditText) view.findViewById(R.id.etMessage);
        buttonLayout = view.findViewById(R.id.llButtonLayout);
        addParticipantButton = (ImageView) view.findViewById(R.id.ivAddParticipant);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        participantsLayout = (ViewGroup) view.findViewById(R.id.sllParticipants);
        messagesView = (RecyclerView) view.findViewById(R.id.rvMessages);
        sendImageButton = (ImageView) view.findViewById(R.id.send_image);
        sendProgress = (ProgressBar) view.findViewById(R.id.send_progress);

        // Extra bottom margin for the message input when the tab bar is hidden
        if (getOscarActivity() instanceof MainActivity) {
            // The 40 dp bottom margin is converted to pixels for the current screen and applied
            // only inside MainActivity when the tab bar is hidden and the second condition holds.
            if (!(((MainActivity) getOscarActivity())).shouldShowTabBar()
                    && OscarApplication.getInstance().isLandscape()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageInput.getLayoutParams();
                layoutParams.bottomMargin = ScreenUtils.convertDpToPx(40, getActivity());
                messageInput.setLayoutParams(layoutParams);
            }
        }

        androidx.core.content.res.a.attachPressAnimation(backButton);

        androidx.activity.j.attachPressAnimation(buttonLayout);

        androidx.core.content.res.a.attachPressAnimation(addParticipantButton);

        androidx.core.content.res.a.attachPressAnimation(sendImageButton);

        backButton.setOnClickListener(
                new GroupChatActionClickListener(this, 0));

        callButton.setOnClickListener(
                new GroupChatClickListener(this, 0));

        buttonLayout.setOnClickListener(
                new GroupChatActionClickListener(this, 1));

        addParticipantButton.setOnClickListener(new GroupChatClickListener(this, 1));

        sendImageButton.setOnClickListener(
                new GroupChatActionClickListener(this, 2));

        participantsLayout.setOnClickListener(new GroupChatClickListener(this, 2));

        // With setReverseLayout(true), item 0 is drawn at the bottom and the list grows upward.
        layoutManager = new GroupChatLayoutManager(this, getActivity());
        layoutManager.setReverseLayout(true);
        messagesView.setLayoutManager(layoutManager);

        // The adapter relies on session, preferences and dataStore from onAttach, and all of its
        // callbacks and references are set before setAdapter attaches it.
        messageAdapter = new ConversationAdapter(getActivity(), session,
                preferences, dataStore);
        session.getUserId();
        messageAdapter.itemListener = new GroupChatCallbackHandler(this);
        messageAdapter.chatCallback = this;
        messageAdapter.recyclerView = messagesView;
        messageAdapter.networkState = this;

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder photoOptionsBuilder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        photoOptionsBuilder.showImageForEmptyUri(2131230808);
        photoOptionsBuilder.showImageOnFail(2131231360);
        photoOptionsBuilder.showImageOnLoading(R.drawable.transparent);
        photoOptionsBuilder.cacheInMemory(true);
        photoOptionsBuilder.cacheOnDisk(true);
        photoOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        photoOptionsBuilder.considerExifParams(true);
        messageAdapter.messageImageOptions = photoOptionsBuilder.build();

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder avatarOptionsBuilder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        avatarOptionsBuilder.showImageOnFail(2131231056);
        avatarOptionsBuilder.showImageOnLoading(R.drawable.transparent);
        avatarOptionsBuilder.cacheInMemory(true);
        avatarOptionsBuilder.cacheOnDisk(true);
        avatarOptionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        messageAdapter.avatarImageOptions = avatarOptionsBuilder.build();

        messageAdapter.session.getUserId();
        messagesView.setAdapter(messageAdapter);

        // The same setup runs for both the start-call icon and the join-call icon.
        setupCallIcon(callButton);
        setupCallIcon(joinCallButton);

        return view;
    }

    /**
     * Returns early when there is no chat item or the current session has already seen it.
     * Otherwise it marks the chat seen through the contact repository, then queues two
     * notification queries on the background executor, keyed by the same chat item id. One uses
     * "groupmessage" and the other "groupmessage_oneToOne", and each has its own callback, so this
     * method never waits on either query.
     */
    public void markConversationSeen(ConversationItem conversationItem) {
        if (conversationItem.getChatItem() == null || conversationItem.isSeenByMe(session)) {
            return;
        }

        List<String> seenIds = java.util.Collections.singletonList(conversationItem.getChatItem().getId());
        viewModel.contactRepository.acknowledgeMessages(java.util.Collections.singletonMap(viewModel.groupId, seenIds), seenIds);

        String chatItemId = conversationItem.getChatItem().getId();

        NotificationRepository notificationRepository = notificationViewModel.repository;
        ForwardingCallback notificationCallback = new ForwardingCallback(notificationRepository, 4);
        AppExecutors notificationExecutors = notificationRepository.executor;
        QueryCallable notificationQuery = new QueryCallable(notificationRepository, "groupmessage", chatItemId);
        notificationExecutors.diskIO.execute(
                new androidx.room.q(notificationExecutors, notificationQuery, notificationCallback, 7));

        NotificationRepository contactNotificationRepository = notificationViewModel.repository;
        ContactCallbackDispatcher contactCallback = new ContactCallbackDispatcher(contactNotificationRepository, 4);
        AppExecutors contactExecutors = contactNotificationRepository.executor;
        QueryCallable contactQuery = new QueryCallable(contactNotificationRepository,
                "groupmessage_oneToOne", chatItemId);
        contactExecutors.diskIO.execute(
                new androidx.room.q(contactExecutors, contactQuery, contactCallback, 7));
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the fragment is detached from the activity-scoped images
        // before it is destroyed.
        imagesViewModel.images.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onChanged(Object data) {
        ArrayList<ImagePayload> images = (ArrayList<ImagePayload>) data;
        if (images != null) {
            pendingImages.addAll(images);
            sendPendingImages();
        }
    }

    /**
     * The head image is removed before the viewModel check, so when viewModel is null that image
     * is only logged to Crashlytics and dropped.
     */
    public final void sendPendingImages() {
        if (!pendingImages.isEmpty()) {
            ImagePayload pendingImage = pendingImages.get(0);
            pendingImages.remove(pendingImage);
            if (viewModel == null) {
                FirebaseCrashlytics.getInstance().log("GroupChatFragmentgroupChatViewModel can't be null");
            } else {
                byte[] image = null;
                FragmentActivity activity = getActivity();
                String filePath = pendingImage.getFilePath();
                try {

                    // Two-pass decode: the first pass reads only the dimensions, inSampleSize is
                    // derived from them for a 1280x1280 target, and the second pass decodes the
                    // pixels at that reduced size.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);

                    //rough resize so that we aren't out of memory while trying to scale
                    options.inSampleSize =
                            BitmapUtils.calculateInSampleSize(
                                    options, 1280,
                                    1280);
                    options.inJustDecodeBounds = false;

                    File decodeFile = new File(filePath);
                    // scaleFactor is the JPEG quality: 95 for files under 700 KB, 90 otherwise.
                    // For example, a 512000-byte file is 500 KB and gets 95, while a 2 MB file is
                    // 2048 KB and gets 90. The integer division rounds down, so 1023 bytes counts
                    // as 0 KB.
                    int scaleFactor = 90;
                    int fileSizeInKb = (int) (decodeFile.length() / 1024);
                    if (fileSizeInKb < 700) {
                        scaleFactor = 95;
                    }

                    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                    Bitmap rotatedBitmap = BitmapUtils.rotateIfRequired(activity,
                            Uri.parse(filePath), bitmap);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, scaleFactor, bos);
                    image = bos.toByteArray();

                    Bitmap scaledBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                    scaledBitmap.getWidth();
                    scaledBitmap.getHeight();
                    BitmapUtils.formatFileSize(image.length);

                    rotatedBitmap.recycle();
                    scaledBitmap.recycle();

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    image = null;
                }

                final byte[] compressedBytes = image;
                final GroupChat groupChat = viewModel.groupChat;

                // The upload runs only when compression succeeded and the view model already holds
                // the loaded GroupChat. The chain first gets a picture URL for the chat id and
                // then passes through two flatMap stages. retry(3) resubscribes from the start on
                // failure, for up to four attempts in all. The success and error consumers both
                // receive the same pendingImage.
                if (compressedBytes != null && groupChat != null) {
                    showPleaseWait();
                    final RequestBody requestBody = RequestBody
                            .create(MediaType.parse("image/*"),
                                    compressedBytes);
                    ApiRepository api = apiService;
                    PictureRequest pictureRequest = new PictureRequest();
                    String groupChatId = groupChat.getId();
                    final Disposable subscription = api
                            .applySchedulers(api.apiService.getPictureUrl(api.userSession.getCookie(), groupChatId))
                            .flatMap(new com.braintreepayments.api.i0(this, pictureRequest, pendingImage,
                                    requestBody, 4))
                            .flatMap(new com.braintreepayments.api.w1(this, groupChat, pendingImage, 4))
                            .retry(3L).subscribe(
                                    new androidx.room.b(this, pendingImage, 26),
                                    new androidx.room.h(this, pendingImage, 23));
                    this.createDisposables.add(subscription);
                } else {
                    sendPendingImages();
                }
            }
        }
    }

    /**
     * Gives a call icon the press animation the other header buttons get.
     */
    public final void setupCallIcon(ImageView icon) {
        androidx.core.content.res.a.attachPressAnimation(icon);
    }

    @Override
    public String getScreenName() {
        return "Chat";
    }


    @Override
    public void onResume() {
        super.onResume();
        Disposable disposable = repository.observeConnectivity(getActivity(),
                new GroupChatCallbackHandler(this));
        createDisposables.add(disposable);
    }

}
