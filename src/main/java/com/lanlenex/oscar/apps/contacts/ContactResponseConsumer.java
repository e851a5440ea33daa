/*
 * Handles successful results from the contact screen's network calls, one branch per kind given at
 * construction. Kind 0 finishes a friend confirmation, kind 1 finishes an admin confirmation that
 * stores the returned senior user, and any other kind finishes a request rejection that deletes
 * the request locally. Every branch first checks that the fragment still has an activity, then
 * dismisses progress and pops the back stack from the fragment's view.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.ConfirmAdminRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactResponseConsumer implements Consumer {
    public final int kind;
    public final ContactFragment fragment;

    public ContactResponseConsumer(ContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ContactFragment friendFragment = this.fragment;
                ResponseBody responseBody = (ResponseBody) value;
                int mode = ContactFragment.DEFAULT_MODE;
                if (friendFragment.getActivity() != null) {
                    // The analytics event fires only for the first contact ever added; the
                    // preference is set right after, so later confirmations skip it.
                    if (!friendFragment.appSettings3.isContactAdded()) {
                        FirebaseAnalytics.getInstance(friendFragment.getActivity()).logEvent("action_contact_added_1", new Bundle());
                        friendFragment.appSettings3.setContactAdded(true);
                    }
                    friendFragment.dismissProgress();
                    Toast.makeText(friendFragment.getActivity(), R.string.friend_confirmed, Toast.LENGTH_SHORT).show();
                    friendFragment.popBackStackFromView(friendFragment.getView());
                }
                return;
            case 1:
                final ContactFragment contactFragment = this.fragment;
                final Response response = (Response) value;
                final int defaultMode = ContactFragment.DEFAULT_MODE;
                if (contactFragment.getActivity() != null) {
                    try {
                        JsonElement seniorUser = ((ConfirmAdminRequest) response.getData()).getSeniorUser();
                        LocalUserRepository profileRepository = contactFragment.userRepo;
                        // The senior user is re-parsed from its Gson string form into an org.json
                        // object so the isMySenior flag can be added before it is saved under the
                        // current user's id.
                        JSONObject userJsonObj = new JSONObject(seniorUser.toString());
                        try {
                            userJsonObj.put("isMySenior", true);
                            profileRepository.saveUserJson(userJsonObj, profileRepository.preferences.getUserId());
                        } catch (JSONException innerException) {
                            FirebaseCrashlytics.getInstance().recordException(innerException);
                        }
                    } catch (JSONException parseException) {
                        parseException.printStackTrace();
                    }
                    contactFragment.dismissProgress();
                    Toast.makeText(contactFragment.getActivity(), R.string.admin_confirmed, Toast.LENGTH_SHORT).show();
                    contactFragment.popBackStackFromView(contactFragment.getView());
                }
                return;
            default:
                ContactFragment requestFragment = this.fragment;
                ResponseBody rejectBody = (ResponseBody) value;
                int requestMode = ContactFragment.DEFAULT_MODE;
                if (requestFragment.getActivity() != null) {
                    // The request id comes from the "from_request" fragment argument, so this
                    // branch needs the fragment to have been opened with arguments; without them
                    // getArguments() is null and this throws.
                    requestFragment.userRepository.deleteById(requestFragment.getArguments().getString("from_request"));
                    requestFragment.dismissProgress();
                    requestFragment.popBackStackFromView(requestFragment.getView());
                }
        }
    }

}
