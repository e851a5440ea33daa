/*
 * Email-and-password login screen with an embedded social login fragment and a forgot-password
 * dialog. onAttach injects dependencies, and onCreate reads the autofill flag and gets a
 * PhoneVerificationViewModel scoped to the activity. onCreateView binds views, click handlers and
 * the view model's events. onViewCreated focuses the email field and shows the keyboard after a
 * short delay. As a StateListener it receives login outcomes: a state change fetches the current
 * user, and failure codes become toasts. The nested dialog gets the same activity-scoped view
 * model.
 */
package com.lanlenex.oscar.apps.auth;

import com.lanlenex.oscar.apps.EditorActionListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.v;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.DialogClickHandler;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.apps.SocialSignUpFragment;
import com.lanlenex.oscar.apps.viewmodels.PhoneVerificationViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Objects;

public class LogInFragment extends BaseFragment implements StateListener {
    public EditText emailInput;
    public EditText passwordInput;
    public RelativeLayout emailLayout;
    public RelativeLayout passwordLayout;
    public Button signUpButton;
    public Button forgotButton;
    public Button logInButton;
    public RelativeLayout backButton;
    public AccountManagerHelper accountManager2;
    public LocalUserRepository userRepository;

    public ForgotPasswordDialog forgotDialog;
    public UserPreferences localeSource;
    public PhoneVerificationViewModel viewModel;
    /**
     * True by default; it controls both whether the saved email is prefilled and whether the entry
     * animation runs.
     */
    public boolean autofillEmail;
    @SuppressWarnings("unused")
    public static final int DEFAULT_ARG = 0;

    @Override
    public void onStateChanged() {
        dismissProgress();
        // The fetch result goes to LogInCallback mode 2, separate from modes 0 and 1, which are
        // paired with the view model's error and success events.
        userRepository.fetchUser(userRepository.preferences.getUserId(), new LogInCallback(this, 2));
        Objects.requireNonNull((BaseActivity) getActivity());
    }

