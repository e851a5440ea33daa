/*
 * The Google and Facebook buttons embedded in the registration screen (argument is_sign_up true)
 * and in the login screen (optional button titles google_button_title and facebook_button_title).
 * The Facebook button goes through ClickDispatcher 22; the Google button opens Google sign-in
 * through the activity's signInWithProvider with this fragment as the StateListener. On the
 * registration screen the activity's SocialSignInViewModel signs the new account up with the
 * token itself; on the login screen it hands the token to onCredentials (this fragment is then its
 * signUpCallback), which logs in with it. A finished sign-in opens the main screen, a failure
 * shows the login error.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.SignInListenerWrapper;
import com.lanlenex.oscar.apps.viewmodels.SocialSignInViewModel;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

public class SocialSignUpFragment extends BaseFragment implements StateListener {
    public static final int REQUEST_CODE = 0;
    /**
     * Account type of Google sign-in for signInWithProvider (3 opens Google, 2 Facebook).
     */
    public static final int GOOGLE = 3;

    public boolean isSignUp;
    public TextView googleButton;
    public TextView facebookButton;

    /**
     * Receives the token of a finished provider sign-in instead of the view model's own sign-up.
     */
    public interface SocialLoginCallback {
        void onCredentials(String token, String accountName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_sign_up, container, false);
        Bundle args = getArguments();
        isSignUp = args != null && args.getBoolean("is_sign_up", false);
        googleButton = view.findViewById(R.id.google_button);
        facebookButton = view.findViewById(R.id.facebook_button);
        if (args != null && args.getString("google_button_title") != null) {
            googleButton.setText(args.getString("google_button_title"));
        }
        if (args != null && args.getString("facebook_button_title") != null) {
            facebookButton.setText(args.getString("facebook_button_title"));
        }
        googleButton.setOnClickListener(v -> signInWithGoogle());
        ClickDispatcher facebookLogIn = new ClickDispatcher(this, 22);
        facebookButton.setOnClickListener(v -> {
            // the Facebook answer comes back to this screen through the activity's view model
            BaseActivity activity = getOscarActivity();
            if (activity != null) {
                activity.authViewModel.listener = this;
                activity.authViewModel.registerFacebookCallback();
            }
            facebookLogIn.onClick(v);
        });
        return view;
    }

    public void signInWithGoogle() {
        BaseActivity activity = getOscarActivity();
        if (activity == null) {
            return;
        }
        showPleaseWait();
        SocialSignInViewModel viewModel = activity.authViewModel;
        viewModel.signUpCallback = isSignUp ? null : (token, accountName) -> {
            viewModel.googleIdToken = token;
            viewModel.accountName = accountName;
            accountManager.loginWithSocial(token, "google", new SignInListenerWrapper(viewModel, this));
        };
        activity.signInWithProvider(GOOGLE, this);
    }

    @Override
    public void onStateChanged() {
        dismissProgress();
        if (getActivity() != null) {
            startActivity(MainActivity.createLoginIntent(getActivity(), true));
        }
    }

    @Override
    public void onProgress(int progress) {
        dismissProgress();
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
