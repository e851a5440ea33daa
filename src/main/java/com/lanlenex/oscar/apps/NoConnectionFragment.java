/*
 * Screen laid over the activity's no_connection_layout while the device is offline (BaseActivity
 * adds it under the tag no_connection and removes it once connectivity is back). Its retry button
 * (ClickDispatcher 18) calls checkConnection, which turns the refresh icon through checkingEvent
 * (observed in onCreateView, handled by androidx.room.v 17 -> startRotationAnimation) and hands a
 * regained connection to the activity's onConnectionChanged, which removes this fragment.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.events.EventObserver;

public class NoConnectionFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;

    public View refreshIcon;
    public final EventLiveData<Boolean> checkingEvent = new EventLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_connection, container, false);
        refreshIcon = view.findViewById(R.id.refresh_icon);
        view.findViewById(R.id.retry_button).setOnClickListener(new ClickDispatcher(this, 18));
        checkingEvent.observe(getViewLifecycleOwner(), new EventObserver(new androidx.room.v(this, 17), 0));
        return view;
    }

    /**
     * Shows the check (animate) and asks the connectivity service once; only a connected network
     * is reported to the activity, an offline answer leaves the screen as it is.
     */
    public void checkConnection(boolean animate, boolean reportOffline) {
        checkingEvent.postEvent(animate);
        NetworkInfo info = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if ((connected || reportOffline) && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onConnectionChanged(connected);
        }
    }

    /**
     * Turns the refresh icon once around while show is true; false stops it.
     */
    public void startRotationAnimation(Boolean show, boolean once) {
        if (refreshIcon == null) {
            return;
        }
        if (!show) {
            refreshIcon.clearAnimation();
            return;
        }
        RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(once ? 0 : Animation.INFINITE);
        refreshIcon.startAnimation(rotation);
    }
}
