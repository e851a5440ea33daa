/*
 * Makes the addressed senior's name visible as its slide-in on the friend-request event screen
 * starts (it waits INVISIBLE through the animation's start delay).
 */
package com.lanlenex.oscar.apps.contacts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final ContactFragment fragment;

    public VisibilityAnimatorListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.seniorName.setVisibility(View.VISIBLE);
    }
}
