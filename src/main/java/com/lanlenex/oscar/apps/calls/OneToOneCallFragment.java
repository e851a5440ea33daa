/*
 * Shows a two-person call on top of AbstractCallFragment. Slot 0 holds this device's publisher
 * view and slot 1 the other person's subscriber view. While waiting, the other person's avatar
 * pulses; it stops pulsing when their video type changes, unless a screen share is active.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ImageOptionsFactory;

public class OneToOneCallFragment extends AbstractCallFragment {
    public com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
    public ImageView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any views are built, so the shared view model treats this as a one-to-one
        // call.
        callViewModel2.isOneToOne = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so a later onCreateView returns the same view tree instead of
        // inflating it again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            avatarView = rootView.findViewById(R.id.in_call_user_avatar);
            avatarOptions = ImageOptionsFactory.createImageOptions();
        }
        return rootView;
    }

    @Override
    public CallViewHolder initCallViews(View view) {
        CallViewHolder holder = new CallViewHolder();
        // Index 0 is this device and has no avatar or loader, so null fills those slots to keep
        // the lists aligned with publisherViews.
        holder.avatars.add(null);
        holder.avatars.add(view.findViewById(R.id.in_call_user_avatar));
        holder.publisherViews.add(view.findViewById(R.id.publisherview));
        holder.publisherViews.add(view.findViewById(R.id.subscriberview));
        holder.publisherViewIds.add(R.id.publisherview);
        holder.publisherViewIds.add(R.id.subscriberview);
        holder.publisherLoaders.add(null);
        holder.publisherLoaders.add(view.findViewById(R.id.subscriber_loader));
        return holder;
    }

    @Override
    public void onParticipantAdded(CallParticipantHolder participant) {
        // Only another person's arrival loads their avatar and starts the endless back-and-forth
        // pulse; the activity check avoids loading the animation while detached.
        if (!userSession.isCurrentUser(participant.getUserId())) {
            String imageUrl = participant.user.getAvatarUrl();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, avatarView, avatarOptions);
            if (getActivity() != null) {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                avatarView.startAnimation(anim);
            }
        }
    }

    @Override
    public void onVideoTypeChanged(CallParticipantHolder participant) {
        super.onVideoTypeChanged(participant);
        // During a screen share, the call ends after the base handling and the avatar keeps
        // pulsing.
        if (participant.isScreenShare()) {
            return;
        }
        avatarView.clearAnimation();
        callViewModel2.callMode = 3;
        participant.setSelfView(true);
        updateAllViews();
        CallParticipantHolder holder = callViewModel2.getCurrentParticipant();
        // The self participant's current container layout params are saved after the views are
        // updated.
        holder.subscriberViewLayoutParams = holder.subscriberViewContainer.getLayoutParams();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_to_one_call;
    }
}
