/*
 * Describes the navigation action from account settings to the image cropping screen, carrying one
 * required argument, the image Uri. The constructor rejects null. getArguments packs the Uri into
 * a Bundle under "uri". equals, hashCode, toString and getActionId are built from that Uri and the
 * fixed action id.
 */
package com.lanlenex.oscar.apps.settings;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class ActionNavAccountSettingsToNavCropImageFragment implements NavDirections {
  public final HashMap values = new HashMap<>();

  public ActionNavAccountSettingsToNavCropImageFragment(Uri uri) {
    // Fails fast, so getUri never returns null for an instance built here.
    if (uri == null) {
      throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
    }
    this.values.put("uri", uri);
  }

  public Uri getUri() {
    return (Uri) values.get("uri");
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("uri")) {
      Uri uri = (Uri) values.get("uri");
      // android.net.Uri implements Parcelable, so this branch is the one taken and the Uri is
      // stored with putParcelable.
      if (Parcelable.class.isAssignableFrom(Uri.class) || uri == null) {
        __result.putParcelable("uri", (Parcelable) Parcelable.class.cast(uri));
      } else if (Serializable.class.isAssignableFrom(Uri.class)) {
          __result.putSerializable("uri", (Serializable) Serializable.class.cast(uri));
        } else {
          throw new UnsupportedOperationException(androidx.activity.j.appendClassName(Uri.class, new StringBuilder(),
              " must implement Parcelable or Serializable or must be an Enum."));
        }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionNavAccountSettingsToNavCropImageFragment.class != object.getClass()) {
        return false;
    }
    ActionNavAccountSettingsToNavCropImageFragment that = (ActionNavAccountSettingsToNavCropImageFragment) object;
    if (values.containsKey("uri") != that.values.containsKey("uri")) {
      return false;
    }
    // Two actions are equal when their Uris are equal or both null.
    if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the Uri's hash with the fixed action id, so actions to other destinations hash
    // differently.
    return a0.hashStep(getUri() != null ? getUri().hashCode() : 0, 31, 31,
        R.id.action_nav_account_settings_to_nav_crop_image_fragment);
  }

  @Override
  public String toString() {
    return ActionStringBuilders.startWith("ActionNavAccountSettingsToNavCropImageFragment(actionId=",
        R.id.action_nav_account_settings_to_nav_crop_image_fragment, "){uri=").append(getUri()).append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    // Fixed navigation action id that the navigation controller resolves to the crop screen.
    return R.id.action_nav_account_settings_to_nav_crop_image_fragment;
  }
}
