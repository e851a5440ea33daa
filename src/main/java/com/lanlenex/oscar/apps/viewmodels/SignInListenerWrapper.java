/*
 * Wraps a StateListener. On a state change it first completes the social sign-up on the view model
 * and then passes the change on. Progress values pass straight through unchanged.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.util.listenerInterface.StateListener;

public class SignInListenerWrapper implements StateListener {
    public final StateListener listener;
    public final SocialSignInViewModel viewModel;

    public SignInListenerWrapper(SocialSignInViewModel socialSignInViewModel, StateListener stateListener) {
        this.viewModel = socialSignInViewModel;
        this.listener = stateListener;
    }

    @Override // com.lanlenex.oscar.util.listenerInterface.StateListener
    public void onStateChanged() {
        // This order means the account creation is requested before the wrapped listener reacts.
        this.viewModel.completeSocialSignUp();
        this.listener.onStateChanged();
    }

    @Override // com.lanlenex.oscar.util.listenerInterface.StateListener
    public void onProgress(int progress) {
        this.listener.onProgress(progress);
    }
}
