/*
 * View binding of a launcher app row (layout fragment_apps_launcher): the root layout, its
 * container, the name text (content) and the icon, looked up once when the row is created.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;

public final class FragmentAppsLauncherBinding {
    public final View root;
    public final View container;
    public final View content;
    public final View icon;

    public FragmentAppsLauncherBinding(View root, View container, View content, View icon) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.icon = icon;
    }
}
