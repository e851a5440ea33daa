/*
 * Reads the optional "command" argument from a Bundle into a map keyed by name. Unlike the
 * required arguments elsewhere, a missing key stores null instead of throwing, so getCommand
 * simply returns null.
 */
package com.lanlenex.oscar.apps.assistant;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;

import java.io.Serializable;
import java.util.HashMap;

public class AssistantFragmentArgs {
    public final HashMap values = new HashMap();

    @NonNull
    public static AssistantFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AssistantFragmentArgs __result =
                new AssistantFragmentArgs();
        bundle.setClassLoader(AssistantFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("command")) {
            AssistantCommandResponse command;
                // The test depends only on the class, so for a given build it always passes or
                // always fails; when it fails, every bundle that contains the key throws.
                if (Parcelable.class.isAssignableFrom(AssistantCommandResponse.class)
                        || Serializable.class.isAssignableFrom(AssistantCommandResponse.class)) {
                // bundle.get returns an untyped object, so the cast assumes the value stored under
                // "command" is an AssistantCommandResponse.
                command = (AssistantCommandResponse) bundle.get("command");
            } else {
                throw new UnsupportedOperationException(AssistantCommandResponse.class.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.values.put("command", command);
        } else {
            // Null is stored under the key, so containsKey is true for every instance built here,
            // and equals then compares only the commands.
            __result.values.put("command", null);
        }
        return __result;
    }

    public AssistantCommandResponse getCommand() {
        return (AssistantCommandResponse) values.get("command");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AssistantFragmentArgs.class != object.getClass()) {
            return false;
        }
        AssistantFragmentArgs that = (AssistantFragmentArgs) object;
        if (values.containsKey("command") != that.values.containsKey("command")) {
            return false;
        }
        // Two instances with non-null commands are equal only when AssistantCommandResponse.equals
        // says so.
        if (getCommand() != null ? !getCommand().equals(that.getCommand()) : that.getCommand() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no command the result is 31 * 1 + 0 = 31.
        result = 31 * result + (getCommand() != null ? getCommand().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssistantFragmentArgs{"
            + "command=" + getCommand()
            + "}";
    }
}
