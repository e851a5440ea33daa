/*
 * Handles the results tied to an incoming call. accept reacts to server responses in a way chosen
 * by kind, and invoke fills in the caller's name, the group name and the image once the caller's
 * user is loaded. Kind 1 always tears the call down. Other kinds open the group call screen on
 * success, or end the call with a toast on failure.
 */
package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.repositories.LocalUserRepository;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.NavGraphDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;

import io.reactivex.rxjava3.functions.Consumer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class IncomingCallResponseHandler
    implements ValueCallback, Consumer {

    public final int kind;

    public final IncomingCallFragment fragment;

    public IncomingCallResponseHandler(IncomingCallFragment incomingCallFragment, int kind) {
        this.kind = kind;
        this.fragment = incomingCallFragment;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                IncomingCallFragment incomingCallFragment = this.fragment;
                Response response = (Response) obj;
                // The response is not inspected here: the state subscription is disposed before
                // endCall so that no state update arrives during teardown.
                incomingCallFragment.disposeIfNeeded(incomingCallFragment.stateDisposable);
                incomingCallFragment.endCall();
                return;
            }
            default: {
                IncomingCallFragment incomingCallFragment = this.fragment;
                Response response = (Response) obj;
                // A successful accept, as subscribed by IncomingCallRunnable with kind 2, moves to
                // the group call screen with the returned CallResponse, two null arguments and
                // true. A failure shows an unknown-error toast and then ends the call.
                if (response.isSuccess()) {
                    NavGraphDirections.ActionGroupCall directions = NavGraphDirections.actionGroupCall((CallResponse) response.getData(), null, null, true);
                    DeepLinkRouter.navigateSafely(incomingCallFragment.navigateUpController(), directions);
                } else {
                    incomingCallFragment.showToast(R.string.unknown_error, 0);
                    incomingCallFragment.endCall();
                }
                return;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        IncomingCallFragment incomingCallFragment = this.fragment;
        FullUser fullUser = (FullUser) obj;
        // isAdded guards every view update, in case the callback lands after the fragment is
        // detached.
        if (incomingCallFragment.isAdded()) {
            if (fullUser == null) {
                // A null user falls back to the repository's current user, so the views below
                // always get a user to show.
                // read on the disk thread: Room refuses reads on the main thread
                LocalUserRepository users = incomingCallFragment.callRepository;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                java.util.concurrent.CompletableFuture.supplyAsync(() -> users.getUserById(users.preferences.getUserId()), users.executor.diskIO)
                        .thenAcceptAsync(user -> {
                            if (user != null) {
                                invoke(user);
                            }
                        }, mainHandler::post);
                return;
            }
            // Group calls and webinars show the user's name plus the call name. A one-to-one call
            // puts the user's name in the group name view and hides the user name view.
            if (!incomingCallFragment.callResponse.getCall().isOneToOne() || incomingCallFragment.callResponse.getCall().isWebinar()) {
                incomingCallFragment.userNameView.setText(fullUser.getFullName());
                incomingCallFragment.groupNameView.setText(incomingCallFragment.callResponse.getCall().getName());
            } else {
                incomingCallFragment.groupNameView.setText(fullUser.getFullName());
                incomingCallFragment.userNameView.setVisibility(View.GONE);
            }
            // Webinars show the operator contact image from remote config instead of the user's
            // avatar.
            ImageLoader.getInstance().displayImage((incomingCallFragment.callResponse.getCall().isWebinar() ? incomingCallFragment.remoteConfig.getConfig().getOperatorContactImageUrl() : fullUser.getAvatarUrl()), incomingCallFragment.userImageView, incomingCallFragment.displayOptions);
        }
    }
}
