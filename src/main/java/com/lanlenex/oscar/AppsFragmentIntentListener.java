/*
 * Redraws AppsFragment's grid when the apps view model asks for a reload (its reloadEvent) or the
 * local "picturesSaved" broadcast arrives while the fragment is resumed, so app cards that show
 * saved pictures or changed state are drawn anew.
 */
package com.lanlenex.oscar;

import android.content.Intent;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

public final class AppsFragmentIntentListener implements ValueCallback, ConnectivityRepository.Callback2 {
    public final AppsFragment fragment;

    public AppsFragmentIntentListener(AppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(Object value) {
        reload();
    }

    @Override
    public void onEvent(Intent intent) {
        reload();
    }

    private void reload() {
        if (fragment.appsAdapter != null) {
            fragment.appsAdapter.padWithPlaceholders();
        }
    }
}
