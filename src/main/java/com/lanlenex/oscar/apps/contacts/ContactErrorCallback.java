/*
 * Acts both as a ValueCallback and as an RxJava error Consumer for the contact detail fragment,
 * and the action code chooses what each method does. invoke with action 0 treats the value as a
 * group id and navigates to it. With any other action, invoke treats the value as a Boolean and
 * leaves the screen when it is true. accept sends action 1 errors to handleError and all other
 * errors to the static handleError.
 */
package com.lanlenex.oscar.apps.contacts;

import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.AppNavDirections;

import io.reactivex.rxjava3.functions.Consumer;

public final class ContactErrorCallback implements ValueCallback, Consumer {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactErrorCallback(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void invoke(Object obj) {
        switch (action) {
            case 0: {
                String groupId = (String) obj;
                // Both a null id and an empty id are ignored, so navigation needs a real group id.
                if (groupId != null && !groupId.isEmpty()) {
                    ActionNavContactDetailFragmentToNavGroupChat directions = new ActionNavContactDetailFragmentToNavGroupChat(groupId);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                }
                return;
            }
            default: {
                Boolean done = (Boolean) obj;
                // Both null and false leave the screen open. Only Boolean.TRUE pops the back
                // stack.
                if (done != null && done) {
                    fragment.popBackStackFromView(fragment.getView());
                }
            }
        }
    }

    @Override
    public void accept(Object obj) {
        switch (action) {
            case 1:
                // The value is cast to Throwable, so only error callbacks should reach accept.
                fragment.handleError((Throwable) obj);
                return;
            default:
                ContactDetailFragment.handleError(fragment, (Throwable) obj);
        }
    }
}
