/*
 * Declares the operations a bottom navigation view offers to its callers, the MenuActionListener
 * callbacks for each tab, and TabBarKey for comparing configurations. TabBarKey wraps either an
 * items list or a TabBar, and EMPTY_KEY is one shared instance whose fields implementations
 * overwrite and compare against.
 */
package com.lanlenex.oscar.util.uicomponents.bottomnavigation;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.TabBar;

import java.util.List;

/**
 * Interface that defines how to interact with bottom navigation.
 */

public interface BottomNavigationContract {

	/**
	 * Compares an items list and a TabBar together; a key built with one constructor leaves the
	 * other field null.
	 */
	class TabBarKey {
		public List<String> items;
		public TabBar tabBar;

		public TabBarKey() {
		}

		public TabBarKey(List<String> items) {
			this.items = items;
		}

		public TabBarKey(TabBar tabBar) {
			this.tabBar = tabBar;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TabBarKey that = (TabBarKey) o;
            // Each field matches when both sides are null or equals returns true, so keys built
            // from equal lists are equal.
            return !(items != null ? !items.equals(that.items) : that.items != null)
                    && !(tabBar != null ? !tabBar.equals(that.tabBar) : that.tabBar != null);
        }

		@Override
		public int hashCode() {
			int result = items != null ? items.hashCode() : 0;
			// Uses the same fields as equals, with null counting as 0.
			result = 31 * result + (tabBar != null ? tabBar.hashCode() : 0);
			return result;
		}
	}

	/**
	 * The reference is final but its fields are public and set by implementations, so every user
	 * of the interface shares this state.
	 */
	public static final TabBarKey EMPTY_KEY = new TabBarKey();


	/**
	 * Receives a call for the tab that was tapped.
	 */
	interface MenuActionListener {
		void onDashboardSelected();

		void onAccountSelected();

		void onRidesSelected();

		void onNotificationsSelected();

		void onSettingsSelected();

		void onUserSelected(String contactType, UserApp userApp);

		void onContactsSelected();

		void onAlertsSelected();

		void navigateToApp(String appType, UserApp clientToLaunchFor);

		void onClientsSelected();

		void onCallRequestsSelected();
		
		void onCurrentRideSelected();
	}

	void selectFirstItem(boolean fromActivityOnBack);

	boolean isItemSelected(String type);

	void reset();

	void setVisible(boolean visible);

	boolean isVisible();

	void refreshItems(List<String> items);

	String getSelectedItemCode();

	void setShouldRemainHidden(boolean shouldRemainHidden);

	String getSelectedItemType();

	float getViewY();

	int getViewHeight();

	int getViewId();

	float getViewX();

	int getViewWidth();

	boolean isFirstItemSelected();

	public boolean hasTab(String code);

	public void updateTabBar(TabBar tabbarfrmloaduser, boolean fromActivityOnBack);

	boolean isSameTabBar(TabBar tabBar);

	boolean isItemsEnabled();

	void setBadgeCount(String id, int count);

	void enableItems(boolean enabled, boolean fromActivityOnBack);

	boolean isSameItems(List<String> setItemsKey);

	void setTabBar(TabBar tabBar);

	void setCurrentItemChecked(boolean checked);

	void setup(List<String> items);

	void setSelectedItemId(String id);

	void setInternalOnMenuItemSelectListener(MenuActionListener listener);

	void setIsInAppGuideRunning(boolean isInAppGuideRunning);

	boolean isHidden();
}
