/*
 * Entrance animation of the contact event screen, posted once the views are laid out: kind 0
 * slides the contact's name down into place and brings in the picture and the call, message and
 * photo rows, kind 1
 * slides and fades in the event text. The start values are set by ContactFragment before posting.
 */
package com.lanlenex.oscar.apps.contacts;

public final class ContactEntranceAnimator implements Runnable {
    public static final long DURATION = 350L;

    public final ContactFragment fragment;
    public final int kind;

    public ContactEntranceAnimator(ContactFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.userName.animate().translationY(0f).setDuration(DURATION).start();
            fragment.userImage.animate().alpha(1f).setDuration(DURATION).start();
            fragment.callLayout.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
            fragment.messageLayout.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
            fragment.photoLayout.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        } else {
            fragment.eventText.animate().translationY(0f).alpha(1f).setDuration(DURATION).start();
        }
    }
}
