/*
 * Shared callbacks that do nothing, for callers that must pass a completion or an action but have
 * nothing left to do: after a message update, a message page load or save, a favourites save, and
 * the cancel entry of the contact menu (the menu closes on any entry by itself). Every instance
 * behaves the same; the kind only tells the shared instances apart.
 */
package com.lanlenex.oscar.helper;

import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class NoOpCallback implements Runnable, ValueCallback, AppExecutors.ResultCallback2 {
    public static final NoOpCallback AFTER_MESSAGE_UPDATE = new NoOpCallback(0);
    public static final NoOpCallback AFTER_MESSAGES_SAVE = new NoOpCallback(1);
    public static final NoOpCallback AFTER_MESSAGE_PAGE_LOAD = new NoOpCallback(2);
    public static final NoOpCallback CONTACT_MENU_CANCEL = new NoOpCallback(3);
    public static final NoOpCallback AFTER_FAVOURITES_SAVE = new NoOpCallback(4);

    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public void invoke(Object value) {
    }

    @Override
    public void onResult(Object result) {
    }
}
