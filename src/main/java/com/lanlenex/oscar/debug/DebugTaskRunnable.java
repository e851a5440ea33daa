/*
 * Runnable behind DebugFragment's other action rows and its log view, branching on type: 0 opens
 * ChangeBaseUrlActivity with the current server address and its secured flag, 1 shows the currency
 * of the device's locale, 2 drops the database as DebugActionRunnable does, and any other value
 * scrolls the log view to its end. It reads fields set in DebugFragment.onCreate and onCreateView.
 */
package com.lanlenex.oscar.debug;

import android.content.Intent;
import android.view.View;

import java.util.Currency;
import java.util.Locale;

public final class DebugTaskRunnable implements Runnable {
    public final int type;
    public final DebugFragment fragment;

    public DebugTaskRunnable(DebugFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Intent intent = new Intent(fragment.getActivity(), ChangeBaseUrlActivity.class);
                intent.putExtra("url", fragment.userSession.getHostUrl());
                intent.putExtra("secured", !fragment.userSession.networkPrefs.getBoolean("unsafe_host", false));
                fragment.startActivity(intent);
                return;
            }
            case 1:
                fragment.showToastMessage(Currency.getInstance(Locale.getDefault()).getCurrencyCode());
                return;
            case 2:
                fragment.executor.diskIO.execute(new DebugActionRunnable(fragment, 2));
                return;
            default:
                fragment.logScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
