/*
 * Chat list screen that shows conversations in a RecyclerView through ConversationsAdapter, with
 * the fragment as click listener. onAttach fills the dependencies from AppComponent, and onCreate
 * gets the ChatViewModel shared with the activity and observes its group-id events. onCreateView
 * inflates the view only once, observes the current user from the user repository,
 * wires the new-chat and close buttons, and attaches the adapter.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ConversationsAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.HashSet;
import java.util.Set;

public class ConversationListFragment extends AppIdFragment implements ConversationsAdapter.ConversationClickListener {
    public static final String TAG = ConversationListFragment.class.getName();
    public View rootView;
    public View addNewChatButton;
    public ImageButton closeButton;
    public RecyclerView conversationList;
    public TextView noConversationText;
    public ConversationsAdapter conversationAdapter;
    public ChatViewModel chatViewModel;
    /**
     * A HashSet, so each conversation id is held at most once.
     */
    public Set<String> conversationIds = new HashSet<>();
    public LocalUserRepository userRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.apiService = component.apiRepositoryProvider.get();
        this.analyticsTracker = component.eventTracker();
        this.appSettings = component.appLauncherProvider.get();
        this.callManager = component.callRepository();
        this.callViewModel = component.virtualCallStateProvider.get();
        this.repository = component.connectivityRepositoryProvider.get();
        this.remoteConfig = component.projectConfigHolderProvider.get();
        this.userSettings = component.userPreferencesProvider.get();
        this.userRepository = component.userRepository2Provider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("ChatList");
        // Activity-scoped, so a group id event raised from another fragment of the same activity
        // reaches this one.
        this.chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        // Wrapped in EventObserver and bound to the fragment's lifecycle, so delivery stops once
        // the fragment is destroyed.
        this.chatViewModel.groupIdEvent.observe(this, new EventObserver(new androidx.core.app.b(this, 14), 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and every observer and listener are set up only on the first call; later calls
        // return the stored rootView.
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
            // The current-user observer is tied to the fragment's lifecycle rather than the
            // view's.
            this.userRepository.getCurrentUser()
                    .observe(this, new com.braintreepayments.api.d(this, 9));
            closeButton = rootView.findViewById(R.id.close);
            addNewChatButton = rootView.findViewById(R.id.add_new_chat);
            conversationList = rootView.findViewById(R.id.list);
            noConversationText = rootView.findViewById(R.id.no_conversation);
            addNewChatButton.setOnClickListener(new com.braintreepayments.api.b(this, 18));

            androidx.activity.e.attachPressAnimation(closeButton);
            closeButton.setOnClickListener(new ClickDispatcher(this, 12));
            // The adapter reports conversation clicks back to this fragment through
            // ConversationClickListener.
            conversationAdapter = new ConversationsAdapter(this);
            conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
            conversationList.setAdapter(conversationAdapter);
            // The stored conversations fill the list; the server's group list refreshes them.
            chatViewModel.messageRepository.conversationDao.getAllLive().observe(this, conversations -> {
                conversationAdapter.items.clear();
                conversationAdapter.items.addAll(conversations);
                conversationAdapter.notifyDataSetChanged();
                noConversationText.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            });
            chatViewModel.fetchGroupChatList(false);
        }
        return rootView;
    }

    @Override
    public void onConversationClick(com.lanlenex.oscar.db.model.LocalConversation conversation) {
        chatViewModel.groupIdEvent.postEvent(conversation.getGroupId());
    }

    @Override
    public String getScreenName() {
        return "ChatList";
    }
}
