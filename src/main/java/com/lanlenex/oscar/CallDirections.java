/*
 * Navigation actions for call-related destinations; each implements NavDirections by pairing a
 * fixed action id with named arguments. Arguments are held in a HashMap and copied into a fresh
 * Bundle by getArguments, which checks at runtime whether CallResponse is Parcelable or
 * Serializable. equals and hashCode are derived from the stored arguments, and hashCode also mixes
 * in the action id.
 */
package com.lanlenex.oscar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class CallDirections {

    /**
     * Public entry point for UnlimitedGroupCallAction, whose constructor is private; every
     * argument may be null except the primitive isIncomming.
     */
    public static UnlimitedGroupCallAction newUnlimitedGroupCall(@Nullable CallResponse response, @Nullable String[] userIds, @Nullable String chatName, boolean isIncomming) {
        return new UnlimitedGroupCallAction(response, userIds, chatName, isIncomming);
    }

    public static class UnlimitedGroupCallAction implements NavDirections {
        /**
         * Raw map from argument name to value. The same strings become Bundle keys in
         * getArguments, so renaming one, e.g. callreponse or isIncomming, changes the Bundle key.
         */
        public final HashMap arguments;

        /**
         * All four keys are always stored, even with null values, so the containsKey checks in
         * getArguments and equals always succeed for this class.
         */
        private UnlimitedGroupCallAction(@Nullable CallResponse callreponse, @Nullable String[] userids, @Nullable String chatName, boolean isIncomming) {
            this.arguments = new HashMap();

            HashMap args = this.arguments;
            args.put("callreponse", callreponse);
            args.put("userids", userids);
            args.put("chatname", chatName);
            args.put("isIncomming", isIncomming);
        }

        @Nullable
        public CallResponse getCallResponse() {
            return (CallResponse)this.arguments.get("callreponse");
        }

        @Nullable
        public String getChatName() {
            return (String)this.arguments.get("chatname");
        }
        /**
         * Unboxes the stored Boolean; the constructor always puts one under this key, so it is
         * never null.
         */
        public boolean isIncomming() {
            return (Boolean)this.arguments.get("isIncomming");
        }

        @Nullable
        public String[] getUserIds() {
            return (String[])this.arguments.get("userids");
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("callreponse")) {
                CallResponse callreponse = (CallResponse)this.arguments.get("callreponse");
                if (!Parcelable.class.isAssignableFrom(CallResponse.class) && callreponse != null) {
                    if (Serializable.class.isAssignableFrom(CallResponse.class)) {
                        result.putSerializable("callreponse", (Serializable) Serializable.class.cast(callreponse));
                    } else {
                        throw new UnsupportedOperationException(CallResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    result.putParcelable("callreponse", (Parcelable)Parcelable.class.cast(callreponse));
                }
            }

            if (this.arguments.containsKey("userids")) {
                // Arrays and strings are written as they are, so a null userids or chatname still
                // appears as a key with a null value.
                result.putStringArray("userids", (String[])this.arguments.get("userids"));
            }

            if (this.arguments.containsKey("chatname")) {
                result.putString("chatname", (String)this.arguments.get("chatname"));
            }

            if (this.arguments.containsKey("isIncomming")) {
                result.putBoolean("isIncomming", (Boolean)this.arguments.get("isIncomming"));
            }

            return result;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over the four arguments plus the action id; null parts
            // add 0, and userIds goes through Arrays.hashCode. With every argument null and
            // isIncomming false, the steps give 31, 961, 29791 and 923521, and the result is
            // 28629151 plus the action id.
            int result = 1;
            result = 31 * result + (this.getCallResponse() != null ? this.getCallResponse().hashCode() : 0);
            result = 31 * result + Arrays.hashCode(this.getUserIds());
            result = 31 * result + (this.getChatName() != null ? this.getChatName().hashCode() : 0);
            result = 31 * result + (this.isIncomming() ? 1 : 0);
            result = 31 * result + R.id.nav_unlimited_group_call;
            return result;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            // Requires exactly the same class. Then, for each key, both maps must agree on whether
            // they hold it, and the values must match, with two nulls counting as equal.
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                UnlimitedGroupCallAction that = (UnlimitedGroupCallAction)object;
                if (this.arguments.containsKey("callreponse") != that.arguments.containsKey("callreponse")) {
                    return false;
                } else if (this.getCallResponse() != null) {
                    if (!this.getCallResponse().equals(that.getCallResponse())) {
                        return false;
                    }
                } else if (that.getCallResponse() != null) {
                    return false;
                }

                if (this.arguments.containsKey("userids") != that.arguments.containsKey("userids")) {
                    return false;
                } else if (this.getUserIds() != null) {
                    if (!this.getUserIds().equals(that.getUserIds())) {
                        return false;
                    }
                } else if (that.getUserIds() != null) {
                    return false;
                }

                if (this.arguments.containsKey("chatname") != that.arguments.containsKey("chatname")) {
                    return false;
                } else if (this.getChatName() != null) {
                    if (!this.getChatName().equals(that.getChatName())) {
                        return false;
                    }
                } else if (that.getChatName() != null) {
                    return false;
                }

                // isIncomming is compared by value after the presence check.
                if (this.arguments.containsKey("isIncomming") != that.arguments.containsKey("isIncomming")) {
                    return false;
                } else if (this.isIncomming() != that.isIncomming()) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @NotNull
        @Override
        public String toString() {
            // Lists the action id, then each argument in constructor order.
            return new StringBuilder("NavUnlimitedGroupCall(actionId=").append(R.id.nav_unlimited_group_call).append("){callreponse=").append(this.getCallResponse()).append(", userids=").append(this.getUserIds()).append(", chatname=").append(this.getChatName()).append(", isIncomming=").append(this.isIncomming()).append("}").toString();
        }

        @Override
        public int getActionId() {
            return R.id.nav_unlimited_group_call;
        }
    }
    /**
     * Action to the incoming-call destination, carrying one required CallResponse; its key is
     * callResponse, unlike callreponse in UnlimitedGroupCallAction.
     */
    public static class IncomingCallAction implements NavDirections {
        public final HashMap arguments;

        /**
         * Rejects null with IllegalArgumentException, so the stored value is never null.
         */
        public IncomingCallAction(@NotNull CallResponse callResponse) {
            this.arguments = new HashMap();

            HashMap args = this.arguments;
            if (callResponse == null) {
                throw new IllegalArgumentException("Argument \"callResponse\" is marked as non-null but was passed a null value.");
            } else {
                args.put("callResponse", callResponse);
            }
        }

        @NotNull
        public CallResponse getCallResponse() {
            return (CallResponse)this.arguments.get("callResponse");
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            // Same Parcelable-or-Serializable choice as UnlimitedGroupCallAction; because the
            // constructor refuses null, the value reaching this branch is always non-null.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("callResponse")) {
                CallResponse callreponse = (CallResponse)this.arguments.get("callResponse");
                if (!Parcelable.class.isAssignableFrom(CallResponse.class) && callreponse != null) {
                    if (Serializable.class.isAssignableFrom(CallResponse.class)) {
                        result.putSerializable("callResponse", (Serializable)Serializable.class.cast(callreponse));
                    } else {
                        throw new UnsupportedOperationException(CallResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    result.putParcelable("callResponse", (Parcelable)Parcelable.class.cast(callreponse));
                }
            }

            return result;
        }

        @Override
        public int hashCode() {
            // Starts at 1, becomes 31 plus the CallResponse hash, and that sum is multiplied by 31
            // and added to the action id.
            int result = 1;
            result = 31 * result + (this.getCallResponse() != null ? this.getCallResponse().hashCode() : 0);
            result = 31 * result + R.id.action_nav_incomming_call_fragment;
            return result;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
               IncomingCallAction that = (IncomingCallAction)object;
                // The presence check always passes for constructed instances, since the
                // constructor always stores the key.
                if (this.arguments.containsKey("callResponse") != that.arguments.containsKey("callResponse")) {
                    return false;
                } else if (this.getCallResponse() != null) {
                    if (!this.getCallResponse().equals(that.getCallResponse())) {
                        return false;
                    }
                } else if (that.getCallResponse() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @NotNull
        @Override
        public String toString() {
            return new StringBuilder("ActionNavIncommingCallFragment(actionId=").append(R.id.action_nav_incomming_call_fragment).append("){callResponse=").append(this.getCallResponse()).append("}").toString();
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_incomming_call_fragment;
        }
    }
    /**
     * Action to the add-member destination, carrying one required user id string.
     */
    public static class AddMemberAction implements NavDirections {
        public final HashMap arguments;

        /**
         * A null userID throws IllegalArgumentException instead of being stored.
         */
        private AddMemberAction(@NotNull String userID) {
            this.arguments = new HashMap();
            HashMap args = this.arguments;
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            } else {
                args.put("userID", userID);
            }
        }

        @NotNull
        public String getUserID() {
            return (String)this.arguments.get("userID");
        }

        @NotNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Written with putString under the same userID key used in the map.
            if (this.arguments.containsKey("userID")) {
                result.putString("userID", (String)this.arguments.get("userID"));
            }

            return result;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A constructed instance never takes the null branch; for a userID hash h the result
            // is 31*(31+h) plus the action id.
            result = 31 * result + (this.getUserID() != null ? this.getUserID().hashCode() : 0);
            result = 31 * result + R.id.action_nav_add_member_fragment;
            return result;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                AddMemberAction that = (AddMemberAction)object;
                if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
                    return false;
                } else if (this.getUserID() != null) {
                    if (!this.getUserID().equals(that.getUserID())) {
                        return false;
                    }
                } else if (that.getUserID() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @NotNull
        @Override
        public String toString() {
            return new StringBuilder("ActionNavAddMemberFragment(actionId=").append(R.id.action_nav_add_member_fragment).append("){userID=").append(this.getUserID()).append("}").toString();
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_add_member_fragment;
        }
    }
}
