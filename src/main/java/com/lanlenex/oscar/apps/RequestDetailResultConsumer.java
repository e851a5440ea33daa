/*
 * Reacts to a successful request-detail call on a RequestDetailFragment and picks the follow-up
 * from the mode given at construction. Mode 0 closes the progress display, replaces the add button
 * with the info text and the done and undo buttons, and broadcasts "addedPosition" with the list
 * position and cancel set to false. Any other mode broadcasts "friendRequestCancel" with the
 * sender and contact ids. Both broadcasts go through LocalBroadcastManager, so only receivers in
 * this app process get them.
 */
package com.lanlenex.oscar.apps;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.functions.Consumer;

public final class RequestDetailResultConsumer implements Consumer<okhttp3.ResponseBody> {

    public final int mode;
    public final RequestDetailFragment fragment;

    public RequestDetailResultConsumer(RequestDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(okhttp3.ResponseBody response) {
        switch (mode) {
            case 0 -> {
                fragment.dismissProgress();
                // Skipped when the fragment has no activity, because the broadcast manager is
                // obtained from it; the progress is still dismissed first.
                if (fragment.getActivity() != null) {
                    fragment.addButton.setVisibility(View.GONE);
                    fragment.requestInfoText.setVisibility(View.VISIBLE);
                    fragment.doneButton.setVisibility(View.VISIBLE);
                    fragment.undoButton.setVisibility(View.VISIBLE);

                    Intent intent = new Intent("addedPosition");
                    intent.putExtra("position", fragment.position);
                    intent.putExtra("cancel", false);
                    LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                }
            }
            default -> {
                //cancel invitation
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent("friendRequestCancel");
                    intent.putExtra("from", fragment.fromId);
                    intent.putExtra("to", fragment.contactId);
                    LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
                }
            }
        }
    }
}
