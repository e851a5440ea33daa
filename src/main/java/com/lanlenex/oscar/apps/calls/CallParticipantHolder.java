/*
 * Binds one call participant to a slot of on-screen views and decides which video view sits in
 * that slot's container. bindParticipantViews picks the slot's views by position. applyCallState
 * then sets their visibility from call privacy, the participant state and the call type, and can
 * move the video between the default and fallback containers. Video views live in videoViews under
 * "camera" or "screenSharing", and screen sharing takes priority. attachVideoView,
 * prepareVideoView and removeVideoView keep the container's child, isViewAttached and the surface
 * z-order in step with that map. Mute and camera flags fall back to the shared call config when
 * the participant record has no value.
 */
package com.lanlenex.oscar.apps.calls;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.util.enums.EnumNumbers;
import com.opentok.android.Publisher;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.contacts.ContactUtils;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CallParticipantHolder implements Comparable {
    /**
     * Index into each per-slot list of CallViewHolder and the sort key for compareTo. A position
     * not below the avatar list size gets the single right-hand fallback views instead.
     */
    public int position;
    public FullUser user;
    public String displayName;
    public CallParticipant participant;
    public ImageView avatarView;
    public ImageView avatarViewSecond;
    /**
     * Id read from publisherViewIds for this slot and stamped on every attached video view when
     * positive. 0 means no id is applied.
     */
    public int subscriberViewID;
    /**
     * Container that currently hosts the active video view. Most methods return early or log when
     * it is null.
     */
    public ViewGroup subscriberViewContainer;
    /**
     * Remembered whenever a container with id subscriber_container is set, so applyCallState can
     * move the video back there later.
     */
    public ViewGroup defaultContainer;
    /**
     * Assigned only for overflow positions. It is used when a full call or isSelfView moves the
     * video to the right-hand container.
     */
    public ViewGroup fallbackContainer;

    public ViewGroup.LayoutParams subscriberViewLayoutParams;
    public View fullCoverageView;
    public View avatarCoverageView;
    public SpinKitView centerLoaderView;
    public SpinKitView bottomLoaderView;
    public TextView nameView;
    public TextView nameLeftView;
    public TextView nameRightView;
    public TextView leftTextView;

    public ImageView statusIcon;
    public boolean isSpeaking;
    /**
     * Volatile because it may be written and read on different threads. It also takes part in
     * equals and hashCode.
     */
    public volatile long lastChangeSpeaking;
    /**
     * Views that updateViewVisibility and hideAll toggle. Only slot positions fill it, so for
     * overflow positions those helpers affect just the container.
     */
    public java.util.List<View> allViews = new java.util.ArrayList<>();
    public boolean isViewAttached;
    public boolean isHidden;
    public Publisher publisher;
    public Subscriber subscriber;
    /**
     * Video views keyed by getViewKey values. A view is stored even when no container exists yet,
     * so a later container change can attach it.
     */
    public java.util.Map<String, View> videoViews = new java.util.HashMap<>();
    public int rotation;
    public String status;
    /**
     * Values 0 to 3 select the branch in applyCallState. setStatus moves 0 to 3 once the status
     * becomes inactive.
     */
    public int state;
    public long joinTime;
    public String videoScaleType;
    public int speakingCount = 0;
    public boolean isMutedLocally;
    public boolean isSelfView;
    public androidx.lifecycle.MutableLiveData<Boolean> isSpeakingLive = new androidx.lifecycle.MutableLiveData<>();

    public View speakingBorder;
    public volatile long lastChangeSpeakingOther;
    public ProjectConfigHolder callStateProvider;
    public UserPreferences userChecker;
    public AppExecutors appExecutor;

    /**
     * Stores the collaborators used for identity checks and config fallbacks. The scale starts as
     * fill, and attachVideoView applies it through setVideoScale.
     */
    public CallParticipantHolder(ProjectConfigHolder callStateProvider, UserPreferences userChecker, AppExecutors appExecutor) {
        this.callStateProvider = callStateProvider;
        this.userChecker = userChecker;
        this.appExecutor = appExecutor;
        this.videoScaleType = "STYLE_VIDEO_FILL";
    }

    /**
     * Moves the active video view into a new container. Containers are compared as objects, so a
     * recycled list row, whose container has the same id as the others, triggers a re-attach. A
     * null container is only logged, and the current container stays. The tag needs user to be
     * set first.
     */
    public void setSubscriberContainer(ViewGroup container) {
        if (container == null) {
            FirebaseCrashlytics.getInstance().log(CallParticipantHolder.class.getSimpleName() + " subscriberViewContainer == null");
            return;
        }
        // This is also true on first assignment, when no container was set before.
        boolean containerChanged = subscriberViewContainer != container;

        // Remove view from prev container.
        if (subscriberViewContainer != null && containerChanged) {
            // Detach from the old container first, because a View can have only one parent and the
            // add in attachVideoView would otherwise fail.
            subscriberViewContainer.removeView(getActiveVideoView());
        }
        subscriberViewContainer = container;
        // Remember the main container so later state changes can return the video to it.
        if (container.getId() == R.id.subscriber_container) {
            defaultContainer = subscriberViewContainer;
        }
        // Tags the container with the user's first name, so user must be set before this call.
        subscriberViewContainer.setTag(user.getFirst());

        if (containerChanged) {
            // force is needed because the same view object is being moved. Without it, the
            // "already attached" shortcut would return before the view reaches the new container.
            attachVideoView(getActiveVideoView(), getActiveViewKey(), true, true);
        }
    }

    /**
     * Requires subscriberViewContainer to be non-null. Callers check this before calling.
     */
    public final void setContainerBackground(int colorId) {
        subscriberViewContainer.setBackground(ContextCompat.getDrawable(subscriberViewContainer.getContext(), colorId));
    }

    /**
     * Maps this holder's position onto the slot lists. Example: with three avatars, positions 0 to
     * 2 take the view at their index from every list, while position 3 gets the subscriber view,
     * avatar and name used as the right-hand fallback.
     */
    public void bindParticipantViews(CallViewHolder views) {
        if (views == null) {
            return;
        }
        if (views.avatars.size() <= position) {
            // In this overflow path allViews stays empty and subscriberViewContainer is left
            // untouched.
            fallbackContainer = views.subscriberView;
            avatarViewSecond = views.subscriberAvatar;
            nameRightView = views.subscriberName;
        } else {
            subscriberViewContainer = (ViewGroup) com.facebook.appevents.ml.h.getOrNull(views.publisherViews, position);
            subscriberViewLayoutParams = subscriberViewContainer.getLayoutParams();
            avatarView = (ImageView) com.facebook.appevents.ml.h.getOrNull(views.avatars, position);

            fullCoverageView = (View) com.facebook.appevents.ml.h.getOrNull(views.placeholders, position);
            avatarCoverageView = (View) com.facebook.appevents.ml.h.getOrNull(views.hiddenViews, position);
            centerLoaderView = (SpinKitView) com.facebook.appevents.ml.h.getOrNull(views.subscriberLoaders, position);
            bottomLoaderView = (SpinKitView) com.facebook.appevents.ml.h.getOrNull(views.publisherLoaders, position);

            nameLeftView = (TextView) com.facebook.appevents.ml.h.getOrNull(views.nameLabels, position);
            leftTextView = (TextView) com.facebook.appevents.ml.h.getOrNull(views.statusLabels, position);

            statusIcon = (ImageView) com.facebook.appevents.ml.h.getOrNull(views.secondaryAvatars, position);

            speakingBorder = (View) com.facebook.appevents.ml.h.getOrNull(views.extraViews, position);
            // The lookup may yield null, and 0 then means no id is stamped on video views.
            subscriberViewID = (Integer) com.facebook.appevents.ml.h.getOrNull(views.publisherViewIds, position) != null
                    ? (Integer) com.facebook.appevents.ml.h.getOrNull(views.publisherViewIds, position) : 0;

            // nameView is not added here, so naming it in showOnly only matters if it shares an id
            // with one of these views.
            Collections.addAll(allViews, avatarView, bottomLoaderView, avatarCoverageView, fullCoverageView, centerLoaderView, nameLeftView, leftTextView, statusIcon, speakingBorder);
        }
    }

    /**
     * Shows every view in allViews whose id matches one in viewsToShow and hides the rest with
     * GONE. Matching is by id, not identity. Views without an id all share View.NO_ID and so match
     * each other, and null entries never match. The container is always made visible afterwards,
     * which undoes hideAll.
     */
    public final void updateViewVisibility(Collection<View> viewsToShow) {
        for (View viewToChange : allViews) {
            boolean toShow = false;
            for (View viewToIterate : viewsToShow) {
                if (viewToIterate != null && viewToChange != null && viewToIterate.getId() == viewToChange.getId()) {
                    toShow = true;
                    break;
                }
            }
            if (toShow) {
                ScreenUtils.setVisibilityGuarded(viewToChange, View.VISIBLE);
            } else {
                ScreenUtils.setVisibilityGuarded(viewToChange, View.GONE);
            }
        }
        if (subscriberViewContainer != null) {
            subscriberViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void showOnly(View... viewsToShow) {
        updateViewVisibility(Arrays.asList(viewsToShow));
    }

    /**
     * Also hides the container itself. It comes back through updateViewVisibility, showOnly or
     * positionSubscriber.
     */
    public final void hideAll() {
        for (View viewToHide : allViews) {
            ScreenUtils.setVisibilityGuarded(viewToHide, View.GONE);
        }
        ScreenUtils.setVisibilityGuarded(subscriberViewContainer, View.GONE);
    }

    /**
     * The list may contain nulls, for example when no video view is stored, and
     * updateViewVisibility skips them.
     */
    public final Collection<View> getDefaultViews() {
        return Arrays.asList(getActiveVideoView(), avatarView, nameView);
    }

    /**
     * For remote participants this adds the status icon, plus the speaking border while isSpeaking
     * is set. The user's own tile shows only the default views.
     */
    public final void showDefaultViews() {
        Collection<View> viewsToShow = new ArrayList<>();
        viewsToShow.addAll(getDefaultViews());

        if (!isUserSelf()) {
            if (isSpeaking) {
                viewsToShow.add(speakingBorder);
            }
            viewsToShow.add(statusIcon);
        }
        updateViewVisibility(viewsToShow);
    }

    /**
     * The right-hand avatar and name are filled only when isSelfView is set, because only then has
     * the video been moved to the fallback container.
     */
    public final void bindUserInfo() {
        if (user == null) {
            return;
        }
        ContactUtils.loadImage(avatarView, user.getAvatarUrl());
        if (isSelfView) { //ForRightContainer
            ContactUtils.loadImage(avatarViewSecond, user.getAvatarUrl());
        }
        setUserName(nameView);
        setUserName(nameLeftView);
        if (isSelfView) { //ForRightContainer
            setUserName(nameRightView);
        }
    }

    /**
     * Relies on user being non-null. bindUserInfo checks that before calling.
     */
    public final void setUserName(TextView nameView) {
        if (nameView != null) {
            nameView.setText(user.getFirst());
        }
    }

    public final void showBottomLoader() {
        if (bottomLoaderView != null) {
            bottomLoaderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attach is not forced, so passing a view that is already active and attached does
     * nothing.
     */
    public void setVideoView(View view, String screenSharing) {
        attachVideoView(view, screenSharing, false, true);
    }

    /**
     * Puts newView into the container, or detaches the current view when newView is null, then
     * records the view under videoViews and reapplies the scale. Without a container it only
     * records the view and marks it unattached. force skips the "same view, already attached"
     * shortcut. registerPublisherBinders controls the z-order step, and prepareVideoView passes
     * false to avoid calling back into itself.
     */
    public final void attachVideoView(View newView, String videoViewType, boolean force, boolean registerPublisherBinders) {
        if (subscriberViewContainer == null) {
            if (newView != null) {
                videoViews.put(videoViewType, newView);
            }
            isViewAttached = false;
            return;
        }

        // This is read before the map is updated, so it is the view that was active before this
        // call.
        View currentViewInContainer = getActiveVideoView();

        if (newView != null) {
            if (!force) {
                // A repeat call with the same attached view is a no-op, unless forced.
                if (newView.equals(currentViewInContainer) && isViewAttached) {
                    return;
                }
            }

            // removeAllViews empties the whole parent, not just this view, so any other child of
            // that parent is removed too.
            if (currentViewInContainer != null && currentViewInContainer.getParent() != null) {
                ((ViewGroup) (currentViewInContainer.getParent())).removeAllViews();
            }
            if (newView.getParent() != null) {
                ((ViewGroup) (newView.getParent())).removeAllViews();
            }
            subscriberViewContainer.addView(newView);
            if (registerPublisherBinders) {
                // prepareVideoView may call back here with force set and this flag false, which
                // stops the recursion.
                prepareVideoView(newView, videoViewType);
            }
            isViewAttached = true;
            // Stamped after the add so lookups by subscriberViewID find the current video view.
            if (subscriberViewID > 0) {
                newView.setId(subscriberViewID);
            }
            setContainerBackground(R.drawable.gradient_bg_blue);
        } else {
            if (currentViewInContainer != null) {
                // The detached view leaves allViews so visibility helpers no longer toggle it.
                allViews.remove(currentViewInContainer);
                if (currentViewInContainer.getParent() != null) {
                    ((ViewGroup) (currentViewInContainer.getParent())).removeView(currentViewInContainer);
                }
            }
            setContainerBackground(android.R.color.transparent);
        }
        if (newView != null) {
            // Example: with "camera" active, passing a "screenSharing" view detaches the camera
            // view, adds the screen view and stores it, which makes screen sharing the active key.
            videoViews.put(videoViewType, newView);
        }
        // Applied on every path so a newly attached or replaced view picks up videoScaleType.
        setVideoScale(videoScaleType);
        if (currentViewInContainer != null) {
            // Tags the previously active view, not newView.
            currentViewInContainer.setTag(user.getFirst());
        }
    }

    /**
     * minX and maxX are used as width and height in dp, and margin is the top and right margin in
     * dp. Example: (240, 180, 10) yields a 240×180 dp tile 10 dp from the top and right. The
     * container's layout params are replaced outright; subscriberViewLayoutParams is not reapplied
     * here.
     */
    public void positionSubscriber(int minX, int maxX, int margin) {
        int width = ScreenUtils.dpToPx(minX);
        int height = ScreenUtils.dpToPx(maxX);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, height);
        lp.topToBottom = R.id.call_status;
        lp.rightToRight = 0;
        lp.topMargin = ScreenUtils.dpToPx(margin);
        lp.rightMargin = ScreenUtils.dpToPx(margin);
        subscriberViewContainer.setVisibility(View.VISIBLE);
        subscriberViewContainer.setLayoutParams(lp);
    }

    /**
     * Non-private calls show defaults for the user's own tile and the avatar, bottom loader and
     * name for others. Private calls branch on state, then callType. States 1 and 2 end with
     * reattachVideoView so the video regains its container and z-order after moves. State 3 shows
     * only the avatar and left-hand labels for remote participants.
     */
    public void applyCallState(boolean isPrivate, int callType, boolean isFullCall) {
        if (!isPrivate) {
            if (isUserSelf()) {
                updateViewVisibility(getDefaultViews());
            } else {
                if (isUserSelf()) {
                    updateViewVisibility(getDefaultViews());
                } else {
                    showOnly(avatarView, bottomLoaderView, nameView);
                }
            }
            return;
        }

        switch (state) {
            case 0:
                // With state 0, call type 2 hides the whole tile, while other types show the
                // avatar, center loader and name.
                if (callType == 2) {
                    hideAll();
                } else {
                    showOnly(avatarView, centerLoaderView, nameView);
                }
                break;
            case 1:
                switch (callType) {
                    case 1:
                        showDefaultViews();
                        break;
                    case 2:
                        if (isUserSelf()) {
                            hideAll();
                        } else if (isFullCall) {
                            updateViewVisibility(getDefaultViews());
                            setSubscriberContainer(fallbackContainer);
                            bindUserInfo();
                        } else {
                            // defaultContainer may still be null if subscriber_container was never
                            // set, and then the container stays as is.
                            if (defaultContainer != null) {
                                setSubscriberContainer(defaultContainer);
                            }
                            hideAll();
                        }
                        break;
                    case 3:
                        if (isUserSelf()) {
                            if (hasVideoView()) {
                                // Small screens get a 120×90 dp self-preview, others 240×180 dp,
                                // both 10 dp from the top and right.
                                if (!OscarApplication.getInstance().isLandscape()) {
                                    positionSubscriber(120, 90, 10);
                                } else {
                                    positionSubscriber(240, 180, 10);
                                }
                                // Keeps the self-preview surface drawn above other video surfaces.
                                if (publisher != null && publisher.getView() instanceof GLSurfaceView) {
                                    ((GLSurfaceView) publisher.getView()).setZOrderOnTop(true);
                                }
                            } else {
                                hideAll();
                            }
                        } else {
                            // Self views go to the fallback container, and the others return to
                            // the default container.
                            if (isSelfView) {
                                updateViewVisibility(getDefaultViews());
                                setSubscriberContainer(fallbackContainer);
                                bindUserInfo();
                            } else {
                                if (defaultContainer != null) {
                                    setSubscriberContainer(defaultContainer);
                                }
                                showDefaultViews();
                            }
                            // The isSelfView path hides the border through updateViewVisibility,
                            // so it is restored here while speaking.
                            if (isSpeaking) {
                                ScreenUtils.setVisibilityGuarded(speakingBorder, View.VISIBLE);
                            }
                        }
                        break;
                }
                reattachVideoView();
                break;
            case 2:
                switch (callType) {
                    case 1:
                        showBottomLoader();
                        break;
                    case 2:
                        if (isFullCall) {
                            showBottomLoader();
                        }
                        break;
                    case 3:
                        // The bottom loader appears for the current user or a self view only.
                        if (isUserSelf() || isSelfView) {
                            showBottomLoader();
                        }
                        break;
                }
                reattachVideoView();
                break;
            case 3:
                // The user's own tile keeps its current visibility in this state.
                if (!isUserSelf()) {
                    showOnly(avatarView, nameLeftView, leftTextView);
                }
                break;
        }
    }

    /**
     * Produces the two keys used in videoViews, getActiveViewKey and isScreenShare.
     */
    public static String getViewKey(boolean isScreenSharing) {
        return isScreenSharing ? "screenSharing" : "camera";
    }

    /**
     * Applies the scale to the Publisher if present, otherwise to the Subscriber. With neither,
     * and only when the active view is of the gl.g type, "STYLE_VIDEO_FIT" selects AspectFit and
     * every other value AspectFill. requestLayout makes the new scaling take effect.
     */
    public void setVideoScale(String scaleType) {
        if (publisher != null) {
            publisher.setStyle("STYLE_VIDEO_SCALE", scaleType);
        } else if (subscriber != null) {
            subscriber.setStyle("STYLE_VIDEO_SCALE", scaleType);
        } else {
            View currentView = getActiveVideoView();
            if (currentView instanceof com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultVideoRenderView) {
                com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType scaleType1 = "STYLE_VIDEO_FIT".equals(scaleType) ?
                        com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType.AspectFit :
                        com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType.AspectFill;
                ((com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultVideoRenderView) currentView).setScalingType(scaleType1);
                currentView.requestLayout();
            }
        }
    }

    /**
     * Detach runs before the map is cleared because attachVideoView finds the current view through
     * videoViews. Clearing first would leave the view in the container.
     */
    public void clearVideoViews() {
        this.attachVideoView(null, this.getActiveViewKey(), false, true);
        videoViews.clear();
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof CallParticipantHolder) {
            return Integer.compare(this.position, ((CallParticipantHolder) o).position);
        }
        return 0;
    }

    public String getUserId() {
        return user != null ? user.getUserID() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CallParticipantHolder.class != o.getClass()) return false;
        final CallParticipantHolder that = (CallParticipantHolder) o;

        if (position != that.position) return false;
        if (subscriberViewID != that.subscriberViewID) return false;
        if (rotation != that.rotation) return false;
        if (joinTime != that.joinTime) return false;
        if (isSelfView != that.isSelfView) return false;
        if (isSpeaking != that.isSpeaking) return false;
        if (lastChangeSpeaking != that.lastChangeSpeaking) return false;
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (avatarView != null ? !avatarView.equals(that.avatarView) : that.avatarView != null)
            return false;
        if (subscriberViewContainer != null ? !subscriberViewContainer.equals(that.subscriberViewContainer) : that.subscriberViewContainer != null)
            return false;
        if (subscriberViewLayoutParams != null ? !subscriberViewLayoutParams.equals(that.subscriberViewLayoutParams) : that.subscriberViewLayoutParams != null)
            return false;
        if (fullCoverageView != null ? !fullCoverageView.equals(that.fullCoverageView) : that.fullCoverageView != null)
            return false;
        if (avatarCoverageView != null ? !avatarCoverageView.equals(that.avatarCoverageView) : that.avatarCoverageView != null)
            return false;
        if (centerLoaderView != null ? !centerLoaderView.equals(that.centerLoaderView) : that.centerLoaderView != null)
            return false;
        if (bottomLoaderView != null ? !bottomLoaderView.equals(that.bottomLoaderView) : that.bottomLoaderView != null)
            return false;
        if (nameView != null ? !nameView.equals(that.nameView) : that.nameView != null)
            return false;
        if (nameLeftView != null ? !nameLeftView.equals(that.nameLeftView) : that.nameLeftView != null)
            return false;
        if (leftTextView != null ? !leftTextView.equals(that.leftTextView) : that.leftTextView != null)
            return false;
        if (statusIcon != null ? !statusIcon.equals(that.statusIcon) : that.statusIcon != null)
            return false;
        if (speakingBorder != null ? !speakingBorder.equals(that.speakingBorder) : that.speakingBorder != null)
            return false;
        if (allViews != null ? !allViews.equals(that.allViews) : that.allViews != null)
            return false;
        if (publisher != null ? !publisher.equals(that.publisher) : that.publisher != null)
            return false;
        if (subscriber != null ? !subscriber.equals(that.subscriber) : that.subscriber != null)
            return false;
        if (videoViews != null ? !videoViews.equals(that.videoViews) : that.videoViews != null)
            return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (state != that.state) return false;
        if (videoScaleType != null ? !videoScaleType.equals(that.videoScaleType) : that.videoScaleType != null)
            return false;
        return isSpeakingLive != null ? isSpeakingLive.equals(that.isSpeakingLive) : that.isSpeakingLive == null;
    }

    @Override
    public int hashCode() {
        int result = position;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + subscriberViewID;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (avatarView != null ? avatarView.hashCode() : 0);
        result = 31 * result + (subscriberViewContainer != null ? subscriberViewContainer.hashCode() : 0);
        result = 31 * result + (subscriberViewLayoutParams != null ? subscriberViewLayoutParams.hashCode() : 0);
        result = 31 * result + (fullCoverageView != null ? fullCoverageView.hashCode() : 0);
        result = 31 * result + (avatarCoverageView != null ? avatarCoverageView.hashCode() : 0);
        result = 31 * result + (centerLoaderView != null ? centerLoaderView.hashCode() : 0);
        result = 31 * result + (bottomLoaderView != null ? bottomLoaderView.hashCode() : 0);
        result = 31 * result + (nameView != null ? nameView.hashCode() : 0);
        result = 31 * result + (nameLeftView != null ? nameLeftView.hashCode() : 0);
        result = 31 * result + (leftTextView != null ? leftTextView.hashCode() : 0);
        result = 31 * result + (statusIcon != null ? statusIcon.hashCode() : 0);
        result = 31 * result + (speakingBorder != null ? speakingBorder.hashCode() : 0);
        result = 31 * result + (allViews != null ? allViews.hashCode() : 0);
        result = 31 * result + (publisher != null ? publisher.hashCode() : 0);
        result = 31 * result + (subscriber != null ? subscriber.hashCode() : 0);
        result = 31 * result + (videoViews != null ? videoViews.hashCode() : 0);
        result = 31 * result + rotation;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (state != 0 ? EnumNumbers.ordinal(state) : 0);
        result = 31 * result + (int) (joinTime ^ (joinTime >>> 32));
        result = 31 * result + (videoScaleType != null ? videoScaleType.hashCode() : 0);
        result = 31 * result + (isSelfView ? 1 : 0);
        result = 31 * result + (isSpeaking ? 1 : 0);
        result = 31 * result + (isSpeakingLive != null ? isSpeakingLive.hashCode() : 0);
        result = 31 * result + (int) (lastChangeSpeaking ^ (lastChangeSpeaking >>> 32));
        return result;
    }


    /**
     * Everything except the three terminal statuses counts as active, including a null status.
     */
    public boolean isActive() {
        return !"REJECTED".equals(status) && !"ENDED".equals(status)
                && !"TIMEOUT".equals(status);
    }

    /**
     * Screen sharing wins over the camera. The result is null when neither key is stored.
     */
    public View getActiveVideoView() {
        if (this.videoViews.containsKey("screenSharing")) {
            return this.videoViews.get("screenSharing");
        } else {
            return this.videoViews.get("camera");
        }
    }

    /**
     * True whenever any view is stored, even one never attached because no container existed.
     */
    public boolean hasVideoView() {
        return !this.videoViews.isEmpty();
    }

    /**
     * Returns "camera" even when the map is empty.
     */
    public String getActiveViewKey() {
        return !this.videoViews.containsKey("screenSharing") ? "camera" : "screenSharing";
    }

    /**
     * The participant's own flag takes precedence, and the shared call config is used only when
     * that flag is absent.
     */
    public boolean isCameraOff2() {
        if (participant != null && participant.getCameraOff() != null) {
            return participant.getCameraOff();
        } else {
            return callStateProvider.getConfig().isCameraOff();
        }
    }

    public boolean isUserSelf() {
        return userChecker.isCurrentUser(getUserId());
    }

    /**
     * Requires the participant's role to equal "moderator" exactly.
     */
    public boolean isModerator() {
        return participant != null && "moderator".equals(participant.getRole());
    }

    /**
     * Same precedence as isCameraOff2: the participant value first, then the call config.
     */
    public boolean isMuted() {
        if (participant != null && participant.getMute() != null) {
            return participant.getMute();
        } else {
            return callStateProvider.getConfig().isMute();
        }
    }


    /**
     * Compares user ids. It is false when this holder has no user or the other holder is null.
     */
    public boolean isSameUser(CallParticipantHolder that) {
        return this.user != null && that != null && this.user.getUserID().equals(that.getUserId());
    }

    @Override
    public String toString() {
        return "CallParticipantHolder{" +
                "position=" + position +
                ", user=" + user +
                ", avatarView=" + avatarView +
                ", subscriberViewID=" + subscriberViewID +
                ", subscriberViewContainer=" + subscriberViewContainer +
                ", subscriberViewContainerBaseLayoutParams=" + subscriberViewLayoutParams +
                ", fullCoverageView=" + fullCoverageView +
                ", avatarCoverageView=" + avatarCoverageView +
                ", centerLoaderView=" + centerLoaderView +
                ", bottomLoaderView=" + bottomLoaderView +
                ", nameView=" + nameView +
                ", nameLeftView=" + nameLeftView +
                ", leftTextView=" + leftTextView +
                ", speakingBorder=" + speakingBorder +
                ", lastChangeSpeaking=" + lastChangeSpeaking +
                ", videoView=" + videoViews +
                ", rotation=" + rotation +
                ", status='" + status + '\'' +
                ", publisher=" + publisher +
                ", subscriber=" + subscriber +
                ", videoScaleType='" + videoScaleType + '\'' +
                ", isSpeakingLive=" + isSpeakingLive +
                '}';
    }

    /**
     * The video type of the Publisher or Subscriber stream decides when a stream exists. Without
     * one, the active view key decides.
     */
    public boolean isScreenShare() {
        Stream stream = null;
        if (publisher != null) {
            stream = publisher.getStream();
        } else if (subscriber != null) {
            stream = subscriber.getStream();
        }

        if (stream != null) {
            return stream.getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen;
        }
        return "screenSharing".equals(getActiveViewKey());
    }

    /**
     * Switches to the first other key in the HashMap's iteration order, which is unordered, then
     * drops viewKey. Example: with camera and screenSharing stored, removing screenSharing
     * attaches camera. With only viewKey, or nothing stored, every view is cleared.
     */
    public synchronized void removeVideoView(String viewKey) {
        // Switch to the first remaining view other than the removed one
        String nextView = null;
        for (String key : videoViews.keySet()) {
            if (key.equals(viewKey)) {
                continue;
            }
            nextView = key;
            break;
        }

        if (nextView != null) {
            this.attachVideoView(videoViews.get(nextView), nextView, false, true);
            // Removal comes after the attach, so during the attach the removed view is still the
            // active one and gets taken out of its parent before the next view is added.
            videoViews.remove(viewKey);
        } else {
            clearVideoViews();
        }
    }

    /**
     * Re-runs z-order setup for the active view and re-attaches it if it has left the window.
     */
    public void reattachVideoView() {
        View videoView = getActiveVideoView();
        prepareVideoView(videoView, getActiveViewKey());
    }

    /**
     * Views in the main containers, subscriber_container or publisherview, draw their surface on
     * top, and views anywhere else draw beneath. The view is re-attached, forced and without
     * repeating this step, only when it is not attached to a window. Null view or container
     * returns at once.
     */
    public void prepareVideoView(View videoView, String videoViewType) {
        if (videoView == null) {
            return;
        }
        if (subscriberViewContainer == null) {
            return;
        }

        if (subscriberViewContainer.getId() == R.id.subscriber_container || subscriberViewContainer.getId() == R.id.publisherview) {
            if (videoView instanceof GLSurfaceView) {
                ((GLSurfaceView) videoView).setZOrderOnTop(true);
            } else if (videoView instanceof com.amazonaws.services.chime.sdk.meetings.audiovideo.video.SurfaceRenderView) {
                ((com.amazonaws.services.chime.sdk.meetings.audiovideo.video.SurfaceRenderView) videoView).setZOrderOnTop(true);
            }
        } else {
            if (videoView instanceof GLSurfaceView) {
                ((GLSurfaceView) videoView).setZOrderOnTop(false);
            } else if (videoView instanceof com.amazonaws.services.chime.sdk.meetings.audiovideo.video.SurfaceRenderView) {
                ((com.amazonaws.services.chime.sdk.meetings.audiovideo.video.SurfaceRenderView) videoView).setZOrderOnTop(false);
            }
        }

        if (videoView.isAttachedToWindow()) {
            return;
        }
        this.attachVideoView(videoView, videoViewType, true, false);
    }

    /**
     * Clears the container background, which attachVideoView otherwise sets to the blue gradient.
     */
    public void setSelfView(boolean selfView) {
        isSelfView = selfView;
        if (subscriberViewContainer != null) {
            setContainerBackground(android.R.color.transparent);
        }
    }

    /**
     * Only state 0 moves to 3 when the status becomes inactive. Other states keep their value.
     */
    public void setStatus(String status) {
        this.status = status;
        if (this.state == 0 && !isActive()) {
            this.state = 3;
        }
    }
}