    /**
     * Any view in the window works, since only its window token is used; without an input service
     * this does nothing.
     */
    public final void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * true creates a new dialog each time and stores the current email text in viewModel.phone
     * before showing it; false dismisses the last dialog created, if there is one. A null argument
     * throws on unboxing.
     */
    public final void showForgotDialog(Boolean show) {
        if (show) {
            forgotDialog = new ForgotPasswordDialog();
            viewModel.phone = emailInput.getText()
                    .toString();
            forgotDialog.show(getParentFragmentManager(), "bForgot");
            return;
        }
        if (forgotDialog != null) {
            forgotDialog.dismiss();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress is dismissed before the activity check, so a detached fragment still clears it
        // but shows no toast.
        dismissProgress();
        if (getActivity() == null) {
            return;
        }

        // 401 shows the wrong-credentials toast, 403 the deactivated-account toast, and every
        // other code the generic one, so a 500 shows service_unavailable_try_later.
        boolean unauthorized = (progress == 401);
        if (unauthorized) {
            showToast(R.string.wrong_pass_name, Toast.LENGTH_SHORT);
        } else if (progress == 403) {
            showToast(R.string.account_deactivated_title, Toast.LENGTH_SHORT);
        } else {
            showToast(R.string.service_unavailable_try_later, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        AppComponent appComponent =
                (AppComponent) ((OscarApplication) getActivity()
                        .getApplication()).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        // Taken from the same provider as accountManager; whether both are one instance depends on
        // that provider's scope.
        this.accountManager2 = appComponent.accountManagerHelperProvider.get();
        userRepository = appComponent.userRepository2Provider.get();

        // Taken from the same settings provider as userSettings; here it is the source of the
        // saved email that is prefilled.
        localeSource = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value stays true when there are no arguments; when arguments exist it takes the "no"
        // boolean, which getBoolean returns as false when the key is missing.
        autofillEmail = true;
        if (getArguments() != null) {
            autofillEmail = getArguments().getBoolean("no");
        }

        AnalyticsLogger.logSelectContent(this.getClass()
                        .getSimpleName(),
                "VIEW");

        // Scoped to the activity, so the forgot-password dialog gets the same instance and the
        // same phone field.
        viewModel =
                new ViewModelProvider(getActivity()).get(PhoneVerificationViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Objects.requireNonNull((OnboardingActivity) getActivity());
        // Focuses the email field and puts the caret after any prefilled text.
        emailInput.requestFocus();
        emailInput.setSelection(emailInput.getText()
                .length());

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs 400 ms later on the main thread's looper; the background colour change and the
        // keyboard request happen together at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(Color.parseColor("#66000000"));
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 400);

        if (autofillEmail) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.preferences);
            View container = view.findViewById(R.id.sign_up_fragment);
            container.startAnimation(animation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_log_in, container, false);
        emailLayout = (RelativeLayout) v.findViewById(R.id.email_layout);
        emailInput = emailLayout.findViewById(R.id.etEmail);

        passwordLayout = (RelativeLayout) v.findViewById(R.id.password_layout);
        passwordInput = passwordLayout.findViewById(R.id.etPassword);

        signUpButton = v.findViewById(R.id.signup);
        forgotButton = v.findViewById(R.id.forgot);
        logInButton = v.findViewById(R.id.bLogin);
        backButton = v.findViewById(R.id.back);
        if (autofillEmail) {
            // Prefills only when autofillEmail is set; this runs before onViewCreated moves the
            // caret to the end of the text.
            emailInput.setText(localeSource.getEmail());
        }
        forgotButton.setOnClickListener(new LogInClickListener(this, 0));
        signUpButton.setOnClickListener(new LogInNavigationClickListener(this, 0));
        emailLayout.setOnClickListener(new LogInClickListener(this, 1));
        passwordLayout.setOnClickListener(new LogInNavigationClickListener(this, 1));
        passwordInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        // With registration disabled in remote config, the back button gets no listener and is
        // removed from the layout with GONE, not hidden in place.
        if (remoteConfig.getConfig()
                .isRegistrationEnabled()) {
            backButton.setOnClickListener(new LogInNavigationClickListener(this, 2));
        } else {
            backButton.setVisibility(View.GONE);
        }
        logInButton.setOnClickListener(new LogInClickListener(this, 2));

        String googleButtonTitle = getString(R.string.login_with_google);
        String facebookButtonTitle = getString(R.string.login_with_facebook);
        Fragment fragment = new SocialSignUpFragment();
        Bundle args = new Bundle();
        args.putString("google_button_title", googleButtonTitle);
        fragment.setArguments(args);
        // The second title is added to the bundle returned by getArguments after setArguments, so
        // the child sees both button titles and, unlike the registration screen, no is_sign_up
        // flag.
        args = fragment.getArguments();
        args.putString("facebook_button_title", facebookButtonTitle);

        if (getChildFragmentManager().findFragmentByTag("social_login") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.social_login_frame, fragment, "social_login").commit();
        }

        // Each view-model event is paired with an EventObserver wrapping its handler and this
        // fragment: errorEvent with LogInCallback mode 0 and successEvent with mode 1. viewModel
        // is already set because onCreate runs before onCreateView.
        viewModel.errorEvent
                .observe(this,
                        new EventObserver(
                                new LogInCallback(this, 0),
                                0
                        ));
        viewModel.booleanEvent
                .observe(this,
                        new EventObserver(
                                new v(this, 23),
                                0
                        ));
        viewModel.successEvent
                .observe(this,
                        new EventObserver(
                                new LogInCallback(this, 1),
                                0
                        ));
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull((OnboardingActivity) getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static nested dialog, so it holds no reference to the login fragment and reaches shared
     * state only through the activity-scoped view model.
     */
    public static class ForgotPasswordDialog extends DialogFragment {
        public EditText mailInput;
        public PhoneVerificationViewModel viewModel;

        @SuppressWarnings("unused")
        public static final int DEFAULT_ARG = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ViewModelProvider viewModelProvider =
                    new ViewModelProvider(getActivity());
            viewModel = viewModelProvider.get(PhoneVerificationViewModel.class);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with a null parent because the alert dialog provides the container through
            // setView.
            View dialogContent = inflater.inflate(R.layout.dialog_forgot_password, null);
            mailInput = (EditText) dialogContent.findViewById(R.id.mail);
            if (viewModel.phone != null) {
                mailInput.setText(viewModel.phone);
            }
            AlertDialog alertDialog =
                    new MaterialAlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme)).setView(dialogContent)
                            .setTitle(R.string.forgot_password)
                            .setPositiveButton(
                                    android.R.string.ok,
                                    DialogDismissListener.DISMISS_LOGIN
                            )
                            .setNegativeButton(
                                    android.R.string.cancel,
                                    new DialogClickHandler(this, 5)
                            )
                            .create();

            // Requesting the visible soft-input state opens the keyboard together with the dialog;
            // without a window this step is skipped.
            try {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            } catch (NullPointerException err) {
                err.getLocalizedMessage();
            }

            return alertDialog;
        }

        @Override
        public void onStart() {
            // The dialog's buttons exist only once DialogFragment.onStart has shown the dialog,
            // which is why getButton(-1), the positive button, is fetched here and not in
            // onCreateDialog.
            super.onStart();
            // errorEvent is paired with an EventObserver bound to this dialog.
            viewModel.errorEvent.removeObservers(this);
            viewModel.errorEvent
                    .observe(this,
                            new EventObserver(
                                    new v(this, 24),
                                    0
                            ));
            AlertDialog alertDialog = (AlertDialog) getDialog();
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new ClickDispatcher(this, 28));
        }
    }
}
