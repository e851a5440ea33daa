/*
 * Packs several unrelated callbacks into one class: it implements five listener interfaces, and
 * the constructor's target plus the integer type decide which behaviour each entry point runs.
 * Each method casts target to the class it expects, so a caller must pair the type code with a
 * matching target or a ClassCastException is thrown at call time. accept and onEvent branch on
 * type, while invoke, onNavigationItemReselected and test ignore type and rely on the target
 * alone.
 */
package com.lanlenex.oscar.model;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.network.SocketService;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;
import com.lanlenex.oscar.webview.OscarWebViewActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class CallbackAdapter implements Predicate, ConnectivityRepository.Callback2, Consumer, BottomNavigationView.OnNavigationItemReselectedListener, ValueCallback {
    /**
     * Receiver of the callback; its runtime class must match the branch that type selects.
     */
    public final Object target;
    public final int type;

    public CallbackAdapter(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object value)
    {
        // Type 2 forwards the Intent to a Callback2 target, type 3 ignores the argument and emits
        // false on the weather repository's refresh event, and any other code treats the argument
        // as an error.
        switch (type) {
        case 2:
            {
                ((ConnectivityRepository.Callback2) target).onEvent((Intent) value);
            }

            return;
        case 3:
            {
                WeatherRepository weatherRepository = (WeatherRepository) target;
                weatherRepository.refreshEvent.postEvent(Boolean.valueOf(false));
            }
            return;
        default:
            {
                // In this branch, target must be a Context and value a Throwable; the error is
                // recorded with Crashlytics before a short toast is shown.
                Context context = (Context) target;
                Throwable throwable = (Throwable) value;

                FirebaseCrashlytics.getInstance().recordException(throwable);
                Toast.makeText(context, R.string.call_was_not_requested_error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    @Override
    public void invoke(Object value)
    {
        OscarWebViewActivity activity = (OscarWebViewActivity) target;
        Boolean transition = (Boolean) value;

        // Finishes the web activity only for Boolean true; null or false do nothing, and when
        // tracking is enabled the finish event is logged first.
        if (transition != null && transition) {
            if (activity.config.trackingEnabled) {
                activity.analytics.logEvent(activity, "webActivityFinished");
            }
            activity.finish();
        }
    }

    @Override
    public void onEvent(Intent intent)
    {
        switch (type) {
        case 1:
            {
                SocketService socketService = (SocketService) target;
                // Type 1 ignores the Intent and sends the fixed status 1 (online; the app sends 2
                // when it goes to the background).
                socketService.sendStatus(1);
            }
            return;
        default:
            {
                AccessibilityService targetService = (OscarAccessibilityService) target;
                targetService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            }
            return;
        }
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        OscarBottomNavigationMaterial bottomNavigation = (OscarBottomNavigationMaterial) target;

        // Scans the static menuEntries map for entries whose id matches the reselected item and
        // navigates to each key with a null argument; there is no break, so every matching entry
        // triggers navigation.
        for (Map.Entry<String, OscarBottomNavigationMaterial.MenuEntry> entry : OscarBottomNavigationMaterial.menuEntries.entrySet()) {
            String appKey = entry.getKey();
            OscarBottomNavigationMaterial.MenuEntry menuEntry = entry.getValue();

            if (menuEntry.id == item.getItemId()) {
                bottomNavigation.listener.navigateToApp(appKey, null);
            }
        }
    }

    @Override
    public boolean test(Object candidate)
    {
        // Matches the list element candidate against the target app by id, the same check updateApp
        // uses to find its entry.
        return UserToApps.hasSameIdForUpdate((UserApp) target, (UserApp) candidate);
    }
}
