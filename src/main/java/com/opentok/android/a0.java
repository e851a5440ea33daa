/*
 * Runnable carrying a target, a name and a flag, which it applies to one of two receivers chosen
 * by the type number.
 */
package com.opentok.android;

import com.lanlenex.oscar.repositories.GroupChatRepository;

public final class a0 implements Runnable {
    public final int c;
    public final Object g;
    public final String d;
    public final boolean f;

    public a0(Object target, String name, boolean enabled, int type) {
        this.c = type;
        this.g = target;
        this.d = name;
        this.f = enabled;
    }

    @Override
    public final void run() {
        // Type 0 casts the target to SubscriberKit and calls its static x; every other value
        // treats the target as a GroupChatRepository and passes the name and flag to setEnabled on
        // its groupChatDao.
        switch (this.c) {
            case 0:
                SubscriberKit.x((SubscriberKit) this.g, this.d, this.f);
                return;
            default:
                GroupChatRepository repository = (GroupChatRepository) this.g;
                String name = this.d;
                boolean enabled = this.f;
                repository.groupChatDao.setEnabled(name, enabled);
                return;
        }
    }
}
