/*
 * Shared click listener with no state, used through its single INSTANCE, which passes the clicked
 * view's context to ConnectivityHelper.showNotConnected.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public final class ContextClickListener implements View.OnClickListener {
    public static final ContextClickListener INSTANCE = new ContextClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AppListAdapter.GridViewHolder.defaultType2;
        ConnectivityHelper.showNotConnected(view.getContext());
    }
}
