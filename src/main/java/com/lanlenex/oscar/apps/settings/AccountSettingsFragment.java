/*
 * Shows and edits one user's account profile: avatar, email, first and last name, birthday and
 * gender. The user identified by the navigation arguments is loaded through the shared
 * UserViewModel, and bindUser copies its values into the views. Each edit is compared with the
 * view-model copy so the header can switch from logout to save. On save, saveFieldsToUser copies
 * the views into user and updateUserOnServer sends an update request. Avatar changes go through a
 * picker dialog, permission requests and a crop screen using activity request codes. A local
 * broadcast about an updated avatar evicts the image caches and repaints the avatar here and in
 * sibling fragments found by tag.
 */
package com.lanlenex.oscar.apps.settings;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ViewTouchListener;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.UriEventViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserProfileViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.UserUpdateRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.DateUtils;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.SimpleTextWatcher;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.viewmodel.MedicationViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * The collaborators used here (apiService, repository, remoteConfig, disposables and others) are
 * inherited from AppIdFragment. Those assigned in onAttach must be set before onCreate and
 * onCreateView read them.
 */
public class AccountSettingsFragment extends AppIdFragment {

    /**
     * birthDay, birthMonth and birthYear come only from setBirthday via Calendar, so birthMonth is
     * zero-based (January is 0). All three stay 0 until a date has been bound or picked.
     */
    public int birthDay;
    public int birthMonth;
    public int birthYear;
    /**
     * Set to true by updateSaveButtonState whenever any field differs, and written to the saved
     * instance state.
     */
    public boolean avatarChanged;
    public boolean changed;
    public EditText emailInput;
    public EditText firstName;
    public EditText lastName;
    public EditText birthdayInput;
    public ImageView logoutButton;
    public ImageView avatar;
    public TextView userDetails;
    public ImageView backImage;
    public View subscriptionButton;
    public View saveButton;
    /**
     * Only carried across configuration changes, through onSaveInstanceState and
     * onViewStateRestored.
     */
    public String avatarPath;
    public TextView feedbackButton;
    public View backLayout;
    public String seniorId;
    public TextView genderText;
    public View genderLayout;
    /**
     * Gender code shown by setGenderLabel: 1 is male and 2 is female. The initial 0 leaves the
     * label as laid out.
     */
    public Integer gender = 0;
    public View firstNameLayout;
    public View lastNameLayout;
    public View birthdayLayout;
    /**
     * When null, onCreateView loads the user from userViewModel instead. saveFieldsToUser writes
     * into this object, so it must be set before that runs.
     */
    public FullUser user;
    public boolean showBackButton;
    public LocalUserRepository userRepository;
    public UserPreferences session;
    public Disposable disposable;
    public AppHelper preferenceStore;

    /**
     * Static, so the value is shared by every instance of this fragment. onCreate sets it when
     * seniorId is not the signed-in user. It then blocks the avatar picker, hides feedback and
     * hides logout.
     */
    public static boolean isReadOnly;
    public UserViewModel userViewModel;
    public UserProfileViewModel accountViewModel;
    public UriEventViewModel subscriptionViewModel;
    /**
     * Image uri handed to the crop screen; request code 5 in onActivityResult crops whatever this
     * holds at that moment.
     */
    public Uri pendingUri;
    /**
     * When non-null, it is compared with the stored avatar URL to detect a change, and
     * saveFieldsToUser copies it into user.
     */
    public Uri avatarUri;
    public DisplayImageOptions avatarOptions;
    public MedicationViewModel avatarViewModel;

    /**
     * Clears focus and hides the keyboard before opening the date picker, seeded with the current
     * birth fields (month still zero-based). The chosen date comes back through
     * avatarViewModel.dateEvent, observed in onCreateView.
     */
    public static void showDatePickerDialog(AccountSettingsFragment fragment, View view) {
        view.clearFocus();
        fragment.hideKeyboard(view);
        int year = fragment.birthYear;
        int month = fragment.birthMonth;
        int day = fragment.birthDay;
        NavDirections destination = AppNavDirections
                .actionGlobalDialogDatePicker(year, month, day, 0);

        DeepLinkRouter.navigateSafely(fragment.navigateUpController(), destination);
    }

