/*
 * Handles long presses on conversation rows and returns whether the press was consumed.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.Objects;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final ConversationsAdapter.ConversationViewHolder holder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        boolean handled;
        // -1 is RecyclerView.NO_POSITION, seen while the row is being removed or laid out. In that
        // case the press is not consumed.
        if (holder.getAdapterPosition() == -1) {
            handled = false;
        } else {
            LocalConversation conversation = holder.getParentAdapter().items.get(holder.getAdapterPosition());
            // Throws NullPointerException when the adapter has no callback.
            Objects.requireNonNull(holder.getParentAdapter().callback);
            // Returning true consumes the long press, so no normal click follows it.
            handled = true;
        }
        return handled;
    }

    public ConversationLongClickListener(ConversationsAdapter.ConversationViewHolder holder) {
        this.holder = holder;
    }
}
