/*
 * Lays out a configurable bottom tab bar as a ConstraintLayout. updateTabBar turns each Tab of a
 * TabBar into an inflated item view placed between two guidelines at the tab's start and end
 * percentages, and stores the items both in a list and in a map keyed by app id. Taps go through
 * onTabClick, which picks the internal or external MenuActionListener from the current activity,
 * updates selectedTab and activates one item while deactivating the rest. The static currentKey in
 * BottomNavigationContract holds the last applied config, so isSameTabBar and isSameItems compare
 * against state shared by every instance.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.weather.ForwardingObserver;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.uicomponents.DragTouchListener;
import com.lanlenex.oscar.util.uicomponents.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OscarBottomNavigationCustom extends ConstraintLayout implements BottomNavigationContract {

    public static final int DEFAULT_ZERO = 0;

    public ProjectConfigHolder configProvider;
    public TabBar tabBar;
    public boolean useDefaultTab;
    /**
     * tabItems keeps tab order and tabItemsById gives lookup by app id; both are filled together
     * in updateTabBar and cleared together in setTabBar. If two tabs share an app id, the map
     * keeps the later one while the list keeps both.
     */
    public List<TabItem> tabItems = new ArrayList<>();
    public Map<String, TabItem> tabItemsById = new HashMap<>();

    public NotificationRepository eventBus;
    public RideRepository rideRepository;
    public DragTouchListener draggableTouchListener;
    public boolean inAppGuideRunning;
    /**
     * Set by onInterceptTouchEvent from the drag listener's result; when true, onTabClick skips
     * the selection and callback branch, so a drag that ends on a tab is not treated as a tap.
     */
    public boolean touchConsumed;

    public MenuActionListener internalListener;
    public MenuActionListener externalListener;

    public boolean tabsShown;
    public TabItem selectedTab;
    /**
     * While true, setVisible(true) is ignored, but setVisible(false) still hides the bar.
     */
    public boolean shouldRemainHidden;

    /**
     * The application context must be an OscarApplication, otherwise the cast throws; the
     * notification repository, ride repository and config holder all come from its app component.
     */
    public OscarBottomNavigationCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        this.eventBus = component.notificationRepositoryProvider.get();
        this.rideRepository = component.rideRepositoryProvider.get();
        this.configProvider = component.projectConfigHolderProvider.get();
    }

    /**
     * In an external context (see isExternalContext) taps go to externalListener, otherwise to
     * internalListener; either may be null, and callers check for that.
     */
    private MenuActionListener getOnMenuItemSelectListener() {
        return isExternalContext() ? externalListener : internalListener;
    }

    /**
     * Passed to the unread count source only for notificationCenter tabs in updateTabBar, and
     * passed to k on that source again in onDetachedFromWindow.
     */
    public Observer<Integer> badgeCountObserver = new ForwardingObserver(this, 2);

    public Observer<Boolean> visibilityObserver = new ViewObserver(this, 26);

    /**
     * Static, so the lambda in updateTabBar passes the owning bar in explicitly. The first branch
     * handles a re-tap on the selected tab; every other tap is dropped when a drag consumed the
     * touch.
     */
    public static void onTabClick(OscarBottomNavigationCustom custom, TabItem tabId, View view) {

        // If the tapped tab is already selected and is not a system button tab, navigate to its destination
        if((custom.selectedTab != null && custom.selectedTab.getAppId().equals(tabId.getAppId()))
                && !Tab.isSystemButtonTab(tabId.getAppId())
                && custom.tabBar.getTabs().size() != 1
                && custom.tabBar.isExternallyDisabled()) {
            MenuActionListener listener = custom.getOnMenuItemSelectListener();
            if (listener != null) {
                listener.navigateToApp(tabId.getAppId(), tabId.tab.getApp());
            }
        } else {
            if(!custom.touchConsumed) {
                // The selection is recorded only in the internal context, and only for non-system
                // tabs that are either not external or are the bar's single tab. For example, a
                // tap on an "http" tab in a three-tab bar leaves selectedTab unchanged.
                if(!Tab.isSystemButtonTab(tabId.tab.getApp().getAppType()) && !custom.isExternalContext() && (!custom.isExternalTab(tabId) || custom.tabBar.getTabs().size() == 1)) {
                    custom.selectedTab = tabId;
                }

                // If any listener is registered call onUserSelected() callback
                MenuActionListener listener = custom.getOnMenuItemSelectListener();
                if (listener != null) {
                    Tab tab = tabId.tab;
                    listener.onUserSelected(tab.getApp().getAppType(), tab.getApp());

                    // Highlighting happens only when a listener exists, so with no listener
                    // attached a tap may change selectedTab without changing which item looks
                    // active.
                    if (!Tab.isSystemButtonTab(tab.getApp().getAppType()) && !custom.isExternalTab(tabId)) {
                        custom.setActive(tabId);
                    }
                }
            }
        }
    }

    /**
     * Activates the item whose app id matches and deactivates all others. Passing null deactivates
     * every item and leaves selectedTab as it was, because selectedTab is only assigned on a
     * match.
     */
    private void setActive(TabItem tabId) {
        for (TabItem item : tabItems) {
            if (tabId != null && item.getAppId().equals(tabId.getAppId())) {
                item.activate();
                selectedTab = tabId;
            } else {
                item.deactivate();
            }
        }
    }

    /**
     * Back, external and browser tabs, single-tab bars and bars that are not externally disabled
     * skip the first branch; of those, only dashboard tabs still get highlighted. The simulated
     * click runs onTabClick before setActive, so listeners hear about the selection unless the
     * in-app guide is running, in which case the tab is only highlighted.
     */
    private void setSelectedItem(TabItem tabItem) {
        if(tabItem != null && !tabItem.tab.getApp().getAppType().equals("back") && !tabItem.tab.getApp().getAppType().equals("external") &&
                !tabItem.tab.getApp().getAppType().equals("browser") && this.tabBar.getTabs().size() != 1
                && this.tabBar.isExternallyDisabled()) {
            if (!inAppGuideRunning) {
                tabItem.view.performClick();
            }
            this.setActive(tabItem);
        } else if (tabItem != null && tabItem.tab.getApp().isAppType("dashboard")) {
            this.setActive(tabItem);
        }
    }

    private void setupBackgroundColor(TabBar tabBar) {
        // Color.parseColor throws IllegalArgumentException if the configured string is not a
        // parseable color.
        setBackgroundColor(Color.parseColor(tabBar.getBackgroundColor()));
    }
    @Override
    public boolean isHidden() {
        return getVisibility() == GONE;
    }

    @Override
    public boolean hasTab(String tabName) {
        return tabItemsById.containsKey(tabName);
    }

    @Override
    public void selectFirstItem(boolean select) {
        if (!tabItems.isEmpty()) {
            // Looks up the TabBar's default tab by its app id rather than taking the first list
            // entry; nothing happens if that id has no item or if select is false.
            TabItem item = tabItemsById.get(tabBar.getDefaultTab().getApp().getId());
            if (item != null && select) {
                setSelectedItem(item);
            }
        }
    }

    @Override
    public boolean isItemSelected(String code) {
        // A code matches either the selected tab's app id or its app type, so both
        // "notificationCenter" and that tab's own id report true.
        return selectedTab != null
                && (selectedTab.getAppId().equals(code) || selectedTab.tab.getApp().getAppType().equals(code));
    }

    @Override public boolean isSameTabBar(TabBar tabBar) {
        TabBarKey key = new TabBarKey(tabBar);
        return BottomNavigationContract.EMPTY_KEY.equals(key);
    }

    public void setConfig(TabBar config) {
        // These overloads mutate the static EMPTY_KEY shared by all instances, which is what
        // isSameTabBar and isSameItems compare against.
        BottomNavigationContract.EMPTY_KEY.tabBar = config;
    }

    public void setConfig(List tabs) {
        BottomNavigationContract.EMPTY_KEY.items = tabs;
    }

    @Override
    public void updateTabBar(TabBar tabBar, boolean useDefaultTab) {
        // The key is recorded before the null check, so a null TabBar still replaces the stored
        // config while leaving the views untouched.
        setConfig(tabBar);
        if(tabBar == null) {
            return;
        }
        this.tabBar = tabBar;
        this.useDefaultTab = useDefaultTab;
        setupBackgroundColor(tabBar);

        // Items are appended to the existing list and map, so a rebuild must first clear views and
        // collections, as setTabBar does.
        List<Tab> tabs = tabBar.getTabs();
        for(int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            TabItem item = new TabItem(tab);
            tabItems.add(item);
            tabItemsById.put(item.getAppId(), item);

            // Create start guideline
            Guideline startGuideline = createGuideline((float) tab.getStartPositionPercent());

            // Create end guideline
            Guideline endGuideline = createGuideline((float) tab.getEndPositionPercent());

            List<String> contentOrder = item.tab.getContentOrder();
            // The first entry of contentOrder picks the icon-on-top or label-on-top layout, so
            // contentOrder must hold at least one entry; any part not listed is then hidden.
            int layoutId = "icon".equals(contentOrder.get(0))
                    ? R.layout.item_bottom_nav_item_icon_top
                    : R.layout.item_bottom_nav_item_label_top;
            View navigationItem = inflate(getContext(), layoutId, null);

            if(!contentOrder.contains("icon")) {
                navigationItem.findViewById(R.id.icon).setVisibility(View.GONE);
            }

            if(!contentOrder.contains("label")) {
                navigationItem.findViewById(R.id.label).setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topToTop = 0;
            params.bottomToBottom = 0;
            params.leftToLeft = startGuideline.getId();
            params.rightToRight = endGuideline.getId();
            addView(navigationItem, params);
            // For example, an icon laid out at 48 by 40 with a multiplier of 1.25 becomes 60 by
            // 50; fractional results are truncated by the int cast, so 1.25 times 50.5 would give
            // 63.
            double percentScale = this.tabBar.getHeightMultiplier();
            item.view = navigationItem;

            if(item.view != null) {
                item.titleView = item.view.findViewById(R.id.label);
                item.titleView.setText(item.tab.getApp().getCard().getTitle());

                if(item.tab.isTextAllCaps()) {
                    item.titleView.setAllCaps(true);
                }

                item.iconView = item.view.findViewById(R.id.icon);
                Glide.with(item.iconView).load(item.tab.getApp().getCard().getIconUrl()).into(item.iconView);

                item.subtitleView = item.view.findViewById(R.id.badge);

                item.view.findViewById(R.id.blinkingIndicator);

                // Rounded corners as configured for the tab
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // Each corner radius appears twice because GradientDrawable takes an x and a y
                // radius per corner, in the order top-left, top-right, bottom-right, bottom-left.
                drawable.setCornerRadii(new float[] {
                        item.tab.getTopLeftRadius(), item.tab.getTopLeftRadius(),
                        item.tab.getTopRightRadius(), item.tab.getTopRightRadius(),
                        item.tab.getBottomRightRadius(), item.tab.getBottomRightRadius(),
                        item.tab.getBottomLeftRadius(), item.tab.getBottomLeftRadius()
                });

                item.view.setBackground(drawable);
                item.setSelectedState(false);

                item.scaleText(item.titleView, percentScale);
                item.scaleText(item.subtitleView, percentScale);

                int height = item.iconView.getLayoutParams().height;
                int width = item.iconView.getLayoutParams().width;

                ViewGroup.LayoutParams paramss = item.iconView.getLayoutParams();

                // Scales the icon size by the tab bar's height multiplier
                paramss.height = (int) (height * percentScale);
                paramss.width = (int) (width * percentScale);
                item.iconView.setLayoutParams(paramss);


                // New items start deactivated; enableItems or a later selection decides which one
                // is highlighted.
                item.deactivate();
            }

            navigationItem.setOnClickListener((v) -> {
                onTabClick(this, item, v);
            });

            String appType = tab.getApp().getAppType();
            // Only currentRide and notificationCenter tabs attach an observer; other app types
            // need no live data.
            switch (appType) {
                case "currentRide":
                    rideRepository.resultLiveData.observeForever(visibilityObserver);
                    break;
                case "notificationCenter":
                    eventBus.getUnreadCount().observeForever(badgeCountObserver);
                    break;
            }
        }
        // internalListener is cast to Activity here, so it must be set to an Activity before
        // updateTabBar reaches this line, or the cast fails.
        if(!tabBar.isExternallyDisabled() || tabItemsById.get("back") != null) {
            OscarAccessibilityService.showTurnOnDialog((Activity) internalListener, configProvider);
        }
    }

    @Override
    public void refreshItems(List tabItems) {

    }

    @Override
    public boolean isItemsEnabled() {
        return tabsShown;
    }

    /**
     * Only the app types "external" and "http" count as external; a null type counts as internal.
     */
    public final boolean isExternalTab(final TabItem tab) {
        if (tab.tab.getApp().getAppType() == null) {
            return false;
        } else {
            return tab.tab.getApp().getAppType().equals("external") ||
                    tab.tab.getApp().getAppType().equals("http");
        }
    }

    @Override
    public void setBadgeCount(String tabName, int count) {
        TabItem item = tabItemsById.get(tabName);
        if(item == null) {
            return;
        }

        // For example, a count of 150 switches the badge to wrap-content size and shows "150", a
        // count of 5 keeps the layout's own size, and 0 or a negative count hides the badge.
        if(count > 0) {
            item.subtitleView.setVisibility(View.VISIBLE);

            // Change the badge size
            if(count > 99) {
                ViewGroup.LayoutParams paramss = item.subtitleView.getLayoutParams();
                paramss.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                paramss.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                item.subtitleView.setLayoutParams(paramss);
            }

            item.subtitleView.setText(String.valueOf(count));
        } else {
            item.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableItems(boolean enable, boolean shouldSelectFirstItem) {
        // setVisible honours the config flag and shouldRemainHidden, and the requireNonNull loop
        // throws NullPointerException if any list entry is null.
        setVisible(true);
        for(int i = 0; i < tabItems.size(); i++) {
            Objects.requireNonNull(tabItems.get(i));
        }

        setVisibility(VISIBLE);
        // With useDefaultTab set, or when no first-item selection is wanted, every item is
        // deactivated; otherwise the default tab is selected through setSelectedItem. tabsShown is
        // what isItemsEnabled reports afterwards.
        if(useDefaultTab || !shouldSelectFirstItem) {
            setActive(null);
        } else {
            selectFirstItem(true);
            setSelected(true);
        }
        tabsShown = enable;
    }

    @Override
    public boolean isSameItems(List tabBarKey) {
        TabBarKey key = new TabBarKey(tabBarKey);
        return BottomNavigationContract.EMPTY_KEY.equals(key);
    }

    @Override
    public void setSelectedItemId(String tabId) {
        selectTab(tabId, null);
    }

    @Override
    public void setTabBar(TabBar tabBar) {
        setConfig(tabBar);
        // Clears views and both collections before rebuilding, then looks up the previously
        // selected app id in the new items and highlights it, or clears the highlight if that id
        // is gone.
        removeAllViews();
        tabItems.clear();
        tabItemsById.clear();
        updateTabBar(tabBar, useDefaultTab);
        selectedTab = selectedTab != null ? tabItemsById.get(selectedTab.getAppId()) : null;

        setActive(selectedTab);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Both observers are passed to k regardless of which tab types were present when the bar
        // was built.
        eventBus.getUnreadCount().removeObserver(badgeCountObserver);
        rideRepository.resultLiveData.removeObserver(visibilityObserver);
    }

    @Override
    public void setInternalOnMenuItemSelectListener(MenuActionListener listener) {
        this.internalListener = listener;
    }

    public void setExternalOnMenuItemSelectListener(MenuActionListener listener) {
        this.externalListener = listener;
    }

    public void setDraggableExternalViewTouchListener(DragTouchListener draggableTouchListener) {
        this.draggableTouchListener = draggableTouchListener;
        setOnTouchListener(draggableTouchListener);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        // When the project config disables the tab bar, this method never changes visibility in
        // either direction.
        if (configProvider.getConfig().isTabBarEnabled()) {
            int visibility = visible ? VISIBLE : GONE;

            if (visible && shouldRemainHidden) { return; }
            setVisibility(visibility);
        }
    }

    @Override
    public String getSelectedItemCode() {
        if(selectedTab != null) {
            return selectedTab.getAppId();
        }
        return null;
    }

    @Override
    public String getSelectedItemType() {
        if(selectedTab != null) {
            return selectedTab.tab.getApp().getAppType();
        }
        return null;
    }

    @Override
    public void setup(List tabItems) {

    }

    @Override
    public boolean isFirstItemSelected() {
        // Compares against the configured default tab's app id, not the first item in tab order.
        return selectedTab != null && isItemSelected(tabBar.getDefaultTab().getApp().getId());
    }

    @Override
    public int getViewHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getViewId() {
        return getId();
    }

    @Override
    public int getViewWidth() {
        return getMeasuredWidth();
    }

    @Override
    public float getViewX() {
        // Uses screen coordinates from getLocationOnScreen, not a position relative to the parent.
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        return location[0];
    }

    @Override
    public float getViewY() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void reset() {
        setVisibility(GONE);
    }

    @Override
    public void setIsInAppGuideRunning(boolean isRunning) {
        inAppGuideRunning = isRunning;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Always returns false, so child tab views still receive the event; the drag listener's
        // verdict is only stored for onTabClick to read.
        DragTouchListener listener = this.draggableTouchListener;
        if (listener != null) {
            touchConsumed = listener.onTouch(this, e);
        }
        return false;
    }

    public void selectTab(String tabName, String appId) {
        // Looks up by app id first and falls back to matching app type, narrowed by appId when
        // given. The loop keeps scanning, so the last matching tab wins, and with no match
        // setSelectedItem receives null and does nothing.
        TabItem item = tabItemsById.get(tabName);
        if(item == null) {
            for(TabItem it : tabItems) {
                if (it.tab.getApp().getAppType().equals(tabName)) {
                    if (appId == null || it.tab.getApp().getId().equals(appId)) {
                        item = it;
                    }
                }
            }
        }

        setSelectedItem(item);
    }

    @Override
    public void setCurrentItemChecked(boolean isChecked) {
        if(selectedTab != null) {
            // External tabs are never shown as checked, whatever isChecked says.
            if(isExternalTab(selectedTab)) {
                selectedTab.deactivate();
                return;
            }

            if(isChecked){
                selectedTab.activate();
            } else {
                selectedTab.deactivate();
            }
        }
    }

    public final boolean isExternalContext() {
        boolean debugMode = OscarApplication.debugMode;
        BaseActivity currentActivity = OscarApplication.getInstance().currentActivity;
        // True only when a non-main, non-call activity is in front and an external listener has
        // been set; a null current activity also counts as external if the listener exists.
        return !(currentActivity instanceof MainActivity)
                && !(currentActivity instanceof CallActivity)
                && externalListener != null;
    }

    @Override
    public void setShouldRemainHidden(boolean shouldRemainHidden) {
        this.shouldRemainHidden = shouldRemainHidden;
        // Setting the flag hides the bar at once, but clearing it does not show the bar again; a
        // later setVisible(true) is needed.
        if (shouldRemainHidden) { setVisible(!shouldRemainHidden); }
    }

    /**
     * Each guideline gets a fresh generated view id so the item's constraints in updateTabBar can
     * refer to it; it is added as a child of this layout.
     */
    public final Guideline createGuideline(float percent) {
        Guideline guideline = new Guideline(getContext());
        guideline.setId(generateViewId());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.orientation = 1;
        params.guidePercent = percent;
        addView(guideline, params);
        return guideline;
    }
}
