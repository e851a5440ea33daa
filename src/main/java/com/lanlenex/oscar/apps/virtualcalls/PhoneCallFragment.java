/*
 * The screen of a virtual phone call in progress in PhoneCallActivity: the other side's name and
 * picture from the arguments (number, callee name, callee avatar, call hash, incoming), the call
 * status and a hang-up button. onCreate takes the activity's CallViewModel, loads the call by its
 * hash when the view model holds none yet and attaches the call listener, so the talk timer starts
 * when the other side answers. An outgoing call (hash 0) is placed once through the virtual-call
 * client as a server call to the number (CallRequestListener attaches the listener once it is
 * placed, or shows the start error and closes the screen). The status line shows the view
 * model's combinedStatus (connecting, then the talk time); hanging up ends the call
 * (EndCallListener), and the activity closes when the call is completed.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.CallRequestListener;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.EndCallListener;
import com.lanlenex.oscar.databinding.FragmentPhoneCallBinding;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.events.EventObserver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrenor.client.NexmoCallHandler;

public class PhoneCallFragment extends BaseFragment {
    public PhoneCallFragmentArgs args;
    public CallViewModel viewModel;
    public FragmentPhoneCallBinding binding;
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = PhoneCallFragmentArgs.fromBundle(requireArguments());
        viewModel = new ViewModelProvider(requireActivity()).get(CallViewModel.class);
        if (args.getCallHash() == 0) {
            if (viewModel.phoneNumber == null) {
                viewModel.startCall(args.getNumber(), args.getCalleeName());
                viewModel.statusSource.setValue(getString(R.string.connecting));
                viewModel.callManager.nexmoClient.call(viewModel.phoneNumber, NexmoCallHandler.SERVER, new CallRequestListener(viewModel));
            }
            return;
        }
        if (viewModel.activeCall == null) {
            viewModel.loadCallById(args.getCallHash());
        }
        viewModel.attachCallListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_call, container, false);
        View view = binding.getRoot();
        String name = args.getCalleeName() != null ? args.getCalleeName() : args.getNumber();
        ((TextView) view.findViewById(R.id.user_name)).setText(name);
        if (args.getCalleeAvatar() != null) {
            ImageLoader.getInstance().displayImage(args.getCalleeAvatar(), (ImageView) view.findViewById(R.id.user_image));
        }
        statusView = view.findViewById(R.id.call_status);
        view.findViewById(R.id.decline_btn).setOnClickListener(v -> hangUp());

        viewModel.combinedStatus.observe(getViewLifecycleOwner(), status -> statusView.setText(status));
        viewModel.completedEvent.observe(getViewLifecycleOwner(), new EventObserver((ValueCallback<Boolean>) completed -> requireActivity().finish(), 0));
        return view;
    }

    /**
     * Without a call there is nothing to end, and the screen closes at once.
     */
    public final void hangUp() {
        if (viewModel.activeCall != null) {
            viewModel.activeCall.hangup(new EndCallListener(viewModel));
        } else {
            requireActivity().finish();
        }
    }
}
