/*
 * Navigation directions for the add-contact action. They carry a required seniorId and a query
 * that may be null. The constructor checks seniorId and stores both values in the arguments map.
 * getArguments copies the map into a Bundle for the navigation component, while equals, hashCode
 * and toString work from the same two values and the action id.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class AddContactAction implements NavDirections {
  /**
   * An untyped map keyed by argument name. After construction both keys are always present, though
   * the query may map to null.
   */
  public final HashMap arguments = new HashMap<>();

  /**
   * A null seniorId throws IllegalArgumentException before anything is stored.
   */
  public AddContactAction(String seniorId, String query) {
    if (seniorId == null) {
      throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("seniorId", seniorId);
    this.arguments.put("query", query);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // For instances built by the constructor both containsKey checks are always true, because the
    // constructor puts both keys.
    if (arguments.containsKey("seniorId")) {
      String seniorId = (String) arguments.get("seniorId");
      bundle.putString("seniorId", seniorId);
    }
    if (arguments.containsKey("query")) {
      String query = (String) arguments.get("query");
      // A null query goes into the Bundle as a null string entry; it is not left out.
      bundle.putString("query", query);
    }
    return bundle;
  }

  @SuppressWarnings("unchecked")
  public String getSeniorId() {
    return (String) arguments.get("seniorId");
  }

  @SuppressWarnings("unchecked")
  public String getQuery() {
    return (String) arguments.get("query");
  }

  @Override
  public int getActionId() {
    return R.id.addContactAction;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || AddContactAction.class != object.getClass()) {
        return false;
    }
    AddContactAction that = (AddContactAction) object;
    // Key presence is compared before the values, so a missing key and a key mapped to null count
    // as different.
    if (arguments.containsKey("seniorId") != that.arguments.containsKey("seniorId")) {
      return false;
    }
    if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
      return false;
    }
    if (arguments.containsKey("query") != that.arguments.containsKey("query")) {
      return false;
    }
    if (getQuery() != null ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null seniorId or query contributes 0, so two objects that are equal under equals produce
    // the same hash inputs.
    return a0.hashStep(((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31,
        getQuery() != null ? getQuery().hashCode() : 0, 31, R.id.addContactAction);
  }

  @Override
  public String toString() {
    return ActionStringBuilders.startWith("AddContactAction(actionId=", R.id.addContactAction, "){seniorId=")
        .append(getSeniorId()).append(", query=").append(getQuery()).append("}").toString();
  }
}
