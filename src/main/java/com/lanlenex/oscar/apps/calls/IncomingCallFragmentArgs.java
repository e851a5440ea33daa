/*
 * Holds the incoming-call screen's one required argument, a non-null CallResponse, in a map under
 * the key "callResponse". fromBundle is the only code that fills the map. equals and hashCode
 * compare both whether the key is present and the response value.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import java.io.Serializable;
import java.util.HashMap;

public class IncomingCallFragmentArgs {

    public final HashMap arguments;

    public IncomingCallFragmentArgs() {
        arguments = new HashMap();
    }

    public static IncomingCallFragmentArgs fromBundle(Bundle bundle) {
        IncomingCallFragmentArgs incomingCallFragmentArgs =
                new IncomingCallFragmentArgs();
        if (androidx.appcompat.app.a0.hasArgument(IncomingCallFragmentArgs.class, bundle, "callResponse")) {
            // A runtime type check: CallResponse must be Parcelable or Serializable, or
            // UnsupportedOperationException is thrown before the bundle is read.
            if (!Parcelable.class.isAssignableFrom(CallResponse.class) && !Serializable.class.isAssignableFrom(CallResponse.class)) {
                throw new UnsupportedOperationException(androidx.activity.j.appendClassName(CallResponse.class,  new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            CallResponse callResponse =
                    (CallResponse) bundle.get("callResponse");
            // A key that is present but holds null is rejected just like a missing key, only with
            // a different message.
            if (callResponse == null) {
                throw new IllegalArgumentException("Argument \"callResponse\" is marked as non-null but was passed a null value.");
            }
            incomingCallFragmentArgs.arguments.put("callResponse", callResponse);
            return incomingCallFragmentArgs;
        }
        // There is no default value, so a bundle without "callResponse" always fails.
        throw new IllegalArgumentException("Required argument \"callResponse\" is missing and does not have an android:defaultValue");
    }

    /**
     * Returns null for an instance made with the no-arg constructor, because its map is empty.
     */
    public CallResponse getCallResponse() {
        return (CallResponse) arguments.get("callResponse");
    }

    @Override public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || IncomingCallFragmentArgs.class != object.getClass()) return false;

        IncomingCallFragmentArgs that = (IncomingCallFragmentArgs) object;

        // Key presence is compared first, so an empty instance and one holding the key with a null
        // value would differ even though both getters return null.
        if (arguments.containsKey("callResponse")
                != that.arguments.containsKey("callResponse")) {
            return false;
        }
        if (getCallResponse()
                != null
                ? !getCallResponse().equals(that.getCallResponse())
                : that.getCallResponse() != null) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        int result = 1;
        // Gives 31 when the response is null, and 31 plus the response's hash otherwise.
        result = 31
                * result
                + (getCallResponse() != null
                ? getCallResponse().hashCode()
                : 0);
        return result;
    }

    @Override public String toString() {
        return "IncomingCallFragmentArgs{" + "callResponse=" + getCallResponse()
                + "}";
    }
}
