/*
 * Shows the participants of one group chat in a vertical list and wires up its add and back
 * buttons. onAttach takes dependencies from the app component, and onCreate gets the ChatViewModel
 * shared with the hosting activity. onCreateView inflates the layout, starts loading the group
 * when arguments are present, and binds an adapter over the view model's participants set. Because
 * the view model is scoped to the activity, this screen and the other chat screens of that
 * activity work on the same participants set and group state.
 */
package com.lanlenex.oscar.apps.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.GroupParticipantAdapter;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;

public class ParticipantsFragment extends BaseFragment {
    public static final int PARTICIPANTS_DEFAULT = 0;

    /**
     * Scoped to the activity, so sibling chat fragments share it. It is created in onCreate
     * because onCreateView uses it right away.
     */
    public ChatViewModel viewModel;

    public RecyclerView participantsList;
    public GroupParticipantAdapter participantsAdapter;

    public ImageView addButton;
    public ImageView backButton;

    public UserPreferences sharedHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each field below is filled from a provider of the cast AppComponent. This must happen
        // before onCreate and onCreateView, which use these dependencies.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTracker();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        sharedHelper = component.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Using getActivity() as the owner returns the same ChatViewModel instance to every
        // fragment of this activity, instead of a fragment-private one.
        viewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_participants, container, false);
        addButton = view.findViewById(R.id.ivAddParticipant);
        backButton = view.findViewById(R.id.ivBack);
        participantsList = view.findViewById(R.id.participants);

        androidx.core.content.res.a.attachPressAnimation(addButton);

        androidx.core.content.res.a.attachPressAnimation(backButton);

        addButton.setOnClickListener(new ClickListener(this, 9));
        backButton.setOnClickListener(new ViewClickDispatcher(this, 4));

        // Without arguments there is no group id, so no group is loaded and the list starts from
        // whatever the shared participants set already holds.
        if (getArguments() != null) {
            String groupId = ParticipantsFragmentArgs.fromBundle(getArguments()).getGroupId();
            viewModel.loadGroupChat(groupId, new androidx.core.app.b(this, 29));
        }

        participantsList.setHasFixedSize(true);
        participantsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives viewModel.participants itself, the same set that
        // SelectContactFragment edits through the shared view model.
        participantsAdapter = new GroupParticipantAdapter(viewModel.participants,
            new ParticipantClickListener(this));
        participantsList.setAdapter(participantsAdapter);

        // The view, not the fragment, is the lifecycle owner here, so this observer stays
        // registered only until this view is destroyed.
        viewModel.getGroupUsers().observe(getViewLifecycleOwner(), new ViewObserver(this, 12));

        return view;
    }
}
