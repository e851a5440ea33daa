/*
 * Reads and holds the four arguments of the group call screen: a CallResponse, a user id array, a
 * chat name and an incoming flag. fromBundle copies each value from an Android Bundle into the
 * arguments map under fixed keys and throws on the first one that is missing. The getters cast
 * values back out of that map, and equals, hashCode and toString are built on those getters.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class GroupCallFragmentArgs {
    /**
     * Raw map keyed by the bundle key strings, which every getter reads. A key spelled differently
     * here and in a getter reads back as null.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static GroupCallFragmentArgs fromBundle(Bundle bundle) {
        GroupCallFragmentArgs returnVal = new GroupCallFragmentArgs();
        // Points the bundle at this app's class loader so the CallResponse stored in it can be
        // unmarshalled; reading a custom Parcelable without it can fail.
        bundle.setClassLoader(GroupCallFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("callreponse")) {
            throw new IllegalArgumentException("Required argument \"callreponse\" is missing and does not have an android:defaultValue");
        } else {
            // Depends only on the CallResponse class, so it gives the same result on every call.
            // It guards the unchecked cast from bundle.get below.
            if (!Parcelable.class.isAssignableFrom(CallResponse.class) && !Serializable.class.isAssignableFrom(CallResponse.class)) {
                throw new UnsupportedOperationException(CallResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                CallResponse callreponse = (CallResponse)bundle.get("callreponse");
                returnVal.arguments.put("callreponse", callreponse);
                if (!bundle.containsKey("userids")) {
                    throw new IllegalArgumentException("Required argument \"userids\" is missing and does not have an android:defaultValue");
                } else {
                    String[] userids = bundle.getStringArray("userids");
                    returnVal.arguments.put("userids", userids);
                    if (!bundle.containsKey("chatname")) {
                        throw new IllegalArgumentException("Required argument \"chatname\" is missing and does not have an android:defaultValue");
                    } else {
                        String chatname = bundle.getString("chatname");
                        returnVal.arguments.put("chatname", chatname);
                        if (!bundle.containsKey("isIncomming")) {
                            throw new IllegalArgumentException("Required argument \"isIncomming\" is missing and does not have an android:defaultValue");
                        } else {
                            // getBoolean yields false when the stored value is not a boolean, so a
                            // present key of another type reads as not incoming.
                            boolean isIncomming = bundle.getBoolean("isIncomming");
                            returnVal.arguments.put("isIncomming", isIncomming);
                            return returnVal;
                        }
                    }
                }
            }
        }
    }

    public CallResponse getCallResponse() {
        return (CallResponse)this.arguments.get("callreponse");
    }

    public String getChatname() {
        return (String)this.arguments.get("chatname");
    }

    /**
     * Unboxes the stored Boolean, so it needs the isIncomming key with a non-null value;
     * fromBundle always stores a primitive there.
     */
    public boolean getIsIncomming() {
        return (Boolean)this.arguments.get("isIncomming");
    }

    public String[] getUserids() {
        return (String[])this.arguments.get("userids");
    }

    /**
     * Compares key presence first and then each value, in the order callreponse, userids,
     * chatname, isIncomming. Each labeled block is left by break when the two values match (both
     * null, or equals is true); otherwise it falls through to return false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && GroupCallFragmentArgs.class == object.getClass()) {
            GroupCallFragmentArgs that = (GroupCallFragmentArgs)object;
            if (this.arguments.containsKey("callreponse") != that.arguments.containsKey("callreponse")) {
                return false;
            } else {
                checkCallResponse: {
                    if (this.getCallResponse() != null) {
                        if (this.getCallResponse().equals(that.getCallResponse())) {
                            break checkCallResponse;
                        }
                    } else if (that.getCallResponse() == null) {
                        break checkCallResponse;
                    }

                    return false;
                }

                if (this.arguments.containsKey("userids") != that.arguments.containsKey("userids")) {
                    return false;
                } else {
                    checkUserids: {
                        if (this.getUserids() != null) {
                            if (Arrays.equals(this.getUserids(), that.getUserids())) {
                                break checkUserids;
                            }
                        } else if (that.getUserids() == null) {
                            break checkUserids;
                        }

                        return false;
                    }

                    if (this.arguments.containsKey("chatname") != that.arguments.containsKey("chatname")) {
                        return false;
                    } else {
                        checkChatname: {
                            if (this.getChatname() != null) {
                                if (this.getChatname().equals(that.getChatname())) {
                                    break checkChatname;
                                }
                            } else if (that.getChatname() == null) {
                                break checkChatname;
                            }

                            return false;
                        }

                        if (this.arguments.containsKey("isIncomming") != that.arguments.containsKey("isIncomming")) {
                            return false;
                        } else {
                            return this.getIsIncomming() == that.getIsIncomming();
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the four values with the usual 31 multiplier, counting null and false as 0. With all
     * values null and false, the result goes 1, 31, 961, 29791, 923521.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getCallResponse() != null ? this.getCallResponse().hashCode() : 0);
        result = 31 * result + Arrays.hashCode(this.getUserids());
        result = 31 * result + (this.getChatname() != null ? this.getChatname().hashCode() : 0);
        result = 31 * result + (this.getIsIncomming() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupCallFragmentArgs{callreponse=" + this.getCallResponse() + ", userids=" + this.getUserids() + ", chatname=" + this.getChatname() + ", isIncomming=" + this.getIsIncomming() + "}";
    }
}
