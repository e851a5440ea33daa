/*
 * Describes one navigation step from the medications screen to the medication editor. The
 * constructor captures three string arguments into a map; the navigation component reads
 * getActionId for the route and getArguments for the Bundle handed to the destination. Equality
 * covers the argument values, and hashCode also mixes in the action id.
 */
package com.lanlenex.oscar.apps.medications;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;

import java.util.HashMap;

public class ActionMedicationsToEditMedication implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionMedicationsToEditMedication(String ownerId, String medicationId,
      String appId) {
    // Only owner_id is checked; medication_id and app_id may be null and are stored as null
    // values.
    if (ownerId == null) {
      throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("owner_id", ownerId);
    this.arguments.put("medication_id", medicationId);
    this.arguments.put("app_id", appId);
  }

  @SuppressWarnings("unchecked")
  public String getAppId() {
    return (String) arguments.get("app_id");
  }

  @SuppressWarnings("unchecked")
  public String getMedicationId() {
    return (String) arguments.get("medication_id");
  }

  @SuppressWarnings("unchecked")
  public String getOwnerId() {
    return (String) arguments.get("owner_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionMedicationsToEditMedication.class != object.getClass()) {
        return false;
    }
    ActionMedicationsToEditMedication that = (ActionMedicationsToEditMedication) object;
    if (arguments.containsKey("owner_id") != that.arguments.containsKey("owner_id")) {
      return false;
    }
    if (getOwnerId() != null ? !getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
      return false;
    }
    if (arguments.containsKey("medication_id") != that.arguments.containsKey("medication_id")) {
      return false;
    }
    if (getMedicationId() != null ? !getMedicationId().equals(that.getMedicationId()) : that.getMedicationId() != null) {
      return false;
    }
    if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
      return false;
    }
    if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The constructor always puts all three keys, so every key is written here, and a null value
    // becomes a null string entry in the Bundle.
    if (arguments.containsKey("owner_id")) {
      String ownerId = (String) arguments.get("owner_id");
      __result.putString("owner_id", ownerId);
    }
    if (arguments.containsKey("medication_id")) {
      String medicationId = (String) arguments.get("medication_id");
      __result.putString("medication_id", medicationId);
    }
    if (arguments.containsKey("app_id")) {
      String appId = (String) arguments.get("app_id");
      __result.putString("app_id", appId);
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
    result = 31 * result + (getMedicationId() != null ? getMedicationId().hashCode() : 0);
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    // The action id is an int, so this stays in int arithmetic, and overflow simply wraps as
    // hashCode allows.
    result = 31 * result + R.id.action_medications_to_editMedication;
    return result;
  }

  @Override
  public String toString() {
    return "ActionMedicationsToEditMedication(actionId=" + R.id.action_medications_to_editMedication + "){"
        + "ownerId=" + getOwnerId()
        + ", medicationId=" + getMedicationId()
        + ", appId=" + getAppId()
        + "}";
  }

  @Override
  public int getActionId() {
    // NavController.navigate with these directions looks up this action id from the current
    // destination, so navigation fails if the current screen has no such action.
    return R.id.action_medications_to_editMedication;
  }
}
