/*
 * One installed app offered in the add-app list: its label, icon, package name and item type.
 */
package com.lanlenex.oscar.model;

import android.graphics.drawable.Drawable;

public class AddAppItem {
    private String name;
    private Drawable icon;
    private String packageName;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
