/*
 * Collects first name, last name, email, password and an optional phone number, then sends a
 * sign-up request. onAttach takes dependencies from AppComponent, and onCreateView wires the
 * fields and buttons. The next button runs hideKeyboard and then signUp. signUp validates in two
 * stages (validateFields for the names, then email, password and phone in that order) before the
 * request is sent. The request handle is kept in signUpSubscription and disposed in onDestroyView,
 * while the loading dialog shown during the request is dismissed in onDestroy. avatarUrl is carried
 * across recreation through the saved-state bundle.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;
import androidx.room.v;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.SimpleTextWatcher;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

public class SetupAccountFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0;


    public EditText firstNameField;
    public EditText lastNameField;
    public EditText emailField;
    public EditText passwordField;
    public EditText phoneField;
    public Button nextButton;
    public TextView privacyPolicyText;
    public LocalUserRepository userRepository;
    public ProjectConfigSaver authRepository;
    public UserPreferences preferenceManager;
    public VirtualCallManager callManager4;
    public LoadingDialog progressDialog4;
    /**
     * Read from and written to the "avatar" key of the saved state. In the code shown it is only
     * set from that bundle, so it is null on a fresh start.
     */
    public String avatarUrl;
    /**
     * Holds the pending sign-up request. It stays null until signUp actually sends the request,
     * and onDestroyView hands it to disposeIfNeeded.
     */
    public io.reactivex.rxjava3.disposables.Disposable signUpSubscription;


    public SetupAccountFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTrackerProvider.get();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        userRepository = component.userRepository2Provider.get();
        authRepository = component.projectConfigSaverProvider.get();
        preferenceManager = component.userPreferencesProvider.get();
        callManager4 = component.virtualCallManagerProvider.get();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The avatar is restored both here and in onViewStateRestored, so the value is present
        // before the view is built and again after the view state returns.
        if (savedInstanceState != null) {
            avatarUrl = savedInstanceState.getString("avatar");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_account, container, false);

        firstNameField = (EditText) view.findViewById(R.id.first_name);
        lastNameField = (EditText) view.findViewById(R.id.last_name);
        emailField = (EditText) view.findViewById(R.id.email);
        passwordField = (EditText) view.findViewById(R.id.password);
        phoneField = (EditText) view.findViewById(R.id.telephone);
        nextButton = (Button) view.findViewById(R.id.next);
        privacyPolicyText = view.findViewById(R.id.tv_privacy_policy);
        privacyPolicyText.setText(getStringById(R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
        setPolicyLinks(privacyPolicyText);
        RelativeLayout backBtn = view.findViewById(R.id.back);
        backBtn.setOnClickListener(this::onBackClick);
        nextButton.setOnClickListener(this::onNextButtonClick);
        // One watcher instance is shared by four fields. The phone field has no watcher, but its
        // error is still cleared whenever any of the other four changes.
        firstNameField.addTextChangedListener(errorClearingWatcher);
        lastNameField.addTextChangedListener(errorClearingWatcher);
        emailField.addTextChangedListener(errorClearingWatcher);
        passwordField.addTextChangedListener(errorClearingWatcher);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Animation preferenceAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.preferences);
        View sign_in = view.findViewById(R.id.setup_fragment);
        sign_in.startAnimation(preferenceAnim);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("dialog", true);
        outState.putString("avatar", avatarUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            avatarUrl = savedInstanceState.getString("avatar");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only once a request has been sent, so it may be null here. The
        // reference is cleared afterwards so nothing keeps the dismissed dialog.
        if (progressDialog4 != null && progressDialog4.isShowing()) {
            progressDialog4.dismiss();
        }
        progressDialog4 = null;
    }

    /**
     * Any text change in a watched field clears the errors on all five fields, not only the edited
     * one, and then calls onFieldChanged.
     */
    public TextWatcher errorClearingWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            firstNameField.setError(null);
            lastNameField.setError(null);
            emailField.setError(null);
            passwordField.setError(null);
            phoneField.setError(null);
            onFieldChanged();
        }
    };

    public void onFieldChanged() {

    }

    @Override
    public void handleIntent(Intent intent) {
        // Sets the policy text and then adds its links, the same two steps as in onCreateView, so
        // a new intent leaves the text and links rebuilt.
        privacyPolicyText.setText(getStringById(R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
        setPolicyLinks(privacyPolicyText);

    }

    /**
     * Returns true when at least one name field is invalid; signUp stops on true. Every check runs
     * even after a failure, so both names can show errors at once. An empty name gets empty_field
     * and a name containing '@' gets at_in_name; a name that is both empty and '@'-free gets only
     * the first.
     */
    public boolean validateFields() {
        boolean hasError = false;
        if (firstNameField.getText().length() == 0) {
            firstNameField.setError(getString(R.string.empty_field));
            nextButton.setEnabled(true);
            hasError = true;
        }
        if (firstNameField.getText().toString().contains("@")) {
            firstNameField.setError(getString(R.string.at_in_name));
            nextButton.setEnabled(true);
            hasError = true;
        }
        if (lastNameField.getText().length() == 0) {
            lastNameField.setError(getString(R.string.empty_field));
            nextButton.setEnabled(true);
            hasError = true;
        }
        if (lastNameField.getText().toString().contains("@")) {
            lastNameField.setError(getString(R.string.at_in_name));
            nextButton.setEnabled(true);
            hasError = true;
        }
        return hasError;


    }

    public void signUp() {
        if (validateFields()) {
            return;
        }
        // Only the names are trimmed. Email, password and phone are taken as typed, although the
        // email is passed through formatEmail before the request.
        String firstNameText = firstNameField.getText().toString().trim();
        String lastNameText = lastNameField.getText().toString().trim();
        String emailText = emailField.getText().toString();
        String passwordText = passwordField.getText().toString();
        String phoneText = phoneField.getText().toString();

        // The email, password and phone checks form an else-if chain, so only the first failing one
        // sets an error. The email check is the y0.isValidEmail call on the raw email text; when it
        // returns false the email error is set.
        if (!y0.isValidEmail(emailField.getText())) {
            emailField.setError(getString(R.string.enter_valid_email));
            nextButton.setEnabled(true);
        } else if (passwordField.length() < 6) {
            passwordField.setError(getString(R.string.short_password));
            nextButton.setEnabled(true);
        } else if (phoneText.length() > 0 && !Patterns.PHONE.matcher(phoneText).matches()) {
            phoneField.setError(getString(R.string.emter_valid_number));
            nextButton.setEnabled(true);
        } else {
            // If this check on the activity returns false, a not_connected toast is shown and
            // neither the dialog nor the request is created.
            if (!ConnectivityHelper.isConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                nextButton.setEnabled(true);
                return;
            }
            // The dialog is shown before the request and cannot be closed by an outside tap.
            // onDestroy dismisses it if the fragment is destroyed first.
            progressDialog4 = new LoadingDialog(getActivity());
            progressDialog4.setMessage(getString(R.string.creating_account));
            progressDialog4.setCanceledOnTouchOutside(false);
            progressDialog4.show();
            ApiRepository apiRepository = this.apiService;
            String formattedEmail = apiRepository.lowerCaseOrNull(emailText);
            // The request uses the formatted email and the trimmed names and goes through
            // applySchedulers. It is subscribed with a SignUpResultHandler and a v, both built on
            // this fragment. The returned handle is stored for onDestroyView.
            signUpSubscription = apiRepository.applySchedulers(apiRepository.apiService.signUp(formattedEmail, passwordText, firstNameText, lastNameText, phoneText)).subscribe(new SignUpResultHandler(this), new v(this, 25));

        }

    }

    /**
     * Runs hideKeyboard, disables the button, then signUp, which enables it again wherever it
     * stops short of sending the request.
     */
    private void onNextButtonClick(View view) {
        hideKeyboard(view);
        nextButton.setEnabled(false);
        signUp();
    }

    private void onBackClick(View view) {
        Navigation.findNavController(getView()).navigateUp();

    }

    /**
     * getActivity() is dereferenced directly, so this needs an attached activity. The service may
     * be null, hence the guard. v only supplies the window token.
     */
    public final void hideKeyboard(View v) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // signUpSubscription is still null when no request was sent, so disposeIfNeeded receives
        // null in that case.
        disposeIfNeeded(signUpSubscription);
    }
}
