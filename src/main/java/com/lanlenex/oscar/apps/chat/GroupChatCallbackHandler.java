/*
 * One callback object for the group chat screen with two roles. As an RxJava Consumer it hides the
 * sending progress. As a ValueCallback it enables or dims the attach and call buttons based on a
 * Boolean.
 */
package com.lanlenex.oscar.apps.chat;

import android.view.View;

import com.lanlenex.oscar.adapters.ConversationAdapter;
import com.lanlenex.oscar.helper.ValueCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class GroupChatCallbackHandler implements ValueCallback, ConversationAdapter.ItemListener, Consumer {
    public final GroupChatFragment fragment;

    public GroupChatCallbackHandler(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Registered as the error consumer of the message send request, so a failed send hides the
     * progress indicator.
     */
    @Override
    public void accept(Object obj) {
        fragment.sendProgress.setVisibility(View.GONE);
    }

    @Override
    public void invoke(Object obj) {
        Boolean enabled = (Boolean) obj;
        // Null is treated like false: both buttons drop to half alpha and are disabled.
        if (enabled != null && enabled) {
            fragment.sendImageButton.setAlpha(1.0F);
            fragment.sendImageButton.setEnabled(true);
            fragment.callButton.setAlpha(1.0F);
            fragment.callButton.setEnabled(true);
        } else {
            fragment.sendImageButton.setAlpha(0.5F);
            fragment.sendImageButton.setEnabled(false);
            fragment.callButton.setAlpha(0.5F);
            fragment.callButton.setEnabled(false);
        }
    }
}
