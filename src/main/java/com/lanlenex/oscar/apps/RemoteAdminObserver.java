/*
 * Reacts to three live-data streams of the remote admin screen, chosen by mode: mode 0 shows or
 * hides the progress indicator from a busy flag, mode 1 reports that the service is unavailable
 * and leaves the screen, and any other mode shows the loaded user.
 */
package com.lanlenex.oscar.apps;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;

public final class RemoteAdminObserver implements Observer {

    public final int mode;
    public final RemoteAdminFragment fragment;

    public RemoteAdminObserver(RemoteAdminFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                // Auto-unboxing in the if below throws NullPointerException if the stream ever
                // emits null.
                Boolean busy = (Boolean) o;
                if (busy) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgress();
                }
                return;
            }
            case 1:
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                fragment.navigateUp();
                return;
            default:
                fragment.showUser((FullUser) o);
        }
    }
}
