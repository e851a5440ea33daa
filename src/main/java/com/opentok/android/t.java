/*
 * One Runnable serves two jobs: modes 0 to 3 cast d and f to a session and stream and pass them
 * with g to a static Session method, while any other mode uses d as a user repository, f as a user
 * id and g as the new status.
 */
package com.opentok.android;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;

/*
    Runs a session stream callback or a user status update, chosen by c
 */
public final class t implements Runnable {

    public final int g;
    public final Object d;
    public final Object f;
    public final int c;

    public t(final Object first, final Object second, final int value, final int mode) {
        this.c = mode;
        this.d = first;
        this.f = second;
        this.g = value;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                Session.z((Session) this.d, (Stream) this.f, g);
                break;
            case 1:
                Session.h((Session) this.d, (Stream) this.f, g);
                break;
            case 2:
                Session.k((Session) this.d, (Stream) this.f, g);
                break;
            case 3:
                Session.g((Session) this.d, (Stream) this.f, g);
                break;

            // Callers must match the untyped constructor arguments to the mode, or these casts
            // throw ClassCastException.
            default:
                LocalUserRepository repository = ((LocalUserRepository) this.d);
                String userId = ((String) this.f);
                int status = this.g;
                FullUser user = repository.userDao.getById(userId);
                // An id with no stored user changes nothing and raises no error.
                if(user != null) {
                    user.setUserStatus(status);
                    repository.userDao.update(user);
                }
                break;
        }
    }
}
