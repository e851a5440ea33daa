/*
 * Section-title row whose getType of 2 selects the title layout in ShortcutsAdapter.
 */
package com.lanlenex.oscar.apps.browser;

public class ShortcutsTitleItem implements BrowserItem {

    /**
     * Passed to TextView.setText as an int, so it is a string resource id; toString prints that
     * number.
     */
    public int title;

    public ShortcutsTitleItem(int title) {
        this.title = title;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShortcutsTitle{");
        sb.append("title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 2;
    }
}
