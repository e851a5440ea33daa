/*
 * Handles one of two LiveData feeds for AdminModeFragment, picked by the type set at construction.
 * Type 0 takes a loaded user response and stores its settings' apps array for the fragment's user
 * on the repository's disk executor. Any other type takes a Throwable, records it with
 * Crashlytics, shows a loading-error toast and posts a delayed task built with the fragment.
 */
package com.lanlenex.oscar.apps;

import android.os.Handler;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Observes data load results and errors for AdminModeFragment
 */
public final class AdminModeResponseObserver implements Observer {
    public final int type;
    public final AdminModeFragment fragment;

    public AdminModeResponseObserver(AdminModeFragment adminModeFragment, int type) {
        this.type = type;
        this.fragment = adminModeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                AdminModeFragment adminModeFragment = this.fragment;
                DataLoadResponse response = (DataLoadResponse) obj;
                JsonElement apps = response.getUser().getSettings() == null ? null
                        : response.getUser().getSettings().getAsJsonArray("apps");
                // Apps are stored only when present and while the user manager still has the
                // fragment's user id; otherwise the response is dropped.
                if (apps != null && adminModeFragment.appId.equals(adminModeFragment.adminViewModel2.userId)) {
                    try {
                        // The Gson element is printed back to JSON text and parsed as an org.json
                        // array; a parse failure is only printed, and nothing is stored.
                        JSONArray array = new JSONArray(apps.toString());
                        LocalUserRepository repository = adminModeFragment.repository2;
                        String userId = adminModeFragment.appId;
                        // Stores the apps of the user on a background thread
                        repository.executor.diskIO.execute(new androidx.room.q(repository, userId, array, 12));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default:
                AdminModeFragment adminModeFragment = this.fragment;
                Throwable th = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th);
                Toast.makeText(adminModeFragment.getActivity(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                // A Handler built with no argument binds to the current thread's looper, so the
                // delayed task runs on the observer's thread after 1000 ms.
                new Handler().postDelayed(new androidx.activity.f(adminModeFragment, 10), 1000);
                return;
        }
    }
}
