/*
 * Builds a bottom navigation bar from a list of tab codes, mapping each code through the static
 * menuEntries table to a menu id, icon and title. setup adds items to the menu, and refreshItems
 * rebuilds the menu while trying to keep the current selection. Taps are routed through
 * handleMenuSelection to the registered MenuActionListener, which also records selectedItem for
 * later code lookups and re-checking. The last items list or tab bar passed in is written into the
 * shared EMPTY_KEY, and isSameItems and isSameTabBar compare against it. Badges are added as an
 * extra child view on an item.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.util.ProjectConfigHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link BottomNavigationView} wrapper that builds its menu items from configured tab codes.
 */

public class OscarBottomNavigationMaterial extends BottomNavigationView implements BottomNavigationContract {

	/**
	 * Holds Android resource ids: the menu item id, the drawable for its icon and the string for
	 * its title.
	 */
	public static class MenuEntry {
		public int id;
		public int icon;
		public int title;

		public MenuEntry(int id, int icon, int title) {
			this.id = id;
			this.icon = icon;
			this.title = title;
		}
	}

	public ProjectConfigHolder config;
	public MenuActionListener listener;

	public MenuItem selectedItem;
	public boolean itemsEnabled;

	/**
	 * Maps tab codes to entries; both lookups and the reverse search in getSelectedItemCode depend
	 * on menu ids being unique across entries.
	 */
	public static Map<String, MenuEntry> menuEntries = new HashMap<>();

	static {
		menuEntries.put("dashboard", new MenuEntry(R.id.menu_dashboard, R.drawable.ic_dashboard_black_24dp,
				R.string.bottom_menu_dashboard));
		menuEntries.put("contacts", new MenuEntry(R.id.menu_contacts, R.drawable.ic_contacts_black_24dp,
				R.string.contacts));
		menuEntries.put("notifications", new MenuEntry(R.id.menu_notifications, R.drawable.ic_alert,
				R.string.notifications));
		menuEntries.put("settings", new MenuEntry(R.id.menu_settings, R.drawable.ic_settings_black_24dp,
				R.string.settings));
		menuEntries.put("callRequests", new MenuEntry(R.id.menu_call_requests, R.drawable.ic_phone_green,
				R.string.call_requests));
		menuEntries.put("clients", new MenuEntry(R.id.menu_clients, R.drawable.ic_person_black_24dp,
				R.string.tab_clients));
		menuEntries.put("clientAlerts", new MenuEntry(R.id.menu_alerts, R.drawable.ic_alert,
				R.string.alerts));
		menuEntries.put("rides", new MenuEntry(R.id.menu_rides, R.drawable.ic_info_black_24dp,
				R.string.bottom_menu_rides));
		menuEntries.put("currentRide", new MenuEntry(R.id.menu_current_ride, R.drawable.ic_directions_car_black_24dp,
				R.string.bottom_menu_current_ride));
		menuEntries.put("account", new MenuEntry(R.id.menu_account, R.drawable.ic_account_black_24dp,
				R.string.tab_account));
	}

	public OscarBottomNavigationMaterial(Context context, AttributeSet attrs) {
		super(context, attrs);

		String mode = context.getString(R.string.labelVisibilityMode);
		// Any other resource value leaves the label mode set by the superclass and attributes.
		switch (mode) {
			case "labeled":
				this.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
				break;
			case "auto":
				this.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_AUTO);
				break;
		}

