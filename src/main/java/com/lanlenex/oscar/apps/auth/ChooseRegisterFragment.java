/*
 * Registration chooser screen. It shows the terms text with policy links, embeds a social sign-up
 * fragment marked as sign-up, and attaches listeners to the login and email-registration buttons.
 * Opening the screen is logged to Firebase Analytics when the view is created and again on every
 * onStart.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.u;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.SocialSignUpFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;

public class ChooseRegisterFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;
    public View emailRegisterButton;
    public View loginButton;
    public TextView privacyPolicyText;

    @SuppressWarnings("unused")
    public static final int DEFAULT_ARG = 0;

    /**
     * Rebuilds the policy text and its links the same way onCreateView does; it relies on
     * privacyPolicyText, which is only set once the view exists.
     */
    @Override
    public void handleIntent(Intent intent) {
        privacyPolicyText.setText(getStringById(R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
        setPolicyLinks(privacyPolicyText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so each return logs another "open" action.
        logRegistrationAction("open");
    }

    public final void logRegistrationAction(String action) {
        Bundle params = u.bundleOf("action", action);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("choose_registration", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_register, container, false);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("screen_open_registration", new Bundle());
        privacyPolicyText = (TextView) v.findViewById(R.id.tv_privacy_policy);
        privacyPolicyText.setText(getStringById(R.string.by_clicking_quot_continue_quot_i_agree_to_oscar_senior_terms_of_service_and_privacy_policy));
        setPolicyLinks(privacyPolicyText);

        Fragment fragment = new SocialSignUpFragment();
        Bundle args = new Bundle();
        // is_sign_up set to true marks the embedded fragment for sign-up; the login screen embeds
        // the same class without this flag.
        args.putBoolean("is_sign_up", true);
        fragment.setArguments(args);
        // The child is added through this fragment's child fragment manager into a frame inside this
        // layout under the tag "social_signup", unless it is already there; commit is asynchronous,
        // so it attaches after this view has been returned.
        if (getChildFragmentManager().findFragmentByTag("social_signup") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.social_signup_frame, fragment, "social_signup").commit();
        }
        loginButton = v.findViewById(R.id.login);
        emailRegisterButton = v.findViewById(R.id.email_register);
        loginButton.setOnClickListener(new ClickDispatcher(this, 27));
        emailRegisterButton.setOnClickListener(new ClickListener(this, 2));
        return v;
    }
}
