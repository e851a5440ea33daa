/*
 * Handles taps for ContactFragment, with the branch fixed by the kind passed to the constructor.
 * Kinds 0 and 1 do the same thing: they clear lastRequestId and pop the back stack from the tapped
 * view. Every other kind logs a "message"/"ACTION" select-content event and opens group chat for
 * the fragment's senderId through DeepLinkRouter.navigateSafely.
 */
package com.lanlenex.oscar.apps.contacts;

import android.view.View;

import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public final class ContactActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactFragment fragment;

    public ContactActionClickListener(ContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactFragment contactFragment = this.fragment;
                contactFragment.lastRequestId = "";
                contactFragment.popBackStackFromView(view);
                return;
            case 1:
                ContactFragment requestFragment = this.fragment;
                requestFragment.lastRequestId = "";
                requestFragment.popBackStackFromView(view);
                return;
            default:
                ContactFragment chatFragment = this.fragment;
                int mode = ContactFragment.DEFAULT_MODE;
                AnalyticsLogger.logSelectContent("message", "ACTION");
                // The second argument is passed as null, so only senderId identifies the chat to
                // open.
                GroupChatNavArgs action = new GroupChatNavArgs(chatFragment.senderId, null);
                DeepLinkRouter.navigateSafely(chatFragment.getNavController(), action);
        }
    }
}
