/*
 * Describes the navigation action from the reminders list to the reminder edit screen. The
 * constructor stores reminderId (which may be null), seniorId and appId in a map, rejecting null
 * for the last two. getArguments copies these into a Bundle under the same keys
 * EditReminderFragmentArgs.fromBundle reads, and a() supplies the action's resource id. equals,
 * hashCode and toString cover the three values, and hashCode and toString also include the action
 * id.
 */
package com.lanlenex.oscar.apps.reminder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;

import java.util.HashMap;

public class ActionNavRemindersToNavReminderEdit implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionNavRemindersToNavReminderEdit(@Nullable String reminderId, @NonNull String seniorId,
      @NonNull String appId) {
    // reminderId is stored even when null, so the key is always present. getArguments then writes
    // a null string, which the edit screen accepts for this argument.
    this.arguments.put("reminderId", reminderId);
    // reminderId is already stored when this check runs, but the exception discards the whole
    // instance, so no half-built action escapes.
    if (seniorId == null) {
      throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("seniorId", seniorId);
    if (appId == null) {
      throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("appId", appId);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // For instances built by the constructor every key exists, so all three strings are always
    // written. The guards only matter if the map is changed directly.
    if (arguments.containsKey("reminderId")) {
      String reminderId = (String) arguments.get("reminderId");
      __result.putString("reminderId", reminderId);
    }
    if (arguments.containsKey("seniorId")) {
      String seniorId = (String) arguments.get("seniorId");
      __result.putString("seniorId", seniorId);
    }
    if (arguments.containsKey("appId")) {
      String appId = (String) arguments.get("appId");
      __result.putString("appId", appId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReminderId() {
    return (String) arguments.get("reminderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSeniorId() {
    return (String) arguments.get("seniorId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAppId() {
    return (String) arguments.get("appId");
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_reminders_to_nav_reminder_edit;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ActionNavRemindersToNavReminderEdit.class != object.getClass()) {
      return false;
    }
    ActionNavRemindersToNavReminderEdit that = (ActionNavRemindersToNavReminderEdit) object;
    if (arguments.containsKey("reminderId") != that.arguments.containsKey("reminderId")) {
      return false;
    }
    if (getReminderId() != null ? !getReminderId().equals(that.getReminderId()) : that.getReminderId() != null) {
      return false;
    }
    if (arguments.containsKey("seniorId") != that.arguments.containsKey("seniorId")) {
      return false;
    }
    if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
      return false;
    }
    if (arguments.containsKey("appId") != that.arguments.containsKey("appId")) {
      return false;
    }
    if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getReminderId() != null ? getReminderId().hashCode() : 0);
    result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    // The action id is folded in last. It is the same for every instance, so equal instances still
    // hash equally even though equals never compares it.
    result = 31 * result + R.id.action_nav_reminders_to_nav_reminder_edit;
    return result;
  }

  @Override
  public String toString() {
    // The action id is printed before the argument values, so log output shows which action the
    // values belong to.
    return "ActionNavRemindersToNavReminderEdit(actionId=" + R.id.action_nav_reminders_to_nav_reminder_edit + "){"
        + "reminderId=" + getReminderId()
        + ", seniorId=" + getSeniorId()
        + ", appId=" + getAppId()
        + "}";
  }
}
