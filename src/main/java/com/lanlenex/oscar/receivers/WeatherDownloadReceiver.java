/*
 * Registered as a receiver and an Observer, but both callbacks do nothing beyond casting:
 * onReceive is empty, and onChanged casts its argument to Location, which throws
 * ClassCastException for any other non-null type.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.lifecycle.Observer;

public class WeatherDownloadReceiver extends BroadcastReceiver implements Observer {
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    @Override
    public void onChanged(Object o) {
        final Location location = (Location) o;
    }
}
