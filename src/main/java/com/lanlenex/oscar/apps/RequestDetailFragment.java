/*
 * Shows one contact from a friend request or an email invitation and controls its add, done and
 * undo buttons. onCreate copies the navigation arguments into fields and registers a local
 * receiver for friendRequestCancel. onCreateView inflates the layout and picks either the
 * email-invite layout or the name-and-city layout, with button visibility set from isRequestDone.
 * When hasPendingRequest is set, it sends the friend request at once. Clicks and request results
 * are handled by listener and consumer classes that receive this fragment. The receiver is
 * unregistered in onDestroy, and the subscriptions are disposed in onStop.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.network.ApiRepository;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import io.reactivex.rxjava3.disposables.Disposable;

public class RequestDetailFragment extends BaseFragment {
    public Button addButton;
    public FrameLayout addButtonLayout;
    public Button doneButton;
    public TextView requestInfoText;
    public Button undoButton;
    public FrameLayout doneLayoutEmail;
    public Button doneEmailButton;
    public TextView nameText;
    public TextView cityText;
    public ImageView avatarImage;
    public String firstName;
    public String lastName;
    public String contactId;
    public String city;
    public String imageUrl;
    public String fromId;
    /**
     * From the add argument: true shows the request info, done and undo buttons; false shows only
     * the add button.
     */
    public boolean isRequestDone;
    /**
     * From the invite argument; when true, onCreateView sends the friend request right after
     * building the view and clears it, so a rebuilt view does not send it again.
     */
    public boolean hasPendingRequest;
    /**
     * From the email argument; it selects the invitation layout, which shows only the first name
     * and a fixed drawable.
     */
    public boolean isEmailInvite;
    /**
     * Sent back in the addedPosition broadcast when a request is cancelled.
     */
    public int position;
    /**
     * Both subscriptions are disposed in onStop, so a request still in flight when the screen
     * stops never delivers its result.
     */
    public Disposable requestSubscription;
    public Disposable secondSubscription;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, every field keeps its default: null strings, false flags and position
        // 0.
        if (getArguments() != null) {
            RequestDetailFragmentArgs args = RequestDetailFragmentArgs.fromBundle(getArguments());
            this.firstName = args.getFirst();
            this.lastName = args.getLast();
            this.contactId = args.getId();
            this.city = args.getCity();
            this.isRequestDone = args.getAdd();
            this.imageUrl = args.getUrl();
            this.fromId = args.getOriginator();
            this.hasPendingRequest = args.getInvite();
            this.position = args.getPosition();
            this.isEmailInvite = args.getEmail();
        }
        // Registered in onCreate and removed in onDestroy, so the receiver stays active for the
        // fragment's whole lifetime, not just while it is visible.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.cancelReceiver, new IntentFilter("friendRequestCancel"));
        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");
    }

    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when both the from and to extras equal this screen's fromId and contactId.
            if (intent.getStringExtra("from").equals(fromId) && intent.getStringExtra("to").equals(contactId)) {
                // Restores the same button state onCreateView uses when isRequestDone is false.
                addButton.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.VISIBLE);
                requestInfoText.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
                // Broadcasts this screen's position with cancel set to true.
                Intent position = new Intent("addedPosition");
                position.putExtra("position", RequestDetailFragment.this.position);
                position.putExtra("cancel", true);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(position);
            }
        }
    };

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_request_contact_detail, viewGroup, false);
        this.avatarImage = inflate.findViewById(R.id.image);
        this.nameText = inflate.findViewById(R.id.name);
        this.cityText = inflate.findViewById(R.id.city);
        this.requestInfoText = inflate.findViewById(R.id.request_info);
        this.addButton = inflate.findViewById(R.id.add_button);
        this.addButtonLayout = inflate.findViewById(R.id.add_button_layout);
        this.doneButton = inflate.findViewById(R.id.done_button);
        this.undoButton = inflate.findViewById(R.id.undo_button);
        this.doneLayoutEmail = inflate.findViewById(R.id.done_layout_email);
        this.doneEmailButton = inflate.findViewById(R.id.done_button_email);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(2131231056);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer());
        // The same image options are used in both branches below.
        DisplayImageOptions avatarOptions = builder.build();
        if (this.isEmailInvite) {
            this.doneLayoutEmail.setVisibility(View.VISIBLE);
            this.doneEmailButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space of the regular buttons so the email layout doesn't shift.
            this.doneButton.setVisibility(View.INVISIBLE);
            this.undoButton.setVisibility(View.INVISIBLE);
            this.doneEmailButton.setOnClickListener(new RequestDetailActionListener(this, 0));
            this.nameText.setText(this.firstName);
            this.requestInfoText.setText(R.string.invitation_sent_to_email);
            ImageLoader.getInstance().displayImage("drawable://2131231056", this.avatarImage, avatarOptions);
        } else {
            // String concatenation turns a null lastName into the text "null".
            this.nameText.setText(this.firstName + " " + this.lastName);
            ImageLoader.getInstance().displayImage(this.imageUrl, this.avatarImage, avatarOptions);
            this.cityText.setText(this.city);
            if (this.isRequestDone) {
                this.addButton.setVisibility(View.GONE);
                this.addButtonLayout.setVisibility(View.GONE);
                this.requestInfoText.setVisibility(View.VISIBLE);
                this.doneButton.setVisibility(View.VISIBLE);
                this.undoButton.setVisibility(View.VISIBLE);
            } else {
                this.addButton.setVisibility(View.VISIBLE);
                this.addButtonLayout.setVisibility(View.VISIBLE);
                this.requestInfoText.setVisibility(View.GONE);
                this.doneButton.setVisibility(View.GONE);
                this.undoButton.setVisibility(View.GONE);
            }
            // These listeners are attached whichever state is shown; visibility alone decides
            // which buttons can be tapped.
            this.addButton.setOnClickListener(new RequestDetailActionListener(this, 1));
            this.doneButton.setOnClickListener(new RequestDetailClickListener(this, 1));
            this.undoButton.setOnClickListener(new RequestDetailActionListener(this, 2));
            // Shows a wait indicator first, then sends the request.
            if (this.hasPendingRequest) {
                this.hasPendingRequest = false;
                showPleaseWait();
                sendFriendRequest();
            }
        }
        ((RelativeLayout) inflate.findViewById(R.id.back)).setOnClickListener(new RequestDetailClickListener(this, 0));
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the receiver is removed while the activity reference is
        // still available.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cancelReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // disposeIfNeeded is inherited and is given both subscriptions, including one that may
        // never have been assigned.
        disposeIfNeeded(this.requestSubscription);
        disposeIfNeeded(this.secondSubscription);
    }

    public void sendFriendRequest() {
        ApiRepository apiRepository = this.apiService;
        String requestContactId = this.contactId;
        String requestFromId = this.fromId;
        // Passes the session token, then contactId, then fromId to friendRequest; applySchedulers
        // wraps the call, and the result and error consumers both get tag 0.
        this.requestSubscription = apiRepository.applySchedulers(apiRepository.apiService.friendRequest(apiRepository.userSession.getCookie(), requestContactId, requestFromId)).subscribe(new RequestDetailResultConsumer(this, 0), new RequestDetailErrorConsumer(this, 0));
    }
}
