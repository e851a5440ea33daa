/*
 * Handles a group id coming back from contact selection. An empty or null id re-enables the create
 * button, and any other id navigates to that group's chat.
 */
package com.lanlenex.oscar.apps.chat;

import com.lanlenex.oscar.adapters.SelectContactAdapter;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;

import java.util.Objects;

public final class SelectContactClickListener implements ValueCallback, SelectContactAdapter.SelectionHost {
    public final SelectContactFragment fragment;

    public SelectContactClickListener(SelectContactFragment selectContactFragment) {
        this.fragment = selectContactFragment;
    }

    @Override
    public void invoke(Object obj) {
        SelectContactFragment selectContactFragment = this.fragment;
        String groupId = (String) obj;
        int i = SelectContactFragment.CONTACTS_DEFAULT;
        Objects.requireNonNull(selectContactFragment);
        // Null and empty ids are treated alike: the button is re-enabled and there is no
        // navigation. The action class would reject a null id anyway.
        if (groupId == null || groupId.isEmpty()) {
            selectContactFragment.updateCreateButtonEnabled(Boolean.TRUE);
            return;
        }
        ActionNavSelectContactToNavGroupChat actionNavSelectContactToNavGroupChat = new ActionNavSelectContactToNavGroupChat(groupId);
        DeepLinkRouter.navigateSafely(selectContactFragment.navigateUpController(), actionNavSelectContactToNavGroupChat);
    }
}
