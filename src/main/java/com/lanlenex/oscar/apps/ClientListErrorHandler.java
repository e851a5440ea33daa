/*
 * Turns a failed client-list request into a generic error toast on the fragment's activity. Both
 * action codes show the same unknown_error_try_again message, and the Throwable is neither logged
 * nor shown.
 */
package com.lanlenex.oscar.apps;

import android.widget.Toast;

import com.lanlenex.oscar.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class ClientListErrorHandler implements Consumer {
    public final int action;
    public final ClientListFragment fragment;

    public ClientListErrorHandler(ClientListFragment clientListFragment, int action) {
        this.action = action;
        this.fragment = clientListFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The action code picks a branch, but both branches do the same work, so any code behaves
        // alike.
        switch (this.action) {
            case 0:
                ClientListFragment clientListFragment = this.fragment;
                Throwable th = (Throwable) obj;
                int i = ClientListFragment.DEFAULT_INT;
                Toast.makeText(clientListFragment.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
                return;
            default:
                ClientListFragment clientListFragment2 = this.fragment;
                Throwable th2 = (Throwable) obj;
                int i2 = ClientListFragment.DEFAULT_INT;
                Toast.makeText(clientListFragment2.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
