/*
 * Row contract for ShortcutsAdapter; getType becomes the view type, where 2 selects the title
 * layout.
 */
package com.lanlenex.oscar.apps.browser;

public interface BrowserItem {

    int getType();
}
