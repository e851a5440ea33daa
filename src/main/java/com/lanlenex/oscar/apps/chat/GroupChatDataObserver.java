/*
 * Three observers for the group chat screen, chosen by type. Type 0 applies per-message seen data
 * to the conversation adapter. Type 1 rebuilds the avatar row from the group's users and creates
 * the paged message LiveData the first time. The default type hands each new page list to the
 * adapter. Type 1 registers a type 2 observer on the paged list, so the chain runs from group
 * users to messages to a one-time mark-as-seen. The fragment fields messagesLiveData, isLoading
 * and hasLoaded are shared state along this chain.
 */
package com.lanlenex.oscar.apps.chat;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.lanlenex.oscar.adapters.ConversationAdapter;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationDataSource;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GroupChatDataObserver implements Observer {
    public final int type;
    public final GroupChatFragment fragment;

    public GroupChatDataObserver(GroupChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                List<SeenMessageData> seenList = (List<SeenMessageData>) obj;
                // Keyed by message id; if the list holds the same id twice, the later entry wins.
                HashMap<String, SeenMessageData> seenById = new HashMap<>();
                for (SeenMessageData data : seenList) {
                    seenById.put(data.getMessageID(), data);
                }
                ConversationAdapter adapter = fragment.messageAdapter;
                // Collect the message ids whose seen state changed
                HashSet<String> changedIds = new HashSet<>();
                // The union of old and new ids covers messages that gained, lost or changed their
                // seen data.
                changedIds.addAll(adapter.seenData.keySet());
                changedIds.addAll(seenById.keySet());
                Iterator<String> iterator = changedIds.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    SeenMessageData previous = adapter.seenData.get(id);
                    SeenMessageData current = seenById.get(id);
                    // An id is dropped only when its old entry exists and equals the new one. For
                    // example, old {a:x, b:y} and new {a:x, c:z} leave b and c to update.
                    if (previous != null && previous.equals(current)) {
                        iterator.remove();
                    }
                }
                adapter.seenData = seenById;
                for (String id : changedIds) {
                    // Only ids that have a holder in holdersById are updated here; the others
                    // are skipped.
                    ConversationAdapter.MessageViewHolder holder = adapter.holdersById.get(id);
                    if (holder != null) {
                        adapter.bindSeenBy(holder, id);
                    }
                }
                return;
            }
            case 1: {
                List<FullUser> users = (List<FullUser>) obj;
                // Returns early when the fragment is detached, when users is null, or before the
                // group is loaded, because the avatar rules depend on the group type.
                if (fragment.getActivity() == null || users == null || fragment.viewModel.groupChat == null) {
                    return;
                }
                // Cleared first so each new emission replaces the avatars instead of adding to
                // them.
                fragment.participantsLayout.removeAllViews();
                boolean oneToOne = fragment.viewModel.groupChat.isOneToOne();
                for (FullUser user : users) {
                    // In one-to-one chats the current user's own avatar is left out; group chats
                    // show every member.
                    if (oneToOne && fragment.session.isCurrentUser(user.getUserID())) {
                        continue;
                    }
                    String avatarUrl = user.getAvatarUrl();
                    FragmentActivity activity = fragment.getActivity();
                    CircularImageView avatarView = new CircularImageView(activity);
                    // Each avatar is 32 dp square with a 2 dp border, converted to pixels for the
                    // current screen.
                    avatarView.setStroke(ScreenUtils.convertDpToPx(2, fragment.getActivity()), Color.WHITE);
                    int width = ScreenUtils.convertDpToPx(32, fragment.getContext());
                    int height = ScreenUtils.convertDpToPx(32, fragment.getContext());
                    avatarView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    fragment.participantsLayout.addView(avatarView);
                    com.bumptech.glide.Glide.with(fragment).load(avatarUrl)
                            .error(2131231056).into(avatarView);
                }
                ConversationAdapter adapter = fragment.messageAdapter;
                adapter.members = users;
                // notifyDataSetChanged makes every row bind again with the new user list.
                adapter.notifyDataSetChanged();
                // Build the paged message list once
                if (fragment.messagesLiveData == null) {
                    ChatViewModel viewModel = fragment.viewModel;
                    ChatRepository chatRepository = viewModel.contactRepository;
                    String groupId = viewModel.groupId;
                    androidx.paging.DataSource.Factory<Integer, com.lanlenex.oscar.db.model.ConversationItem> dataSourceFactory =
                            chatRepository.chatDao.getConversationItemsDataSource(groupId);
                    com.facebook.internal.logging.monitor.f.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
                    PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20)
                            .setEnablePlaceholders(true).setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
                    ConversationDataSource boundaryCallback = new ConversationDataSource(chatRepository);
                    // Pages are fetched on the IO executor and delivered on the main thread.
                    fragment.messagesLiveData = new LivePagedListBuilder<>(dataSourceFactory, config)
                            .setBoundaryCallback(boundaryCallback)
                            .setFetchExecutor(androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor()).build();
                }
                fragment.messagesLiveData.observe(fragment, new GroupChatDataObserver(fragment, 2));
                return;
            }
            default: {
                PagedList pagedList = (PagedList) obj;
                if (pagedList == null) {
                    return;
                }
                // True when the new list size differs from the adapter's current count;
                // GroupChatLayoutManager reads this flag after layout. For example, 40 items shown
                // and 60 arriving sets it to true.
                fragment.isLoading = fragment.messageAdapter.getItemCount() != pagedList.size();
                pagedList.size();
                fragment.messageAdapter.submitList(pagedList);
                // Mark the group as seen on the first loaded page
                if (!fragment.hasLoaded && fragment.getArguments() != null) {
                    String groupId = GroupChatFragmentArgs.fromBundle(fragment.getArguments()).getGroupId();
                    fragment.viewModel.markAsSeen(groupId);
                    // hasLoaded limits this to once per fragment instance. Without arguments it
                    // stays false, and the next page list tries again.
                    fragment.hasLoaded = true;
                }
                return;
            }
        }
    }
}
