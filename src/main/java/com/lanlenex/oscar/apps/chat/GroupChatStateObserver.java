/*
 * Reacts to two LiveData streams of the group chat screen, chosen by type. Type 0 shows or hides
 * the loading indicator from a Boolean, and any other type switches the call controls based on an
 * active call id.
 */
package com.lanlenex.oscar.apps.chat;

import android.view.View;

import androidx.lifecycle.Observer;

import com.braintreepayments.api.e5;

public final class GroupChatStateObserver implements Observer {
    public final int type;
    public final GroupChatFragment fragment;

    public GroupChatStateObserver(GroupChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                Boolean loading = (Boolean) obj;
                if (loading) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgress();
                }
                return;
            }
            default: {
                // The id comes from the active call query in GroupChatLoadHandler. Each new
                // non-null id replaces the join button's listener, so the button always targets
                // the latest call.
                String callId = (String) obj;
                // An ongoing call replaces the call button with a join button
                if (callId != null) {
                    fragment.callButton.setVisibility(View.GONE);
                    fragment.joinCallText.setVisibility(View.VISIBLE);
                    fragment.joinCallButton.setVisibility(View.VISIBLE);
                    fragment.joinCallButton.setOnClickListener(new e5(fragment, callId, 10));
                } else {
                    fragment.callButton.setVisibility(View.VISIBLE);
                    fragment.joinCallText.setVisibility(View.GONE);
                    fragment.joinCallButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
