/*
 * Handles screen saver alarm broadcasts. A true screen_saver_show extra sends a showScreenSaver
 * broadcast through the connectivity repository. A false or missing extra finishes the referenced
 * activity, but only when it is a ScreenSaverActivity.
 */
package com.lanlenex.oscar.apps.screensaver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.ScreenSaverActivity;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

public class ScreenSaverReceiver extends BroadcastReceiver {

	public ConnectivityRepository repository;

	@Override
	public void onReceive(Context context, Intent intent) {
		AppComponent appComponent = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
		this.repository = appComponent.connectivityRepositoryProvider.get();

		// A missing extra defaults to false, so such an intent is treated as a request to close.
		boolean show = intent.getBooleanExtra("screen_saver_show", false);
		if (show) {
			repository.sendBroadcast(context, "showScreenSaver");
		} else {
			Activity activity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
			if (activity instanceof ScreenSaverActivity) {
				activity.finish();
			}
		}
	}
}
