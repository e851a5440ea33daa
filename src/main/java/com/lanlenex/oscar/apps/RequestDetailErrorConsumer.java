/*
 * Turns a failed request-detail call into feedback on a RequestDetailFragment. In mode 0 it closes
 * the progress display and, for a Retrofit HttpException, picks a toast by status code; a 409 also
 * switches the screen to its sent state and broadcasts the list position. Any other mode shows a
 * generic try-again toast. Nothing is shown when the fragment has no activity.
 */
package com.lanlenex.oscar.apps;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.R;

import io.reactivex.rxjava3.functions.Consumer;
import retrofit2.HttpException;

public final class RequestDetailErrorConsumer implements Consumer<Throwable> {

    public final int mode;
    public final RequestDetailFragment fragment;

    public RequestDetailErrorConsumer(RequestDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        switch (mode) {
            case 0 -> {
                fragment.dismissProgress();
                // Errors that are not an HttpException, such as network failures, only dismiss the
                // progress in mode 0 and show no message.
                if (fragment.getActivity() != null && (throwable instanceof HttpException)) {
                    switch (((HttpException) throwable).code()) {
                        case 400 ->
                                Toast.makeText(fragment.getActivity(), R.string.you_cannot_invite_yourself, Toast.LENGTH_SHORT).show();
                        case 403 ->
                                Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
                        // A 409 sets the same button layout as the success path in
                        // RequestDetailResultConsumer, and a toast still reports that the request
                        // was already sent.
                        case 409 -> {
                            fragment.addButton.setVisibility(View.GONE);
                            fragment.requestInfoText.setVisibility(View.VISIBLE);
                            fragment.doneButton.setVisibility(View.VISIBLE);
                            fragment.undoButton.setVisibility(View.VISIBLE);

                            Intent intent = new Intent();
                            intent.putExtra("position", fragment.position);
                            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);

                            Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT).show();
                        }
                        default ->
                                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            default -> {
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), R.string.unknown_error_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
