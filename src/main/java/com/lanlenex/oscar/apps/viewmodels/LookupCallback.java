/*
 * One callback with two lookups, chosen by which constructor built it: the argument order (result,
 * userId) sets kind 1 and (userId, result) sets kind 0. Kind 0 receives a list of GroupChat and
 * reports the id of the first one-to-one chat that has userId among its participants. Kind 1
 * receives a UserToApps and reports the UserApp whose app id equals userId. Each answer, or null
 * when nothing matches, is handed to result, through m for kind 0 and j for kind 1.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.util.AppLauncher;

import java.util.Iterator;
import java.util.List;

public final class LookupCallback implements ValueCallback {

    public final int kind;

    public final androidx.lifecycle.MutableLiveData result;

    public final String userId;

    @Override
    public final void invoke(Object value) {
        switch (this.kind) {
            case 0:
                String userId = this.userId;
                androidx.lifecycle.MutableLiveData result = this.result;
                List chats = (List) value;
                // A null list reaches the break below without touching result, so nothing is
                // reported at all, whereas an empty or non-matching list reports null.
                if (chats != null) {
                    // first one-to-one chat that has the user as participant
                    for (GroupChat chat : (Iterable<GroupChat>) chats) {
                        if (chat.isOneToOne()) {
                            GroupParticipant isMatch = null;
                            Iterator it = chat.getParticipants().iterator();
                            while (it.hasNext()) {
                                GroupParticipant gp = (GroupParticipant) it.next();
                                if (gp.getUser().equals(userId)) {
                                    isMatch = gp;
                                    break;
                                }
                            }
                            // Only the first matching one-to-one chat counts, and the return skips
                            // the null report below; group chats are passed over even when the
                            // user is in them.
                            if (isMatch != null) {
                                result.setValue(chat.getId());
                                return;
                            }
                        }
                    }
                    result.setValue(null);
                    break;
                }
                break;
            default:
                androidx.lifecycle.MutableLiveData result1 = this.result;
                String userId1 = this.userId;
                UserToApps userToApps = (UserToApps) value;
                int launcherState = AppLauncher.defaultState;

                // Here a missing UserToApps is reported as null rather than ignored, unlike the
                // null list in kind 0.
                if (userToApps == null) {
                    result1.postValue(null);
                } else {
                    List list = userToApps.getUserAppsList();
                    UserApp isMatch;
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            isMatch = null;
                            break;
                        } else {
                            isMatch = (UserApp) it.next();
                            // Each app's id is compared with the userId field; when the iterator
                            // runs out, isMatch is left null.
                            if (isMatch.getId().equals(userId1)) {
                                break;
                            }
                        }
                    }
                    if (isMatch != null) {
                        result1.postValue(isMatch);
                    } else {
                        result1.postValue(null);
                    }
                }
                break;
        }

    }

    public LookupCallback(androidx.lifecycle.MutableLiveData result, String userId) {
        this.kind = 1;
        this.result = result;
        this.userId = userId;
    }

    public LookupCallback(String userId, androidx.lifecycle.MutableLiveData result) {
        this.kind = 0;
        this.userId = userId;
        this.result = result;
    }
}