    /**
     * Intents delivered to this screen only refresh the subscription button, because the remote
     * flag may have changed.
     */
    @Override
    public void handleIntent(Intent intent) {
        updateSubscriptionVisibility();
    }

    /**
     * Registered in onCreateView only for an editable profile, and unregistered in onDestroy.
     */
    public BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("date") != null) {
                intent.getStringExtra("date");
            }
        }
    };

    /**
     * Handles the local "updateUser" broadcast registered in onCreate. It reads the avatarUrl and
     * id extras; id is dereferenced directly, so the broadcast must carry it.
     */
    public BroadcastReceiver updateUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("avatarUrl");
            intent.getStringExtra("avatarUrl");
            String id = intent.getStringExtra("id");
            if (id.equals(session.getUserId()) || id.equals(seniorId)) {
                // Drop the cached avatar from disk and memory before reloading it
                File file = ImageLoader.getInstance().getDiskCache().get(url);
                if (file != null && file.exists()) {
                    file.delete();
                }
                MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
                ArrayList<String> keys = new ArrayList<>();
                // Memory-cache keys start with the image URL but can carry a size suffix, so a
                // prefix match finds every cached size. Removal happens in a second loop so the
                // key collection is not changed while it is being iterated.
                for (String key : memoryCache.keys()) {
                    if (key.startsWith(url)) {
                        keys.add(key);
                    }
                }
                for (String key : keys) {
                    memoryCache.remove(key);
                }
                // With both caches cleared, this display has to fetch the image again instead of
                // showing the old one.
                ImageLoader.getInstance().displayImage(url, avatar, avatarOptions);
            }

            // getParentFragmentManager throws when the fragment is not attached, so the sibling
            // refresh is skipped after detach.
            if (isAdded()) {

                // On the junior home screen, outside admin mode, the ClientListFragment header
                // image is repainted, but only for the signed-in user's own avatar.
                if (getParentFragmentManager().findFragmentByTag("junior_home") != null && getParentFragmentManager().findFragmentByTag("admin_mode") == null) {

                    if(id.equals(session.getUserId())){
                        // Reassigning avatarOptions also changes how later avatar loads in this
                        // fragment are drawn.
                        avatarOptions = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .displayer(new CircleBitmapDisplayer(Color.WHITE, 4.0F))
                                .build();
                        ClientListFragment fragment = (ClientListFragment) getParentFragmentManager().findFragmentByTag("junior_home");
                        ImageLoader.getInstance().displayImage(url, fragment.userImage, avatarOptions);
                    }
                }

                // When the preferences screen exists, its avatar is repainted for the signed-in
                // user or the viewed senior. The admin-mode avatar is repainted whenever that
                // fragment exists, without an id check.
                if (getParentFragmentManager().findFragmentByTag("preferences") != null) {
                    avatarOptions = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .showImageOnFail(R.drawable.ic_launcher)
                            .showImageOnLoading(R.drawable.transparent)
                            .considerExifParams(true)
                            .displayer(new CircleBitmapDisplayer())
                            .build();

                    if (id.equals(session.getUserId()) || id.equals(seniorId)) {
                        PreferencesFragment preferenceFragment = (PreferencesFragment)getParentFragmentManager().findFragmentByTag("preferences");
                        ImageLoader.getInstance().displayImage(url, preferenceFragment.avatarView, avatarOptions);
                    }
                    RemoteAdminFragment fragment = (RemoteAdminFragment) getParentFragmentManager().findFragmentByTag("admin_mode");
                    if(fragment!= null) {
                        ImageLoader.getInstance().displayImage(url, fragment.avatarView, avatarOptions);
                    }
                }
            }

        }
    };

    /**
     * Any keystroke clears all four field errors and re-runs the change check that switches in the
     * save button.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AccountSettingsFragment.this.firstName.setError(null);
            lastName.setError(null);
            birthdayInput.setError(null);
            emailInput.setError(null);
            updateSaveButtonState();
        }
    };

    /**
     * Resolves the string resource and passes it through the same equality check as
     * setTextIfChanged.
     */
    public final void setTextResource(TextView textView, int stringResId) {
        setTextIfChanged(textView, getString(stringResId));
    }

    /**
     * Skipping an identical setText avoids firing text watchers and resetting the cursor when data
     * is bound again.
     */
    public final void setTextIfChanged(TextView textView, String text) {
        if (!textView.getText().toString().equals(text)) {
            textView.setText(text);
        }
    }

    /**
     * Returns "" when the field is empty or shows the undefined label. Otherwise it returns
     * yyyy-MM-dd built only from the birth fields, padding single digits. For example, year 1950,
     * month 2 and day 7 give "1950-03-07", because month 2 plus 1 is 3.
     */
    public final String getBirthdayString() {
        String birthdayStr = "";
        if (!birthdayInput.getText().toString().isEmpty() && !birthdayInput.getText().toString().equals(getString(R.string.undefined))) {
            String day = this.birthDay <= 9 ? "0" + this.birthDay : String.valueOf(this.birthDay);
            String month = this.birthMonth + 1 <= 9 ? "0" + (this.birthMonth + 1) : String.valueOf(this.birthMonth + 1);
            for (String dateSplit : birthdayInput.getText().toString().split(" ")) {
                if (dateSplit.length() < 3) {
                    birthdayStr = birthdayStr + "-";
                    if (dateSplit.length() < 2) {
                        birthdayStr = birthdayStr + "0";
                    }
                }
                birthdayStr = birthdayStr + dateSplit;
            }
            birthdayStr = this.birthYear + "-" + month + "-" + day;
        }
        return birthdayStr;
    }

    /**
     * Called on first load and again from the repository update stream in onResume, so every step
     * must tolerate running again over populated views.
     */
    public final void bindUser(FullUser user) {
        // The bound user is the one saveFieldsToUser edits. updateSaveButtonState compares with a
        // copy taken when a user other than the bound one arrives, so a rebind keeps the edits.
        if (user != this.user) {
            accountViewModel.user = JsonMapper.fromJson(JsonMapper.toJson(user), FullUser.class);
        }
        this.user = user;
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), avatar, avatarOptions);

        // An existing email is locked: dimmed, not focusable, and a touch shows a warning through
        // ViewTouchListener instead of editing.
        if (user.getEmail() != null && !user.getEmail().isEmpty()) {
            emailInput.setText(user.getEmail());
            emailInput.setAlpha(0.5f);
            emailInput.setFocusable(false);
            emailInput.setFocusableInTouchMode(false);
            emailInput.setOnTouchListener(new ViewTouchListener(this, R.string.email_disabled_warning));
        }

        setTextIfChanged(firstName, user.getFirst());
        setTextIfChanged(lastName, user.getLast());

        String birthdayStr = user.getBirthday();
        // A null or empty birthday shows the undefined label, which getBirthdayString treats as
        // having no birthday.
        if (birthdayStr == null || birthdayStr.equals("")) {
            setTextResource(birthdayInput, R.string.undefined);
        } else {
            // When parsing fails, the label falls back to undefined and the birth fields keep
            // their earlier values.
            try {
                setBirthday(DateUtils.parseDate(birthdayStr, "yyyy-MM-dd"));
            } catch (NumberFormatException | StringIndexOutOfBoundsException | ParseException e) {
                e.getLocalizedMessage();
                setTextResource(birthdayInput, R.string.undefined);
            }
        }

        // A null gender leaves the current code untouched, which is 0 on a first bind.
        if (user.getGender() != null) {
            gender = user.getGender();
            setGenderLabel(gender);
        }
    }

    /**
     * Stores Calendar fields, so birthMonth is zero-based. For example, a date in March gives
     * birthMonth 2, and getBirthdayString adds 1 back.
     */
    public void setBirthday(Date date) {
        birthdayInput.setInputType(8192);
        birthdayInput.setText(DateUtils.formatDate(date, false));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Copies the views into user in place; user must be non-null. The avatar URL is overwritten
     * only when a new avatarUri exists.
     */
    public final void saveFieldsToUser() {
        String birthday = getBirthdayString();
        user.setFirst(firstName.getText().toString());
        user.setLast(lastName.getText().toString());
        user.setEmail(emailInput.getText().toString());
        user.setGender(gender);
        user.setBirthday(birthday);
        if(avatarUri!=null) {
            user.setAvatarUrl(avatarUri.toString());
        }
    }

    /**
     * Runs only after a user has been bound, so the listeners never act on empty views.
     */
    public final void bindClickListeners() {
        logoutButton.setOnClickListener(v -> logout());
        firstNameLayout.setOnClickListener(v -> firstName.requestFocus());
        lastNameLayout.setOnClickListener(v -> lastName.requestFocus());
        birthdayInput.setOnClickListener(v -> showDatePickerDialog(AccountSettingsFragment.this, v));
        birthdayLayout.setOnClickListener(v -> birthdayInput.requestFocus());
        avatar.setOnClickListener(v -> {
            if (!isReadOnly) {
                AvatarPickerDialog dialog = new AvatarPickerDialog();
                // Request code 15 routes the picker's answer to the branch in onActivityResult
                // that reads the "result" extra.
                dialog.setTargetFragment(this, 15);
                dialog.show(getFragmentManager(), "dialogpicker");
            }
        });
        // Fields are copied into user first because updateUserOnServer reads its values from user,
        // not from the views.
        saveButton.setOnClickListener(v -> {
            // the full save: checks the fields, uploads a picked avatar first, then the user
            new ActionClickListener(this, 3).onClick(v);
            saveButton.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        });
        // the project's subscription page when its config names one, else the plans
        subscriptionButton.setOnClickListener(new SettingsClickListener(this, 4));
        // The back action stores the edits locally without a server call, then pops the back
        // stack. The control is shown only when the arguments ask for it.
        if (this.showBackButton) {
            backLayout.setOnClickListener(v -> {
                        saveFieldsToUser();
                        saveButton.setVisibility(View.GONE);
                        logoutButton.setVisibility(View.VISIBLE);
                        getParentFragmentManager().popBackStack();
                    }
            );
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }

        genderLayout.setOnClickListener(v -> {
            DialogListFragment<Void> dialog = new DialogListFragment<>();
            dialog.setContent(R.string.please_select_your_gender, Arrays.asList(getString(R.string.male), getString(R.string.female)),
                    ((dialog1, which) -> {
                        // List position maps to gender code: 0 becomes 1 (male) and 1 becomes 2
                        // (female).
                        gender = which + 1;
                        setGenderLabel(gender);
                        updateSaveButtonState();
                    }));
            dialog.show(getFragmentManager(), "sexDialogPicker");
        });

        birthdayInput.setOnFocusChangeListener(new BirthdayFocusListener(this));
        // keystrokes in the four fields go through textWatcher from here on, once a user is bound
        firstName.addTextChangedListener(textWatcher);
        lastName.addTextChangedListener(textWatcher);
        birthdayInput.addTextChangedListener(textWatcher);
        emailInput.addTextChangedListener(textWatcher);
    }

    /**
     * The subscription button follows the remote-config flag on every call, so it can also be
     * hidden again.
     */
    public void updateSubscriptionVisibility() {
        boolean enabled = remoteConfig.getConfig().isSubscriptionManagementEnabled();
        if (enabled) {
            subscriptionButton.setVisibility(View.VISIBLE);
        } else {
            subscriptionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the view-model copy of the user with the current views; the first difference found
     * is enough. It only ever switches into save mode, never back. Birthday uses startsWith, so a
     * stored "1950-03-07…" with extra trailing text still matches "1950-03-07". The first name is
     * dereferenced directly and must not be null.
     */
    public final void updateSaveButtonState() {
        FullUser workingUser = accountViewModel.user;
        boolean changed = false;
        if (!workingUser.getFirst().equals(firstName.getText().toString())) {
            changed = true;

        } else if (workingUser.getLast() != null && !workingUser.getLast().equals(lastName.getText().toString())) {
            changed = true;
        } else if (workingUser.getBirthday() != null && !workingUser.getBirthday().startsWith(getBirthdayString())) {
            changed = true;
        } else if (workingUser.getBirthday() == null && !getBirthdayString().isEmpty()) {
            changed = true;
        } else if (avatarUri != null && !avatarUri.toString().equals(workingUser.getAvatarUrl())) {
            changed = true;
        } else if (workingUser.getGender() != null && !workingUser.getGender().equals(gender)) {
            changed = true;
        } else if (workingUser.getGender() == null && gender != null && gender != 0) {
            changed = true;
        }
        // Save mode hides logout, shows save and swaps the Back word for Cancel: back then leaves
        // without saving (a reopened profile loads the user again, the edits gone).
        if (changed) {
            this.avatarChanged = true;
            logoutButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            backImage.setImageResource(R.drawable.ic_cancel2);
        }
    }

    /**
     * Codes other than 1 and 2 leave the current label unchanged.
     */
    public final void setGenderLabel(int userGender) {
        switch (userGender) {
            case 1:
                setTextResource(genderText, R.string.male);
                break;
            case 2:
                setTextResource(genderText, R.string.female);
                break;
        }
    }

    public final void hideKeyboard(View view) {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sends the fields already copied into user, with the stored token, through applySchedulers.
     * user.getGender() is unboxed to int, so the gender must be set. Success hides save and makes
     * the sent user the comparison baseline; an error dismisses the progress dialog.
     */
    public final void updateUserOnServer() {
        ApiRepository api = apiService;
        String userID = user.getUserID();
        String first = user.getFirst();
        String last = user.getLast();
        String email = user.getEmail();
        String birthday = user.getBirthday();
        int genderValue = user.getGender();
        UserUpdateRequest request = new UserUpdateRequest(first, last, email, birthday, genderValue);
        api.applySchedulers(api.apiService.updateUser(api.userSession.getCookie(), userID, request))
                .subscribe(response -> {
                    saveButton.setVisibility(View.GONE);
                    accountViewModel.user = JsonMapper.fromJson(JsonMapper.toJson(user), FullUser.class);
                }, error -> dismissProgress());
    }

    /**
     * Granted, the camera takes a picture into a new file, handed to it through the FileProvider
     * and kept as pendingUri; the result comes back as code 5, which crops it.
     */
    public final void dispatchPhotosIntent(boolean granted) {
        if (!granted) {
            return;
        }
        try {
            File dir = getActivity().getExternalFilesDir("Pictures");
            pendingUri = androidx.core.content.FileProvider.getUriForFile(getActivity(), "com.lanlenex.oscar.fileprovider",
                    File.createTempFile("avatar_", ".jpg", dir != null ? dir : getActivity().getCacheDir()));
        } catch (java.io.IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, pendingUri);
        startActivityForResult(capture, 5);
    }

    /**
     * Granted, the picker opens; the picked image comes back as code 11.
     */
    public final void dispatchGalleryIntent(boolean granted) {
        if (granted) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 11);
        }
    }

    /**
     * Re-enables the avatar first so it is clickable again whatever the outcome. Code 15 is the
     * picker's answer, code 5 is the gallery permission request, and code 11 returns a picked
     * image uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        avatar.setEnabled(true);
        avatar.setClickable(true);
        String result;
        switch (requestCode) {
            // Crops pendingUri, which must already hold the image before this code arrives.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    NavDirections dir = new ActionNavAccountSettingsToNavCropImageFragment(pendingUri);
                    DeepLinkRouter.navigateSafely(navigateUpController(), dir);
                } else {
                    dismissProgress();
                }
                return;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked uri is also kept in pendingUri, so a later code 5 result crops
                    // the same image.
                    Uri mImageUri = data.getData();
                    pendingUri = mImageUri;
                    NavDirections dir = new ActionNavAccountSettingsToNavCropImageFragment(mImageUri);
                    DeepLinkRouter.navigateSafely(navigateUpController(), dir);
                } else {
                    dismissProgress();
                }
                return;
            case 15:
                // The "result" extra chooses the source. Capture asks for storage permission and
                // then runs dispatchPhotosIntent. Gallery installs dispatchGalleryIntent as the
                // activity's gallery callback and asks for READ_EXTERNAL_STORAGE under code 6,
                // the code the activity answers through that callback.
                if (resultCode == Activity.RESULT_OK && data != null && (result = data.getStringExtra("result")) != null) {
                    if ("capture_photo".equals(result) && (getActivity() instanceof BaseActivity)) {
                        ((BaseActivity) getActivity()).requestStoragePermission(this::dispatchPhotosIntent);
                    }
                    if ("choose_from_gallery".equals(result) && (getActivity() instanceof BaseActivity)) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.galleryCallback = this::dispatchGalleryIntent;
                        activity.requestPermissions(activity.galleryCallback, 6, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Pulls every dependency from the application's AppComponent. session and userSettings come
     * from the same settings provider.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTrackerProvider.get();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.preferenceStore = appComponent.appHelper();
        userRepository = appComponent.userRepository2Provider.get();
        session = appComponent.userPreferencesProvider.get();
    }

    /**
     * The view models are scoped to the activity, so the date picker, the crop screen and this
     * fragment share their events and user data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("AccountInfo");
        this.accountViewModel = new ViewModelProvider(getActivity()).get(UserProfileViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        subscriptionViewModel = new ViewModelProvider(getActivity()).get(UriEventViewModel.class);
        ContactsViewModel contactsViewModel = new ViewModelProvider(getActivity()).get(ContactsViewModel.class);

        avatarViewModel = new ViewModelProvider(getActivity()).get(MedicationViewModel.class);

        if (getArguments() != null) {

            this.seniorId = AccountSettingsFragmentArgs.fromBundle(getArguments()).getUserId();

            // The argument id wins and is shared through contactsViewModel. Without it, the id
            // left there by an earlier screen is reused.
            if (seniorId != null) {
                contactsViewModel.userId = seniorId;
            } else {
                seniorId = contactsViewModel.userId;
            }
            String seniorId = this.seniorId;

            if (seniorId != null) {
                // A null id skips this, so isReadOnly keeps any value an earlier instance left,
                // and a non-fatal exception is recorded instead.
                isReadOnly = !session.isCurrentUser(seniorId);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("seniorId is null in AccountSettingsFragment's arguments"));
            }

            // updateUserReceiver is registered only when arguments are present.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateUserReceiver, new IntentFilter("updateUser"));
            this.showBackButton = AccountSettingsFragmentArgs.fromBundle(getArguments()).getShowBack();
        }

        avatarOptions =ImageOptionsFactory.createImageOptions();

        // Each image uri event, delivered once through EventObserver, is shown as the new avatar
        // (AvatarCallback.invoke), which the save path then uploads.
        subscriptionViewModel.uriEvent.observe(this, new EventObserver(new AvatarCallback(this, 1), 0));
    }

    @Override
    public String getScreenName() {
        return "AccountInfo";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsLogger.logSelectContent(SettingsFragment.TAG + " NAME_SETTINGS", "VIEW");
        View view = inflater.inflate(R.layout.fragment_settings_name, container, false);
        userDetails = view.findViewById(R.id.user_details);
        emailInput = view.findViewById(R.id.etEmail);
        feedbackButton = view.findViewById(R.id.button_feedback);
        firstNameLayout = view.findViewById(R.id.first_name_layout);
        firstName = view.findViewById(R.id.first_name);

        lastNameLayout = view.findViewById(R.id.last_name_layout);
        lastName = view.findViewById(R.id.last_name);
        birthdayLayout = view.findViewById(R.id.birthday_layout);
        birthdayInput = birthdayLayout.findViewById(R.id.birthday);
        saveButton = view.findViewById(R.id.save);
        subscriptionButton = view.findViewById(R.id.button_my_subscription);
        backLayout = view.findViewById(R.id.back);
        backImage = backLayout.findViewById(R.id.back_image);
        avatar = view.findViewById(R.id.avatar);
        genderText = view.findViewById(R.id.tvGender);
        genderLayout = view.findViewById(R.id.gender_layout);
        logoutButton = view.findViewById(R.id.logout);

        // A date picked in the dialog is stored through setBirthday and then re-checked for
        // changes.
        avatarViewModel.dateEvent.observe(this, new EventObserver(new SettingsCallback(this, 0), 1));

        // Outside the preferences screen, the user details block gets new wrap-content layout
        // params with a centering rule.
        if (getParentFragmentManager().findFragmentByTag("preferences") == null) {
            RelativeLayout.LayoutParams userDetailsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            userDetailsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            userDetails.setLayoutParams(userDetailsLayoutParams);

        }

        if (!isReadOnly) {
            feedbackButton.setOnClickListener(v -> {
                NavDirections action = new ActionOnlyNavDirections(R.id.action_nav_account_settings_to_nav_feedback);
                DeepLinkRouter.navigateSafely(navigateUpController(), action);
            });
        } else {
            feedbackButton.setVisibility(View.GONE);
        }

        // The view is the observer owner, so the callback ends with this view. The inner
        // null check keeps it from binding when user is already set.
        if (this.user == null) {
            userViewModel.getUser(this.seniorId).observe(getViewLifecycleOwner(), user -> {
                if (this.user == null) {
                    bindUser(user);
                    bindClickListeners();
                    updateSaveButtonState();
                }
            });
            // For someone else's profile a wait dialog appears and is dismissed after 6000 ms even
            // if no data arrives. The update stream in onResume also dismisses it.
            if(! session.isCurrentUser(seniorId)) {
                showPleaseWait();
                new Handler().postDelayed(this::dismissProgress, 6000);
            }
        } else {
            bindUser(this.user);
            bindClickListeners();
            updateSaveButtonState();
        }

        updateSubscriptionVisibility();

        // Read-only profiles never show logout and never register subscriptionReceiver. The remote
        // flag below can hide logout for everyone.
        if (isReadOnly) {
            logoutButton.setVisibility(View.GONE);
        } else {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscriptionReceiver, new IntentFilter("subscriptionSuccessSettings"));
        }

        if (!remoteConfig.getConfig().isLogoutEnabled()) {
            logoutButton.setVisibility(View.GONE);
        }

        observeCallAction(logoutButton);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateUserReceiver);
    }

    /**
     * Edits are copied into user before the views are destroyed, so a recreated view bound from
     * user shows them.
     */
    @Override
    public void onDestroyView() {
        if (user != null) {
            saveFieldsToUser();
        }
        super.onDestroyView();
    }

    /**
     * Signs this device out through AppHelper, which clears the session whether the server answers
     * or not and then starts the app again from the splash screen.
     */
    public void logout() {
        createDisposables.add(preferenceStore.logout(getOscarActivity(), true));
    }

    /**
     * Subscribes on every resume. Each update rebinds the views and dismisses any progress dialog;
     * the subscription is kept in the inherited resumeDisposables.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An "updateUser" broadcast comes after the changed user is stored, so the shown user is
        // read again from the database.
        Disposable disposable = repository.observeEvent(getActivity(), "updateUser", intent -> userRepository.fetchUser(seniorId, updatedUser -> {
            bindUser(updatedUser);
            dismissProgress();
        }));
        resumeDisposables.add(disposable);
    }

    /**
     * Stores the change flags and avatar path; only the path is read back in onViewStateRestored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("dialog", true);
        outState.putBoolean("change", this.changed);
        outState.putBoolean("avatarChange", this.avatarChanged);
        outState.putString("path", this.avatarPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes only a live subscription held in the disposable field, and only when that field
        // is not null.
        if (!(this.disposable == null || this.disposable.isDisposed())) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The saved state is null on a first creation, so the path is restored only after
        // recreation.
        if (savedInstanceState != null) {
            this.avatarPath = savedInstanceState.getString("path");
        }
        super.onViewStateRestored(savedInstanceState);
    }
}
