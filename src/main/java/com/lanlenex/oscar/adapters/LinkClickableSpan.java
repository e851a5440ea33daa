/*
 * Clickable span for one link inside a chat message. ConversationAdapter creates one for each link
 * it detects, and the span is underlined when drawn. On click it uses the adapter's link detector
 * and config to choose where the link opens. It also uses the adapter's chat callback, which must
 * be a GroupChatFragment.
 */
package com.lanlenex.oscar.adapters;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.webview.OscarWebViewActivity;

public class LinkClickableSpan extends ClickableSpan {

    public final String url;
    public final ConversationAdapter adapter;

    public LinkClickableSpan(ConversationAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Links that isHttpUrl rejects always go to the fragment's link opener (appSettings.openUri). HTTP links go
        // there only when the config asks for links to open outside the app; otherwise they open
        // in the in-app browser.
        if (adapter.linkDetector.isHttpUrl(url)) {
            if (adapter.appSettings.getConfig().isOpenWebLinksExternally()) {
                GroupChatFragment fragment = (GroupChatFragment) adapter.chatCallback;
                fragment.appSettings.openUri(fragment.getActivity(), Uri.parse(url));
            } else {
                // Open the link inside the in-app browser
                GroupChatFragment fragment = (GroupChatFragment) adapter.chatCallback;
                // The link goes in as the "url" query parameter of the browser base URI, and a
                // trailing & is appended before the result is stored as the app's URL.
                Uri uri = GroupChatFragment.APP_OPEN_URI.buildUpon().appendQueryParameter("url", url).build();
                FragmentActivity activity = fragment.getActivity();
                String userId = fragment.session.getUserId();
                String title = fragment.getString(R.string.browser);
                UserApp app = UserApp.createEmpty(title);
                app.getAppData().setUrl(uri.toString() + "&");
                // The web view activity receives an empty app entry titled with the browser
                // string, admin mode off, and the current user's ID.
                Intent intent = new Intent(activity, OscarWebViewActivity.class);
                intent.putExtra("app", app);
                intent.putExtra("isInAdminMode", false);
                intent.putExtra("userID", userId);
                fragment.startActivity(intent);
            }
        } else {
            GroupChatFragment fragment = (GroupChatFragment) adapter.chatCallback;
            fragment.appSettings.openUri(fragment.getActivity(), Uri.parse(url));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
