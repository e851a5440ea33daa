/*
 * Reads the in-app browser's navigation arguments from a Bundle into a string-keyed map: a
 * required start URL and app ID, three integer settings and two string settings. Missing optional
 * entries get fixed defaults, so all seven keys are present after fromBundle. The getters, equals,
 * hashCode and toString all read this map.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;

public class BrowserFragmentArgs {
    public final HashMap values;
    public BrowserFragmentArgs() {
        values = new HashMap();
    }
    @SuppressWarnings("unchecked")
    public static BrowserFragmentArgs fromBundle(Bundle bundle) {
        BrowserFragmentArgs __result = new BrowserFragmentArgs();
        // The URL is checked with this helper, while app_id below is checked with containsKey.
        // Either failure throws IllegalArgumentException, because neither argument has a default.
        if (!androidx.appcompat.app.a0.hasArgument(BrowserFragmentArgs.class, bundle, "url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        } else {
            String url;
            // A present key holding null or a non-String value yields null here, which the next
            // check rejects.
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            } else {
                __result.values.put("url", url);
            }
        }
        // app_id follows the same rules as url: it must be present and must not be null.
        if (!bundle.containsKey("app_id")) {
            throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
        } else {
            String appId;
            appId = bundle.getString("app_id");
            if (appId == null) {
                throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
            } else {
                __result.values.put("app_id", appId);
            }
        }
        // getInt returns 0 when the key holds a value of another type, so a wrongly typed entry
        // reads like an absent one. Example: a bundle holding only url and app_id yields 0 for all
        // three integer settings and "[]" for bookmarks and whitelist.
        if (bundle.containsKey("bookmark_enabled")) {
            int bookmarkEnabled;
            bookmarkEnabled = bundle.getInt("bookmark_enabled");
            __result.values.put("bookmark_enabled", bookmarkEnabled);
        } else {
            __result.values.put("bookmark_enabled", 0);
        }
        if (bundle.containsKey("navigation_enabled")) {
            int navigationEnabled;
            navigationEnabled = bundle.getInt("navigation_enabled");
            __result.values.put("navigation_enabled", navigationEnabled);
        } else {
            __result.values.put("navigation_enabled", 0);
        }
        if (bundle.containsKey("fixed_domain")) {
            int fixedDomain;
            fixedDomain = bundle.getInt("fixed_domain");
            __result.values.put("fixed_domain", fixedDomain);
        } else {
            __result.values.put("fixed_domain", 0);
        }
        // A present key mapped to null is stored as null; the "[]" default applies only when the
        // key is absent. The whitelist below follows the same rule.
        if (bundle.containsKey("bookmarks")) {
            String bookmarks;
            bookmarks = bundle.getString("bookmarks");
            __result.values.put("bookmarks", bookmarks);
        } else {
            __result.values.put("bookmarks", "[]");
        }
        if (bundle.containsKey("whitelist")) {
            String whitelist;
            whitelist = bundle.getString("whitelist");
            __result.values.put("whitelist", whitelist);
        } else {
            __result.values.put("whitelist", "[]");
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) values.get("url");
    }

    @SuppressWarnings("unchecked")
    public String getAppId() {
        return (String) values.get("app_id");
    }

    @SuppressWarnings("unchecked")
    public int getBookmarkEnabled() {
        // Unboxes the stored Integer. On an instance made with the no-argument constructor the map
        // is empty, so this throws NullPointerException. Instances from fromBundle always hold the
        // key.
        return (int) values.get("bookmark_enabled");
    }

    @SuppressWarnings("unchecked")
    public int getNavigationEnabled() {
        return (int) values.get("navigation_enabled");
    }

    @SuppressWarnings("unchecked")
    public int getFixedDomain() {
        return (int) values.get("fixed_domain");
    }

    @SuppressWarnings("unchecked")
    public String getBookmarks() {
        return (String) values.get("bookmarks");
    }

    @SuppressWarnings("unchecked")
    public String getWhitelist() {
        return (String) values.get("whitelist");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && BrowserFragmentArgs.class == object.getClass()) {
            BrowserFragmentArgs that = (BrowserFragmentArgs) object;
            if (values.containsKey("url") != that.values.containsKey("url")) {
                return false;
            }
            // String entries are compared null-safely.
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (values.containsKey("app_id") != that.values.containsKey("app_id")) {
                return false;
            }
            if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                return false;
            }
            if (values.containsKey("bookmark_enabled") != that.values.containsKey("bookmark_enabled")) {
                return false;
            }
            // Integer settings are compared by value after unboxing.
            if (getBookmarkEnabled() != that.getBookmarkEnabled()) {
                return false;
            }
            if (values.containsKey("navigation_enabled") != that.values.containsKey("navigation_enabled")) {
                return false;
            }
            if (getNavigationEnabled() != that.getNavigationEnabled()) {
                return false;
            }
            if (values.containsKey("fixed_domain") != that.values.containsKey("fixed_domain")) {
                return false;
            }
            if (getFixedDomain() != that.getFixedDomain()) {
                return false;
            }
            if (values.containsKey("bookmarks") != that.values.containsKey("bookmarks")) {
                return false;
            }
            if (getBookmarks() != null ? !getBookmarks().equals(that.getBookmarks()) : that.getBookmarks() != null) {
                return false;
            }
            if (values.containsKey("whitelist") != that.values.containsKey("whitelist")) {
                return false;
            }
            if (getWhitelist() != null ? !getWhitelist().equals(that.getWhitelist()) : that.getWhitelist() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in order as 31 times the running result plus the field's hash, with
        // a null string adding 0. The order therefore matters: swapping two fields' values changes
        // the result.
        int result = 1;
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        result = 31 * result + getBookmarkEnabled();
        result = 31 * result + getNavigationEnabled();
        result = 31 * result + getFixedDomain();
        result = 31 * result + (getBookmarks() != null ? getBookmarks().hashCode() : 0);
        result = 31 * result + (getWhitelist() != null ? getWhitelist().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BrowserFragmentArgs{"
                + "url=" + getUrl()
                + ", appId=" + getAppId()
                + ", bookmarkEnabled=" + getBookmarkEnabled()
                + ", navigationEnabled=" + getNavigationEnabled()
                + ", fixedDomain=" + getFixedDomain()
                + ", bookmarks=" + getBookmarks()
                + ", whitelist=" + getWhitelist()
                + "}";
    }
}
