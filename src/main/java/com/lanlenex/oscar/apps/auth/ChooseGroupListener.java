/*
 * Forwards login state events to ChooseGroupFragment: onStateChanged is passed straight through,
 * and onProgress shows a short login_error toast whatever progress value arrives.
 */
package com.lanlenex.oscar.apps.auth;

import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

public class ChooseGroupListener implements StateListener {
    public final ChooseGroupFragment fragment;

    public ChooseGroupListener(ChooseGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged() {
        fragment.onStateChanged();
    }

    @Override
    public void onProgress(int progress) {
        BaseFragment baseFragment = this.fragment;
        int defaultArg = ChooseGroupFragment.DEFAULT_ARG;
        baseFragment.showToast(R.string.login_error, Toast.LENGTH_SHORT);
    }
}
