/*
 * View binding of a launcher app row: the root layout (a), its container (b), the name text (c)
 * and the icon (d), looked up once when the row is created.
 */
package androidx.browser.customtabs;

import android.view.View;

public final class f {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    public f(View root, View container, View content, View icon) {
        this.a = root;
        this.b = container;
        this.c = content;
        this.d = icon;
    }
}
