/*
 * Shows a screen for one event about a contact: a new message, new photo, missed call, friend
 * request, cancelled call or admin request. The event is chosen by the integer mode read from the
 * navigation arguments in onCreate. onAttach pulls repositories and services from the
 * application's dependency component, and onCreate reads the mode and ids and may start a sound.
 * onCreateView then inflates either the admin-request layout or the shared contact layout, and
 * rewires its action buttons, labels and image for that mode. Entrance animations are posted to
 * run once the view is attached, and clicks are handled by separate listener classes that receive
 * this fragment. The sender's user record is observed into fullUser, and the subscription field is
 * disposed in onStop.
 */
package com.lanlenex.oscar.apps.contacts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.viewmodels.LiveDataViewModel;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.SoundPlayer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Collections;
import java.util.Objects;

public class ContactFragment extends BaseFragment {
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * Id of the user whose record is observed at the end of onCreateView; taken from the args'
     * user id and left null when no arguments were passed.
     */
    public String senderId;
    public TextView seniorName;
    public View loadingBar;
    /**
     * Latest user delivered by the observer set up in onCreateView; null until the first emission
     * arrives.
     */
    public FullUser fullUser;
    /**
     * Built fresh on every onCreateView without failure or loading placeholders; only mode 6 uses
     * it, to draw the accept and decline icons into the buttons.
     */
    public DisplayImageOptions roundedImageOptions;
    /**
     * Mode code that picks the layout and button wiring: 1 new message, 2 new photo, 6 friend
     * request, 9 missed call, 12 call cancelled, 14 admin request. Without arguments it stays 0,
     * which inflates the contact layout and matches no case of the switch, so the buttons keep
     * their layout defaults.
     */
    public int contactMode;
    public ImageButton closeButton;
    public ImageButton callButton;
    public ImageButton messageButton;
    public ImageButton photoButton;
    public TextView eventText;
    /**
     * Reassigned several times in onCreateView; only the assignment made last before a
     * displayImage call affects that image.
     */
    public DisplayImageOptions imageOptions;
    public ImageView userImage;
    public ImageView newPhotoImage;
    public ImageView imageBorder;
    public TextView userName;
    public TextView newMessageText;
    public TextView callText;
    public TextView messageText;
    public TextView photoText;
    public LinearLayout callLayout;
    public LinearLayout messageLayout;
    public LinearLayout photoLayout;

