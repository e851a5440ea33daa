/*
 * A vertical LinearLayoutManager for the message list that runs one extra step after each layout
 * pass, and only while the fragment's isLoading flag is set.
 */
package com.lanlenex.oscar.apps.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GroupChatLayoutManager extends LinearLayoutManager {
    public final GroupChatFragment fragment;

    public GroupChatLayoutManager(GroupChatFragment fragment,
        @NonNull Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // When the message list changed, post a follow-up to the list after layout
        GroupChatFragment _fragment = fragment;
        // The flag is set in GroupChatDataObserver when the adapter count differs from the new
        // page list size. Nothing here clears it, so every layout pass while it stays true posts
        // again.
        if (_fragment.isLoading) {
            _fragment.messagesView.post(new androidx.activity.d(this, 22));
        }
    }
}
