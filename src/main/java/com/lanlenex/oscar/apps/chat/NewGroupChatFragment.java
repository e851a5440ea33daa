/*
 * Screen for naming a new group chat. It inflates the layout, finds the back button, create button
 * and name input, preloads an active and an inactive icon, and attaches the click listeners and a
 * name text watcher. It also observes isLoading and toolbarTitle on the activity-scoped
 * ChatViewModel, which it shares with the other chat fragments of the same activity.
 */
package com.lanlenex.oscar.apps.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.v;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.helper.TextWatcherHelper;

public class NewGroupChatFragment extends BaseFragment {

    public ChatViewModel viewModel;

    public ImageView backButton;
    public ImageView createButton;

    public EditText nameInput;

    public TextView titleView;

    public Drawable activeIcon;

    public Drawable inactiveIcon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_group_chat,
                container, false);

        backButton = (ImageView) view.findViewById(R.id.ivBack);
        createButton = (ImageView) view.findViewById(R.id.ivCreateChat);
        nameInput = (EditText) view.findViewById(R.id.etName);
        titleView = (TextView) view.findViewById(R.id.tvTitle);

        // Both icons are loaded before the listeners and the text watcher are built with this
        // fragment, so they already exist when those callbacks run.
        activeIcon = getResources().getDrawable(R.drawable.circle_grass_green);
        inactiveIcon = getResources().getDrawable(R.drawable.circle_inactive_grey);

        androidx.core.content.res.a.attachPressAnimation(backButton);
        androidx.core.content.res.a.attachPressAnimation(createButton);

        backButton.setOnClickListener(new ClickListener(this, 8));

        createButton.setOnClickListener(
                new ViewClickDispatcher(this, 3));

        TextWatcherHelper
                .addTextChangedListener(nameInput, new v(this, 29));

        // viewModel is assigned after the listeners are built but before onCreateView returns, so
        // it is set before any user interaction can occur.
        viewModel = new ViewModelProvider(getActivity()).get(
                ChatViewModel.class);

        // Like GroupChatFragment, the owner passed here is getViewLifecycleOwner(), so each
        // observer pair added on onCreateView is removed when its view is destroyed.
        viewModel.isLoading
                .observe(getViewLifecycleOwner(), new ViewObserver(this, 11));

        viewModel.toolbarTitle
                .observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 16));

        return view;
    }
}
