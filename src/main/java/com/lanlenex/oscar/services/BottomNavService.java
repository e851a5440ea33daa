/*
 * Runs a foreground service that draws the tab bar as an overlay window above other apps.
 * onStartCommand pulls dependencies from the application's AppComponent and reads the TabBar and
 * flags from the intent that createIntent builds. It then inflates and adds the overlay and
 * publishes the static bottomNavigationView. Finally it wires that view to tab listeners and to
 * repository events that show or hide it. onDestroy saves the window position, removes the overlay
 * and clears the static state that other classes read.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.uicomponents.DragTouchListener;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

public class BottomNavService extends DisposingService {

    /**
     * Raised only while an external floating bar runs; onDestroy lowers it only when the stopping
     * instance was itself started as an external bar.
     */
    public static boolean externalFloatingActive = false;
    public WindowManager windowManager;
    public boolean isExternalFloatingBar;

    /**
     * Static so OscarAccessibilityService can hide the bar while a keyboard is open; it is null
     * before inflation and again after onDestroy.
     */
    public static OscarBottomNavigationCustom bottomNavigationView;

    public View rootView;
    public ProjectConfigHolder appSettings;
    public String initialTab;
    public TabBar tabBar;
    public UserPreferences preferences;
    public VirtualCallState callManager;
    public AppLauncher appHelper;
    public ConnectivityRepository eventBus;

    /**
     * Because gravity is BOTTOM|LEFT, x and y here are offsets from the bottom-left corner of the
     * screen.
     */
    public WindowManager.LayoutParams params;

    public BottomNavService() {
    }

    /**
     * initTab is always put as null here, so intents from this factory never preselect a tab in
     * onStartCommand.
     */
    public static Intent createIntent(Context context, TabBar tabBar, boolean isExternalFloatingBar) {
        Intent intent = new Intent(context, BottomNavService.class);
        intent.putExtra("tabBar", tabBar);
        intent.putExtra("isExternalFloatingBar", isExternalFloatingBar);
        intent.putExtra("initTab", (String) null);
        return intent;
    }

    /**
     * Called from both onCreate and onStartCommand so the service is in the foreground as soon as
     * possible; the fixed id 1 means repeated calls update one notification rather than adding
     * more.
     */
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, "Oscar_bottom_nav_notification")
                    .setContentTitle("BottomNav")
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        // Both fields are set only after onStartCommand gets past its early returns, so a service
        // stopped for a null intent or a missing tabBar skips this cleanup.
        if (windowManager != null && rootView != null) {
            // The window's current layout params hold the position after any dragging; saving them
            // lets a later start with a configured span restore the bar where it was left.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();
            preferences.usersPrefs.edit()
                    .putInt("floatingTabBarX", params.x)
                    .putInt("floatingTabBarY", params.y)
                    .apply();
            windowManager.removeView(rootView);
        }

        if (isExternalFloatingBar) {
            externalFloatingActive = false;
        }

        bottomNavigationView = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // The system redelivers a null intent when it restarts this START_STICKY service after
        // killing it; without the extras there is nothing to draw, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Dependencies are fetched on each start command rather than in onCreate, so every start
        // replaces them.
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        preferences = appComponent.userPreferencesProvider.get();
        appHelper = appComponent.appLauncherProvider.get();
        callManager = appComponent.virtualCallStateProvider.get();
        eventBus = appComponent.connectivityRepositoryProvider.get();
        appSettings = appComponent.projectConfigHolderProvider.get();

        tabBar = intent.getParcelableExtra("tabBar");
        initialTab = intent.getStringExtra("initTab");
        isExternalFloatingBar = intent.getBooleanExtra("isExternalFloatingBar", false);

        // Checked before externalFloatingActive is raised, so an intent without a tab bar never
        // leaves that flag set.
        if(tabBar == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        if (isExternalFloatingBar) {
            externalFloatingActive = true;
        }

        // A repeated start command replaces the overlay and subscriptions from the previous one.
        if (windowManager != null && rootView != null) {
            windowManager.removeView(rootView);
        }
        disposables.clear();

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_bottom_nav, null);

        // Picks the overlay window type by API level; newer releases need TYPE_APPLICATION_OVERLAY
        // instead of TYPE_PHONE.
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets key input and touches outside the bar
        // reach the app beneath, while the lock-screen flags let the bar appear over the keyguard.
        int windowFlags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, windowFlags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;

        // A zero on either side means no span is set, so the bar stays full width at offset 0,0; a
        // span starting at 0 counts as unset too. Example: start 0.1 and end 0.9 on a 1080 px wide
        // screen give left 108 and width 864. A saved floatingTabBarX or floatingTabBarY overrides
        // the computed offset.
        if(tabBar.getStartPositionPercent() != 0 && tabBar.getEndPositionPercent() != 0){
            // Default horizontal position and width are fractions of the screen width
            double startPositionPercent = tabBar.getStartPositionPercent();
            int left = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * startPositionPercent);
            int[] coords = {
                    preferences.usersPrefs.getInt("floatingTabBarX", left),
                    preferences.usersPrefs.getInt("floatingTabBarY", 0)
            };
            params.x = coords[0];
            params.y = coords[1];
            double widthPercent = tabBar.getEndPositionPercent() - tabBar.getStartPositionPercent();
            params.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * widthPercent);
        }

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootView, params);

        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        // Published only after the window has been added, so other classes never reach a bar that
        // is not on screen.
        bottomNavigationView = rootView.findViewById(R.id.bottom_navigation_custom);

        // Only floating bars get drag handling, and the listener is given the whole rootView
        // rather than just the navigation view.
        if (tabBar.isFloating()) {
            DragTouchListener dragTouchListener = new DragTouchListener(rootView);
            bottomNavigationView.setDraggableExternalViewTouchListener(dragTouchListener);
        }


        bottomNavigationView.updateTabBar(tabBar, isExternalFloatingBar);
        bottomNavigationView.enableItems(true, true);
        if (initialTab != null) {
            bottomNavigationView.setSelectedItemId(initialTab);
        }

        bottomNavigationView.setExternalOnMenuItemSelectListener(new BottomNavTabListener(this));

        boolean debugMode = OscarApplication.debugMode;

        // The BaseActivity held in c_5 also receives tab selections when it implements
        // MenuActionListener; a null value fails instanceof and is skipped.
        BaseActivity bottomNavSelectListener = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
        if (bottomNavSelectListener instanceof BottomNavigationContract.MenuActionListener) {
            bottomNavigationView.setInternalOnMenuItemSelectListener((BottomNavigationContract.MenuActionListener) bottomNavSelectListener);
        }

        // Announces that the overlay is inflated, then keeps each event subscription in
        // disposables, the container inherited from DisposingService.
        eventBus.sendBroadcast(this, "externalBottomNavInflated");
        disposables.add(eventBus.observeEvent(this, "appClosed", new BottomNavShowCallback(this, 0)));
        disposables.add(eventBus.observeEvent(this, "projectUpdated", new BottomNavHideCallback(this, 0)));
        disposables.add(eventBus.observeEvent(this, "showExternalBar", new BottomNavShowCallback(this, 1)));
        disposables.add(eventBus.observeEvent(this, "hideExternalBar", new BottomNavHideCallback(this, 1)));
        // START_STICKY asks the system to restart the service after it is killed, which is why the
        // null-intent branch above exists.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
