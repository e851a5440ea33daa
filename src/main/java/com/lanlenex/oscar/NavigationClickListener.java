/*
 * Top-bar buttons of BaseFragment, told apart by kind: 0 the unread-notification counter opens the
 * notification centre, 1 the assistant button opens the voice assistant.
 */
package com.lanlenex.oscar;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public NavigationClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.navigateWithDirections(new AppNavDirections.ActionNavNotificationsFragment());
        } else {
            fragment.navigateWithDirections(AppNavDirections.actionGlobalAssistant());
        }
    }
}
