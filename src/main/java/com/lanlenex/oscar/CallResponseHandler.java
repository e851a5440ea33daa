/*
 * Callbacks of BaseFragment, told apart by kind: 0 the "projectUpdated" broadcast (the fragment
 * reacts through handleIntent, as a new intent), 1 a view model's error (a short toast), 2 a view
 * model's completion (the wait indicator goes), 3 a view model's progress message (the wait
 * indicator with that text), 4 one of the fragment's viewsToToggle to disable, 5 the answer to a
 * "call me" request (the progress goes).
 */
package com.lanlenex.oscar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallResponseHandler implements ConnectivityRepository.Callback2, ValueCallback, Consumer {
    public final BaseFragment fragment;
    public final int kind;

    public CallResponseHandler(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onEvent(Intent intent) {
        fragment.handleIntent(intent);
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 1:
                fragment.showToast((Integer) value, Toast.LENGTH_SHORT);
                return;
            case 2:
                fragment.dismissProgress();
                return;
            case 3:
                fragment.showProgress((Integer) value);
                return;
            default:
                fragment.disableView((View) value);
        }
    }

    @Override
    public void accept(Object response) {
        fragment.dismissProgress();
    }
}