    /**
     * Disposed through disposeIfNeeded in onStop; no code in this class assigns it.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription;
    public String userId;
    public LocalUserRepository userRepo;
    public ApiRepository requestService;
    /**
     * Holds the notification repository, not a user repository, despite its name.
     */
    public NotificationRepository userRepository;
    public UserPreferences appSettings3;
    /**
     * Filled from createAppSession in onAttach.
     */
    public CallErrorHandler sharedPrefs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Every dependency is fetched here, before onCreate and onCreateView run, so view setup
        // can call requestService and userRepo. Both the inherited fields and this class's own
        // fields are filled. requestService comes from the same provider as apiService, and
        // appSettings3 from the same provider as appSettings.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        callViewModel = appComponent.virtualCallStateProvider.get();
        callManager = appComponent.callRepository();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        userRepo = appComponent.userRepository2Provider.get();
        userRepository = appComponent.notificationRepositoryProvider.get();
        sharedPrefs = appComponent.callErrorHandlerProvider.get();
        requestService = appComponent.apiRepositoryProvider.get();
        appSettings3 = appComponent.userPreferencesProvider.get();
    }


    public LiveDataViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it is kept for as long as the fragment's
        // own store.
        viewModel = new ViewModelProvider(this).get(LiveDataViewModel.class);
        // Logs a view event named after the runtime class, so a subclass would log under its own
        // name.
        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");

        // Without arguments, contactMode stays 0 and userId and senderId stay null.
        if (getArguments() != null) {
            ContactFragmentArgs args = ContactFragmentArgs.fromBundle(getArguments());

            contactMode = args.getType();
            args.getName();
            userId = args.getId();
            args.getTime();
            senderId = args.getUserId();
        }

        // mode 2: new photo
        if (contactMode == 2 && getArguments().getBoolean("sound", true))
            new SoundPlayer(getActivity(), SoundPlayer.TYPE_NOTIFICATION,
                    true, true);
    }

    /**
     * Request id remembered from the previous mode-6 setup of this same instance; used to pop the
     * screen when the same request is shown again.
     */
    public String lastRequestId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        roundedImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer())
                .build();

        // Default avatar options: a generic avatar on failure, transparent while loading, and an
        // CircleBitmapDisplayer built with white and 1.
        imageOptions =
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .showImageOnFail(R.drawable.default_avatar_1)
                        .showImageOnLoading(R.drawable.transparent)
                        .displayer(new CircleBitmapDisplayer(Color.WHITE, 1))
                        .build();

        View view;
        // mode 14: admin request
        if (contactMode == 14) {
            // Admin requests use their own layout and return early, so they skip the entrance
            // animations, the per-mode switch and the user observer at the end of the method.
            view = inflater.inflate(R.layout.fragment_admin_request, container,
                    false);

            final Bundle args = getArguments();

            closeButton = view.findViewById(R.id.close);
            userName = view.findViewById(R.id.user_name);
            userImage = view.findViewById(R.id.user_image);
            eventText = view.findViewById(R.id.event);
            ImageButton acceptAdmin = view.findViewById(R.id.accept_btn);
            ImageButton declineAdmin = view.findViewById(R.id.decline_btn);

            imageOptions =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .showImageOnFail(R.drawable.default_avatar_1)
                            .showImageOnLoading(R.drawable.transparent)
                            .build();
            //close the dialog
            androidx.activity.e.attachPressAnimation(closeButton);
            // Close listener variant 1 is used here, while the contact layout uses variant 0.
            closeButton.setOnClickListener(
                    new ContactActionClickListener(this, 1));

            // Both listeners receive the raw argument bundle rather than the parsed
            // ContactFragmentArgs.
            acceptAdmin.setOnClickListener(new AdminConfirmClickListener(this, args));
            declineAdmin.setOnClickListener(new AdminDeclineClickListener(this, args));
            // First and last names are joined with one space; a missing key becomes the text null
            // through string concatenation.
            userName.setText(args.getString("from_first") + " " + args.getString("from_last"));
            eventText.setText(R.string.new_admin_request);

            imageOptions =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .showImageOnFail(R.drawable.default_avatar_1)
                            .showImageOnLoading(R.drawable.transparent)
                            .displayer(new CircleBitmapDisplayer(Color.WHITE, 2))
                            .build();
            // A failed avatar load falls back to the default avatar through the options built just
            // above.
            ImageLoader.getInstance().displayImage(args.getString("from_avatarUrl"), userImage, imageOptions);
            return view;
        } else {
            view =
                    inflater.inflate(R.layout.fragment_contact, container,
                            false);
            closeButton = view.findViewById(R.id.close);
            userName = view.findViewById(R.id.user_name);
            userImage = view.findViewById(R.id.user_image);
            newMessageText = view.findViewById(R.id.new_message);
            callButton = view.findViewById(R.id.call);
            messageButton = view.findViewById(R.id.message);
            photoButton = view.findViewById(R.id.photo);
            eventText = view.findViewById(R.id.event);
            callText = view.findViewById(R.id.call_text);
            messageText = view.findViewById(R.id.message_text);
            photoText = view.findViewById(R.id.photo_text);
            newPhotoImage = view.findViewById(R.id.new_photo);
            imageBorder = view.findViewById(R.id.image_border);

            userImage.setVisibility(View.VISIBLE); // just so it's there for animations
            newPhotoImage.setVisibility(View.GONE);
            imageBorder.setVisibility(View.GONE);

            seniorName = view.findViewById(R.id.senior_name);
            callLayout = view.findViewById(R.id.call_layout);
            messageLayout = view.findViewById(R.id.message_layout);
            photoLayout = view.findViewById(R.id.photo_layout);
            loadingBar = view.findViewById(R.id.loading_bar);

            // The action rows start collapsed at scale 0 and the image fully transparent, ready
            // for the entrance animations posted below.
            callLayout.setScaleX(0);
            callLayout.setScaleY(0);
            messageLayout.setScaleY(0);
            messageLayout.setScaleX(0);
            photoLayout.setScaleX(0);
            photoLayout.setScaleY(0);

            userImage.setAlpha(0f);

            // The name starts 150 px above its resting position, ready to slide down.
            userName.setTranslationY(-150.f);
            userName.setAlpha(1f); // just so it's there for animations

            /*
            Animate from top to down
             */
            view.post(new ContactEntranceAnimator(this, 0));

            closeButton.setVisibility(View.VISIBLE);
            // The close button is made visible but at scale 0, and its own posted runnable runs
            // after layout.
            closeButton.setScaleX(0f);
            closeButton.setScaleY(0f);
            closeButton.post(new androidx.activity.f(this, 15));

            // Only these modes show and animate the event text here; mode 12 makes it visible
            // itself without an animation, and other modes keep the layout's default.
            if (contactMode == 1 || contactMode == 2
                    || contactMode == 6 || contactMode == 9) {
                eventText.setVisibility(View.VISIBLE);
                eventText.setTranslationY(-150.f);
                eventText.setAlpha(0f);
                eventText.post(new ContactEntranceAnimator(this, 1));
            }

            androidx.activity.e.attachPressAnimation(callButton);
            androidx.activity.e.attachPressAnimation(messageButton);
            androidx.activity.e.attachPressAnimation(photoButton);
            androidx.activity.e.attachPressAnimation(closeButton);
            // Default call listener, variant 0; modes 2 and 6 replace it below.
            callButton.setOnClickListener(
                    new ContactNavigationClickListener(this, 0));
            closeButton.setOnClickListener(
                    new ContactActionClickListener(this, 0));

            // There is no default branch, so any unlisted mode keeps the defaults set above.
            switch (contactMode) {

                //NEW MESSAGE
                case 1:
                    // In portrait the image becomes a 90 dp square with a 30 dp top
                    // margin; at density 2.0 that is 180 px with a 60 px margin.
                    if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        float density = metrics.density;
                        ViewGroup.LayoutParams layoutParams = userImage.getLayoutParams();
                        int size = (int) (90 * density);
                        layoutParams.width = size;
                        // This sets the height on the same params object as layoutParams; both are
                        // then replaced by the new RelativeLayout params below.
                        userImage.getLayoutParams().height = size;
                        userImage.requestLayout();
                        RelativeLayout.LayoutParams imageLayoutParams =
                                new RelativeLayout.LayoutParams(size, size);
                        imageLayoutParams.setMargins(0, (int) (30 * density), 0, 0);
                        imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        userImage.setLayoutParams(imageLayoutParams);
                        userImage.setPadding(0, 0, 0, 0);

                        //"floating" select of text and image - so they appear centered vertically
                        RelativeLayout.LayoutParams blockLayoutParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        blockLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The image block sits above the button row, with a 100 dp bottom margin
                        // lifting it clear of the buttons.
                        blockLayoutParams.addRule(RelativeLayout.ABOVE, R.id.buttons_layout);
                        blockLayoutParams.setMargins(0, (int) (30 * density), 0, (int) (100 * density));
                        View layout = view.findViewById(R.id.image);
                        layout.setLayoutParams(blockLayoutParams);
                    }

                    callButton.setImageResource(R.drawable.ic_call_white_24dp);
                    callText.setText(R.string.call);

                    messageButton.setImageResource(R.drawable.ic_reply_white);
                    newMessageText.setVisibility(View.VISIBLE);
                    messageText.setText(R.string.write_back);
                    messageButton.setOnClickListener(
                            new ContactActionClickListener(this, 2));

                    // The arguments are parsed again here to read the message text, which onCreate
                    // does not keep.
                    ContactFragmentArgs args3 = ContactFragmentArgs.fromBundle(getArguments());
                    newMessageText.setText(args3.getMessage());
                    eventText.setText(R.string.new_message);

                    photoButton.setVisibility(View.GONE);
                    photoText.setVisibility(View.GONE);
                    break;
                //MISSED CALL
                case 9:
                    // A missed call needs the parcelable notification_model. Without it the screen
                    // pops back and the switch ends, but the view is still returned and the user
                    // observer is still set.
                    final NotificationModel notificationModel = getArguments().getParcelable("notification_model");
                    if (notificationModel == null) {
                        popBackStackFromView(getView());
                        break;
                    }

                    imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .showImageOnFail(R.drawable.default_avatar_1)
                            .showImageOnLoading(R.drawable.transparent)
                            .displayer(new CircleBitmapDisplayer(Color.WHITE, 1))
                            .build();

                    // Acknowledges this single notification id through the API; the success
                    // handler receives this fragment and the model, and errors go to
                    // CallErrorHandlers.ignoreContactError.
                    requestService.acknowledgeNotifications(Collections.singletonList(notificationModel.getId()))
                            .subscribe(new androidx.room.h(this, notificationModel, 26),
                                    CallErrorHandlers.ignoreContactError);

                    eventText.setText(R.string.missed_call_from);
                    callButton.setImageResource(R.drawable.ic_call_white_24dp);
                    callText.setText(R.string.call);
                    messageButton.setImageResource(R.drawable.ic_reply_white);
                    messageText.setText(R.string.write_back);
                    photoLayout.setVisibility(View.GONE);
                    userImage.setVisibility(View.VISIBLE);
                    // The avatar comes from the notification model, not from the arguments.
                    ImageLoader.getInstance().displayImage(notificationModel.getFromAvatarUrl(), userImage, imageOptions);
                    break;
                //NEW PHOTO
                case 2:
                    Bundle args = getArguments();
                    eventText.setText(R.string.new_photo);

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    // Corner radius of 5 dp; at density 3.0 that is 15 px for the rounded photo.
                    float px = 5 * (metrics.density);
                    imageOptions =
                            new DisplayImageOptions.Builder()
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .considerExifParams(true)
                                    .displayer(new RoundedBitmapDisplayer((int) px))
                                    .build();

                    photoButton.setVisibility(View.GONE);
                    photoText.setVisibility(View.GONE);

                    messageButton.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
                    callButton.setImageResource(R.drawable.ic_eye);
                    // In photo mode the call button becomes the view-photo action, listener
                    // variant 1.
                    callButton.setOnClickListener(
                            new ContactNavigationClickListener(this, 1));
                    callText.setText(R.string.view_photo);
                    userImage.setVisibility(View.GONE);
                    newPhotoImage.setVisibility(View.VISIBLE);
                    imageBorder.setVisibility(View.VISIBLE);

                    // The photo at the url argument loads into the new-photo view with the rounded
                    // options built above, and ImageSaveListener receives the loading callbacks.
                    ImageLoader.getInstance()
                            .displayImage(args.getString("url"), new ImageViewAware(newPhotoImage), imageOptions,
                                    new ImageSaveListener(this), null);
                    break;
                //ADD FRIEND
                case 6:
                    Bundle args2 = getArguments();

                    //check to see if this got called twice, message would be the same
                    if (getArguments().getString("from_request").equals(lastRequestId)) {
                        popBackStackFromView(getView());
                    }
                    lastRequestId = args2.getString("from_request");

                    imageOptions =
                            new DisplayImageOptions.Builder()
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .considerExifParams(true)
                                    .showImageOnFail(R.drawable.default_avatar_1)
                                    .showImageOnLoading(R.drawable.transparent)
                                    .build();

                    callText.setText(R.string.accept);

                    // Accept gets the whole bundle, while decline and block/report below get only
                    // the request id.
                    callButton.setOnClickListener(new FriendConfirmClickListener(this, args2));
                    final String id = args2.getString("from_request");
                    messageButton.setOnClickListener(new e5(this, id, 11));
                    photoButton.setOnClickListener(new j6(this, id, 12));

                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.check_button, callButton, roundedImageOptions);
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.x_button, messageButton, roundedImageOptions);
                    photoButton.setImageResource(R.drawable.ic_report_home_21dp);
                    messageButton.setBackgroundResource(R.drawable.circle_red);
                    photoButton.setBackgroundResource(R.drawable.circle_red);
                    messageText.setText(R.string.decline);
                    photoText.setText(R.string.block_report);

                    userName.setText(args2.getString("from_first") + " " + args2.getString("from_last"));
                    // When for_me is false, the request is addressed to someone else, whose first
                    // name from to_first slides into seniorName.
                    boolean forMe = args2.getBoolean("for_me");

                    if (forMe) {
                        eventText.setText(R.string.new_request);
                    } else {
                        // INVISIBLE keeps the view's space while it fades in; the translation and
                        // alpha animations both start after a 250 ms delay and last 350 ms.
                        seniorName.setVisibility(View.INVISIBLE);

                        ObjectAnimator text1Anim =
                                ObjectAnimator.ofFloat(seniorName, "translationY", -150, 0);
                        text1Anim.setStartDelay(250);
                        text1Anim.setDuration(350);
                        text1Anim.addListener(new VisibilityAnimatorListener(this));
                        text1Anim.start();

                        ObjectAnimator alpha =
                                ObjectAnimator.ofFloat(seniorName, "alpha", 0, 1f);
                        alpha.setStartDelay(250);
                        alpha.setDuration(350);
                        alpha.start();

                        seniorName.setText(args2.getString("to_first"));

                        // The two strings are joined with no separator, so any spacing must come
                        // from the resources.
                        eventText.setText(getString(R.string.has) + getString(R.string.new_request_senior));
                    }

                    imageOptions =
                            new DisplayImageOptions.Builder()
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .considerExifParams(true)
                                    .showImageOnFail(R.drawable.default_avatar_1)
                                    .showImageOnLoading(R.drawable.transparent)
                                    .displayer(new CircleBitmapDisplayer(Color.WHITE, 2))
                                    .build();

                    ImageLoader.getInstance().displayImage(args2.getString("from_avatarUrl"), userImage, imageOptions);
                    break;
                //CALL CANCELLED
                case 12:
                    callButton.setImageResource(R.drawable.ic_call_white_24dp);
                    photoButton.setVisibility(View.GONE);
                    photoText.setVisibility(View.GONE);
                    eventText.setText(R.string.call_cancelled);
                    eventText.setVisibility(View.VISIBLE);
                    callText.setText(R.string.call);
                    messageButton.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
            }
        }

        // Runs for every mode except 14, with this fragment as the lifecycle owner, so updates
        // stop when its lifecycle ends.
        userRepo.observeUser(senderId).observe(this, this::gotUserInfo);

        return view;
    }

    private void gotUserInfo(FullUser user) {
        fullUser = user;
        if (user != null) {
            userName.setText(user.getFullName());
            ImageLoader.getInstance().displayImage(user.getAvatarUrl(), userImage, imageOptions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        Objects.toString(getActivity());
        super.onStop();
        // Disposed after super.onStop.
        this.disposeIfNeeded(subscription);
    }
}
