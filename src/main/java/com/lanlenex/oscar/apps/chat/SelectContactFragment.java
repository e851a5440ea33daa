/*
 * Lets the user pick contacts, either for a new chat or for adding to an existing group, and keeps
 * the create button in step with the selection. The shared ChatViewModel holds the selected
 * participants set and the optional current groupChat. onCreateView subscribes to the view model's
 * events, builds the contact adapter over that same set, and starts observing contacts from the
 * contact DAO. updateCreateButtonText recomputes the label and enabled state and runs once at the
 * end of view creation. updateCreateButtonEnabled applies a nullable flag supplied by its caller.
 */
package com.lanlenex.oscar.apps.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.SelectContactAdapter;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.LogInEditorActionListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.helper.TextWatcherHelper;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.Set;

public class SelectContactFragment extends BaseFragment {

    public static final int CONTACTS_DEFAULT = 0;

    public ChatViewModel viewModel;

    public Button createButton;

    public RecyclerView contactsList;
    public EditText searchInput;
    public ImageView backButton;

    public SelectContactAdapter contactsAdapter;
    public DeviceContactsLoader contactRepository;

    /**
     * Picks the label and enabled state from two inputs: whether a group already exists, and how
     * many participants are selected. With no group, 0 selected disables the button with the plain
     * create label. Exactly 1 selected enables it, with the SMS label if the lookup below returns
     * an entry and the plain label if it does not. 2 or more selected enable it with the group
     * label. With an existing group the button always reads add participant and is enabled,
     * whatever the selection.
     */
    public final void updateCreateButtonText() {
        Set<GroupParticipant> participants = viewModel.participants;
        if (viewModel.groupChat == null) {
            if (participants.isEmpty()) {
                createButton.setEnabled(false);
                createButton.setText(getString(R.string.create_chat));
            } else if (participants.size() == 1) {
                // Only the null check on this result chooses between the two labels; both branches
                // enable the button.
                GroupParticipant first = (GroupParticipant) com.facebook.appevents.ml.h.firstOrNull(viewModel.participants,
                    androidx.room.e.D);
                if (first == null) {
                    createButton.setEnabled(true);
                    createButton.setText(getString(R.string.create_chat));
                } else {
                    createButton.setEnabled(true);
                    createButton.setText(getString(R.string.create_sms_chat));
                }
            } else {
                createButton.setEnabled(true);
                createButton.setText(getString(R.string.create_group_chat));
            }
        } else {
            createButton.setText(getString(R.string.add_participant));
            createButton.setEnabled(true);
        }
    }

    /**
     * Null is ignored, so the button keeps its current state; true and false are passed on to
     * enableView and disableView.
     */
    public final void updateCreateButtonEnabled(@Nullable Boolean enabled) {
        if (enabled == null) {
            return;
        }

        if (enabled) {
            enableView(createButton);
        } else {
            disableView(createButton);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same dependency setup as the other chat fragments plus the contacts repository; all of
        // it must be in place before onCreateView runs.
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
        contactRepository = component.deviceContactsLoaderProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_chat_contact, container, false);
        // Scoped to the activity, so the selection made here and groupChat are the same objects
        // the group chat and participants screens use.
        viewModel = new ViewModelProvider(getActivity())
            .get(ChatViewModel.class);

        // The one-shot events are wrapped in EventObserver. All three observers use the view's
        // lifecycle owner, so they live as long as the view, not the fragment.
        viewModel.groupIdEvent.observe(getViewLifecycleOwner(), new EventObserver(new SelectContactClickListener(this), 0));
        viewModel.successEvent.observe(getViewLifecycleOwner(), new EventObserver(new SelectContactObserver(this, 0), 0));
        viewModel.isFullyLoaded.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 17));

        backButton = view.findViewById(R.id.ivBack);
        createButton = view.findViewById(R.id.btn_create_chat);
        contactsList = view.findViewById(R.id.rvContacts);
        searchInput = view.findViewById(R.id.etSearch);
        androidx.core.content.res.a.attachPressAnimation(backButton);

        createButton.setOnTouchListener(new ClickAnimationListener());
        backButton.setOnClickListener(new ClickListener(this, 10));
        createButton.setOnClickListener(new ViewClickDispatcher(this, 5));
        searchInput.setOnEditorActionListener(new LogInEditorActionListener(this, 1));
        TextWatcherHelper.addTextChangedListener(searchInput, new SelectContactObserver(this, 1));

        // The adapter and updateCreateButtonText both work on viewModel.participants, so they
        // always see the same selection.
        contactsAdapter = new SelectContactAdapter(new SelectContactClickListener(this),
            viewModel.participants);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        contactsList.setLayoutManager(layoutManager1);
        contactsList.setAdapter(contactsAdapter);

        ChatViewModel model = viewModel;
        LocalUserRepository userRepository = model.userRepository;
        String userId = model.preferences2.getUserId();
        // Two user ids go into the query: one from the repository's own session and one read from
        // the view model's session just above.
        userRepository.userDao.searchUsersLive("%", userRepository.preferences.getUserId(), userId)
            .observe(this, new ViewObserver(this, 13));

        // Sets the initial label and state before any selection change, so an empty selection with
        // no group starts out disabled.
        updateCreateButtonText();

        return view;
    }
}
