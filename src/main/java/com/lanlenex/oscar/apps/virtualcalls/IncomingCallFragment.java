/*
 * The screen of an incoming virtual phone call in PhoneCallActivity: the caller's name and
 * picture from the arguments (call hash, callee name, callee avatar), an accept and a decline
 * button. onCreate loads the call by its hash into the activity's CallViewModel and attaches its
 * listener; accepting answers the call (ClickListener kind 27), declining hangs it up
 * (ViewClickDispatcher kind 24). When the answer succeeds the view model's toggle event moves on
 * to the phone call screen (DispatchingListener kind 2); when the call ends the activity closes.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.IncomingCallArgs;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.events.EventObserver;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IncomingCallFragment extends BaseFragment {
    public IncomingCallArgs args;
    public CallViewModel viewModel;
    public View acceptButton;
    public View declineButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        args = new IncomingCallArgs(arguments.getInt("callHash"), arguments.getString("calleeName"), arguments.getString("calleeAvatar"));
        viewModel = new ViewModelProvider(requireActivity()).get(CallViewModel.class);
        viewModel.loadCallById(args.getCallHash());
        viewModel.attachCallListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_incoming_call, container, false);
        ((TextView) view.findViewById(R.id.user_name)).setText(args.getCalleeName());
        if (args.getCalleeAvatar() != null) {
            ImageLoader.getInstance().displayImage(args.getCalleeAvatar(), (ImageView) view.findViewById(R.id.user_image));
        }
        acceptButton = view.findViewById(R.id.accept_btn);
        declineButton = view.findViewById(R.id.decline_btn);
        acceptButton.setOnClickListener(new ClickListener(this, 27));
        declineButton.setOnClickListener(new ViewClickDispatcher(this, 24));

        viewModel.toggleEvent.observe(getViewLifecycleOwner(), new EventObserver(new DispatchingListener(this, 2), 0));
        viewModel.completedEvent.observe(getViewLifecycleOwner(), new EventObserver((ValueCallback<Boolean>) completed -> requireActivity().finish(), 0));
        return view;
    }
}
