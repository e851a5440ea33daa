/*
 * Plain holder for a browser favourite's icon path, display name and URL. It is built either empty
 * and filled through setters, or all at once through the three-argument constructor.
 */
package com.lanlenex.oscar.model;

@SuppressWarnings("WeakerAccess")
public class BrowserFavourite {
    private String iconPath;
    private String name;
    private String url;

    public BrowserFavourite() {
    }

    public BrowserFavourite(String iconPath, String name, String url) {
        this.iconPath = iconPath;
        this.name = name;
        this.url = url;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Includes all three fields with each value quoted; null fields print as null.
     */
    @Override
    public String toString() {
        return "BrowserFavourite{" +
                "iconPath='" + iconPath + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
