/*
 * Callbacks of BaseFragment, told apart by kind: 0 a connectivity change (the fragment's
 * viewsToToggle follow it through setViewsEnabled), 1 a view model's busy flag (true shows the
 * wait indicator, false takes it away), 2 a view model's message (shown in a dialog), 3 one of the
 * viewsToToggle to enable, 4 a failed "call me" request (progress off, the error shown through
 * handleError).
 */
package com.lanlenex.oscar;

import android.view.View;

import com.lanlenex.oscar.helper.ValueCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class SeniorHomeCallbackListener implements ValueCallback, Consumer {
    public final BaseFragment fragment;
    public final int kind;

    public SeniorHomeCallbackListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgress();
                }
                return;
            case 2:
                fragment.showMessageDialog((Integer) value);
                return;
            case 3:
                fragment.enableView((View) value);
                return;
            default:
                BaseFragment.setViewsEnabled(fragment, (Boolean) value);
        }
    }

    @Override
    public void accept(Object throwable) {
        fragment.dismissProgress();
        fragment.handleError((Throwable) throwable);
    }
}
