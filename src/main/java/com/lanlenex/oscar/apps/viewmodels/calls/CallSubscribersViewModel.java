/*
 * Holds the per-call subscriber and participant maps and the last orientation state that
 * OrientationTracker reads and updates. Its constructor fills the inherited dependencies from the
 * application's component.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.app.Application;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class CallSubscribersViewModel extends BaseViewModel {

    /**
     * Keyed by stream; OrientationTracker looks up the matching participant by the stream's name
     * in the participants map.
     */
    public Map<Stream, Subscriber> subscribers = new HashMap<>();
    public Map<String, CallParticipantHolder> participants = new HashMap<>();
    public int lastOrientation;
    public int rotation;

    public CallSubscribersViewModel(Application application) {
        super(application);
        // The Application must be an OscarApplication; any other type fails this cast with
        // ClassCastException.
        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        networkClient = component.apiRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        preferences = component.projectConfigHolderProvider.get();
        UserPreferences userPreferences = component.userPreferencesProvider.get();
    }
}