		// The application context must be an OscarApplication whose appComponent is an
		// AppComponent, or these casts throw.
		config = ((AppComponent) ((OscarApplication) getContext().getApplicationContext()).appComponent).
				projectConfigHolderProvider.get();
	}

	@Override
	public boolean isHidden() {
		return getVisibility() == View.GONE;
	}

	@Override
	public boolean isItemsEnabled() {
		return itemsEnabled;
	}

	public MenuEntry findEntry(String id) {
		return menuEntries.get(id);
	}

	@Override
	public boolean isItemSelected(String type) {
		MenuEntry entry = findEntry(type);
		// An unknown code gives false rather than an exception.
		return entry != null && getSelectedItemId() == entry.id;
	}

	@Override
	public void setShouldRemainHidden(boolean hidden) {
		if (hidden) {
			setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setVisible(boolean visible) {
		// When the configuration disables the tab bar, visibility is left as it is.
		if (config.getConfig().isTabBarEnabled()) {
			setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void selectFirstItem(boolean delay) {
		// Throws if the menu is empty, so setup must have added at least one item.
		setSelectedItemId(getMenu().getItem(0).getItemId());
	}

	@Override
	public void refreshItems(List<String> items) {
		setConfig(items);
		// Reads the id selected before the rebuild, which the later code tries to restore.
		int newId = this.getSelectedItemId();
		getMenu().clear();
		setup(items);
		// Reads the id the view selects after the menu is cleared and refilled.
		int oldId = this.getSelectedItemId();
		MenuItem menuOldItem = getMenu().findItem(oldId);
		setItemChecked(menuOldItem, false);
		MenuItem menuNewItem = this.getMenu().findItem(newId);
		selectedItem = menuNewItem;
		// If the earlier selection is not in the new items, the rebuilt selection stays checked
		// and is dispatched, so the listener must already be set.
		if (menuNewItem == null) {
			selectedItem = menuOldItem;
			if (menuOldItem != null) {
				menuOldItem.setChecked(true);
				handleMenuSelection(selectedItem);
			}
		} else {
			setItemChecked(menuNewItem, true);
		}
	}

	@Override
	public void setCurrentItemChecked(boolean checked) {
		setItemChecked(selectedItem, checked);
	}

	public void setItemChecked(MenuItem item, boolean checked) {
		if (item != null) {
			// Makes group 0 non-exclusive so this one item's checked state can be set directly,
			// then restores exclusive checking.
			OscarBottomNavigationMaterial.this.getMenu().setGroupCheckable(0, true, false);
			item.setChecked(checked);
			OscarBottomNavigationMaterial.this.getMenu().setGroupCheckable(0, true, true);
		}
	}

	@Override
	public String getSelectedItemCode() {
		String code = null;
		if (selectedItem != null) {
			// A linear reverse search of the map; it returns null when nothing has been selected
			// yet or the id belongs to no entry.
			for (Map.Entry<String, MenuEntry> entry : menuEntries.entrySet()) {
				if (entry.getValue().id == selectedItem.getItemId()) {
					code = entry.getKey();
					break;
				}
			}
		}
		return code;
	}

	@Override
	public String getSelectedItemType() {
		return getSelectedItemCode();
	}

	@Override
	public float getViewY() {
		return getY();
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
	public float getViewX() {
		// Uses the first child, the item container, so its X is relative to this view.
		View view = getChildAt(0);
		return view.getX();
	}

	@Override
	public int getViewWidth() {
		View view = getChildAt(0);
		return view.getMeasuredWidth();
	}

	@Override
	public boolean isFirstItemSelected() {
		MenuItem item = getMenu().getItem(0);
		return getSelectedItemId() == item.getItemId();
	}

	@Override
	public boolean isSameTabBar(TabBar tabBar) {
		TabBarKey key = new TabBarKey(tabBar);
		// EMPTY_KEY holds whatever setConfig last stored, so this is true only when its items are
		// null and its tabBar equals the argument.
		return EMPTY_KEY.equals(key);
	}

	@Override
	public void setBadgeCount(String id, int count) {
		MenuEntry entry = findEntry(id);
		if (entry == null) return;
		BottomNavigationItemView view = findViewById(entry.id);
		if (view == null) return;
		if (count > 0) {
			// Two children means the item has no badge yet; the inflated badge becomes child index
			// 2.
			if (view.getChildCount() == 2) {
				LayoutInflater layoutInflater =
						LayoutInflater.from(view.getContext());
				// Passing this as parent supplies layout params without attaching the view, so
				// addView can place it inside the item.
				View badge = layoutInflater.inflate(R.layout.bottom_nav_number_indicator, this,
						false);
				setBadgeText(badge, count);
				view.addView(badge);
			} else {
				setBadgeText(view, count);
			}
		} else {
			// A count of zero or less removes the badge at index 2 if one is there.
			if (view.getChildCount() > 2) {
				view.removeViewAt(2);
			}
		}
	}

	public final void setBadgeText(View view, int count) {
		TextView badgeTextView = view.findViewById(R.id.badge_text_view);
		// Above 99, for example 100, the text view switches to wrap content so all three digits
		// fit.
		if (count > 99) {
			ViewGroup.LayoutParams layoutParams = badgeTextView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			badgeTextView.setLayoutParams(layoutParams);
		}
		badgeTextView.setText(String.valueOf(count));
	}

	@Override
	public void reset() {
	}

	@Override
	public void enableItems(boolean enabled, boolean delay) {
		if (getMenu().size() == 0) return;
		setVisible(true);
		// Items are enabled or disabled one by one while the bar is made visible.
		for (int i = 0; i < getMenu().size(); i++) {
			getMenu().getItem(i).setEnabled(enabled);
		}
		// Forces visibility even when setVisible was blocked by the configuration.
		setVisibility(View.VISIBLE);
		// Always re-selects the first item after enabling or disabling.
		OscarBottomNavigationMaterial.this.setSelectedItemId(getMenu().getItem(0).getItemId());
		setSelected(true);
		itemsEnabled = enabled;
	}

	@Override
	public boolean isSameItems(List<String> items) {
		TabBarKey key = new TabBarKey(items);
		return EMPTY_KEY.equals(key);
	}

	@Override
	public boolean hasTab(String tabCode) {
		return false;
	}

	@Override
	public void updateTabBar(TabBar tabBar, boolean delay) {
	}

	@Override
	public void setTabBar(TabBar tabBar) {
	}

	public void setConfig(TabBar tabbar) {
		EMPTY_KEY.tabBar = tabbar;
	}

	public void setConfig(List<String> items) {
		EMPTY_KEY.items = items;
	}

	@Override
	public void setup(List<String> items) {
		setConfig(items);
		Menu menu = this.getMenu();
		for (int i = 0; i < items.size(); i++) {
			// Stops at the view's item limit counted over input positions, so unknown codes still
			// use a slot. With a limit of 3, ["dashboard", "x", "settings", "account"] adds
			// dashboard with order 0 and settings with order 2 only.
			if (this.getMaxItemCount() == i) {
				break;
			}
			String quicklink = items.get(i);
			MenuEntry entry = findEntry(quicklink);
			if (entry != null) {
				menu.add(0, entry.id, i, entry.title).setIcon(entry.icon);
			}
		}
	}

	@Override
	public void setInternalOnMenuItemSelectListener(MenuActionListener listener) {
		this.listener = listener;
		// Selected and reselected taps both dispatch, so tapping the current tab notifies the
		// listener again.
		if (listener != null) {
			this.setOnNavigationItemSelectedListener(
					menuItem -> handleMenuSelection(menuItem));

			this.setOnNavigationItemReselectedListener(
					menuItem -> handleMenuSelection(menuItem));
		} else {
			this.setOnNavigationItemSelectedListener(null);
			this.setOnNavigationItemReselectedListener(null);
		}
	}

	public void setExternalOnMenuItemSelectListener(MenuActionListener extListener) {
		// stub
	}

	public final boolean handleMenuSelection(MenuItem menuItem) {
		// Recorded before dispatch, even for ids with no case, so getSelectedItemCode and
		// setCurrentItemChecked see the last tapped item.
		selectedItem = menuItem;
		switch (menuItem.getItemId()) {
			case R.id.menu_dashboard:
				listener.onDashboardSelected();
				break;
			case R.id.menu_account:
				listener.onAccountSelected();
				break;
			case R.id.menu_rides:
				listener.onRidesSelected();
				break;
			case R.id.menu_notifications:
				listener.onNotificationsSelected();
				break;
			case R.id.menu_settings:
				listener.onSettingsSelected();
				break;
			case R.id.menu_contacts:
				listener.onContactsSelected();
				break;
			case R.id.menu_alerts:
				listener.onAlertsSelected();
				break;
			case R.id.menu_clients:
				listener.onClientsSelected();
				break;
			case R.id.menu_call_requests:
				listener.onCallRequestsSelected();
				break;
			case R.id.menu_current_ride:
				listener.onCurrentRideSelected();
				break;
			default:
				// Returning false from the selected listener leaves the item unselected in the
				// view.
				return false;
		}
		return true;
	}

	@Override
	public void setSelectedItemId(String id) {
		MenuEntry entry = findEntry(id);
		if (entry != null) {
			this.setSelectedItemId(entry.id);
		}
	}

	@Override
	public void setIsInAppGuideRunning(boolean appGuideRunning) {

	}

}
