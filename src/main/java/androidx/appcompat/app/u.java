/*
 * Static helpers that the shrinker gathered from the app's adapters and screens: a row view
 * inflated from its parent's context, and a one-entry bundle for analytics and account data.
 */
package androidx.appcompat.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class u {

    private u() {
    }

    /**
     * Inflates layout with the inflater of parent's context into root.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * A new bundle holding the one string.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
