/*
 * LiveData observer tied to a screen, told apart by kind: 0 a call's activity flag for a
 * BaseFragment's view (disabled while a call is active, enabled again after it), 1 and 3 a call
 * participant's speaking flag for its call screen (the participant redrawn), 2 the call
 * clock's end-of-call text for an UnlimitedGroupCallFragment (asked in its dialog, whose button
 * keeps the call), 4 the call
 * centre's clients for the MainActivity (kept in the ClientsViewModel, their number shown on the
 * clientAlerts tab's badge).
 */
package com.lanlenex.oscar;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.AbstractCallFragment;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.viewmodels.ClientsViewModel;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public final class ScreenObserver implements Observer {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ScreenObserver(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 4) {
            List<FullUser> clients = (List<FullUser>) value;
            MainActivity activity = (MainActivity) argument;
            if (clients == null) {
                return;
            }
            ((ClientsViewModel) target).users = clients;
            if (activity.bottomNavigation != null) {
                activity.bottomNavigation.setBadgeCount("clientAlerts", clients.size());
            }
            return;
        }
        if (kind == 1 || kind == 3) {
            ((AbstractCallFragment) target).updateVideoView((CallParticipantHolder) argument);
            return;
        }
        if (kind == 2) {
            UnlimitedGroupCallFragment call = (UnlimitedGroupCallFragment) target;
            if (call.dialog == null) {
                call.dialog = new MaterialAlertDialogBuilder(call.requireActivity()).setMessage((String) value).setCancelable(false)
                        .setPositiveButton(R.string.continue_string, (d, which) -> new androidx.constraintlayout.motion.widget.v(call, argument, 22).run()).show();
            } else {
                call.dialog.setMessage((String) value);
            }
            return;
        }
        BaseFragment fragment = (BaseFragment) target;
        if (Boolean.TRUE.equals(value)) {
            fragment.disableView((View) argument);
        } else {
            fragment.enableView((View) argument);
        }
    }
}
