/*
 * Holds a user's id, name, display name and image URL as an immutable value that can be compared,
 * hashed, serialized or parcelled, and built from a core User model or a Parcel. getSessions is
 * the one network call: it asks the core client for the first page of this user's sessions and
 * returns the result wrapped as a NexmoUserSessionsPage. Later pages are fetched through that
 * page's own next and previous methods.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class NexmoUser implements Serializable, Parcelable {
    private static final String TAG = NexmoUser.class.getName();
    private final String id;
    private final String name;
    private final String displayName;
    private final String imageUrl;

    public NexmoUser(String id, String name, String displayName, String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance can equal a NexmoUser that
        // has the same fields.
        if (!(o instanceof NexmoUser)) return false;

        NexmoUser that = (NexmoUser) o;

        // id and name are dereferenced directly and must be non-null here, while display name and
        // image URL may be null and are compared null-safely.
        if (!id.equals(that.id)) return false;
        if (!name.equals(that.name)) return false;
        if (!Objects.equals(displayName, that.displayName)) return false;
        return Objects.equals(imageUrl, that.imageUrl);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Get the sessions of this user.
     *
     * @param pageSize The number of records to read at a time
     * @param order    The record order
     * @param listener The listener for the resulting NexmoUserSessionsPage object, which
     *                 includes the first N records, where N=pageSize
     */
    public void getSessions(Integer pageSize, NexmoPageOrder order, final NexmoRequestListener<NexmoUserSessionsPage> listener) {
        Log.d(TAG, TAG + ":getUserSessions() with userId: " + id + " pageSize: " + pageSize + " order: " + order.getValue());
        // A null cursor requests the first page. Successful results are converted into
        // NexmoUserSession items, and core errors go through NexmoApiError.fromCoreError.
        NexmoClient.get().getCoreConversationClient().getUserSessionsPage(id, pageSize, null, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {
            @Override
            public void onSuccess(PageResponse<UserSession> result) {
                listener.onSuccess(NexmoUserSessionsPage.CreateNexmoUserSessionsPageFromUserSession(result));
            }

            @Override
            public void onError(CoreConversationApiError e) {
                listener.onError(NexmoApiError.fromCoreError(e));
            }
        });
    }

    @Override
    public int hashCode() {
        // Every field is null-tolerant here, counting null as 0. Example: an id hashing to 1 with
        // the other three fields null gives 31 * 31 * 31 * 1 = 29791.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings in a fixed order (id, name, display name, image URL); the Parcel
        // constructor must read them back in this same order.
        dest.writeString(getId());
        dest.writeString(getName());
        dest.writeString(getDisplayName());
        dest.writeString(getImageUrl());
    }

    public NexmoUser(User member) {
        this(member.getId(), member.getName(), member.getDisplayName(), member.getImageUrl());
        Log.d(TAG, "NexmoUser:NexmoUser() copy ctr with: " + member.toString());
    }

    public NexmoUser(Parcel source) {
        // Java evaluates arguments left to right, so the four reads fill id, name, display name
        // and image URL in the order they were written.
        this(source.readString(), source.readString(), source.readString(), source.readString());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    public static final Parcelable.Creator<NexmoUser> CREATOR = new Parcelable.Creator<NexmoUser>() {

        @Override
        public NexmoUser createFromParcel(Parcel source) {
            return new NexmoUser(source);
        }

        @Override
        public NexmoUser[] newArray(int size) {
            return new NexmoUser[size];
        }
    };
}
