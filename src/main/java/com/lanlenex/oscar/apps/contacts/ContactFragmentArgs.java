/*
 * Navigation arguments of the contact event screen, as AppNavDirections.ActionNavEventInfoFragment
 * puts them: the event type (its mode), the contact's name and id, the event time, the sending
 * user's id and the message text. fromBundle reads whichever are present; a missing one reads as
 * 0 or null.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;

public class ContactFragmentArgs {
    public int type;
    public String name;
    public String id;
    public String time;
    public String userId;
    public String message;

    public static ContactFragmentArgs fromBundle(Bundle bundle) {
        ContactFragmentArgs args = new ContactFragmentArgs();
        bundle.setClassLoader(ContactFragmentArgs.class.getClassLoader());
        args.type = bundle.getInt("type");
        args.name = bundle.getString("name");
        args.id = bundle.getString("id");
        args.time = bundle.getString("time");
        args.userId = bundle.getString("userId");
        args.message = bundle.getString("message");
        return args;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
