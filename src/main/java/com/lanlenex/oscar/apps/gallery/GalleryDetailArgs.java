/*
 * Holds the photo detail screen's navigation arguments, current_item and images, in a map keyed by
 * argument name. fromBundle is the only code that fills the map, and it requires both keys, so the
 * getters assume both are present. equals, hashCode and toString all read the same two values.
 */
package com.lanlenex.oscar.apps.gallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.a0;

import com.lanlenex.oscar.model.DeviceImage;

import java.util.Arrays;
import java.util.HashMap;

public class GalleryDetailArgs {

    /**
     * current_item maps to a boxed int and images maps to a DeviceImage array.
     */
    public final HashMap values;

    public GalleryDetailArgs() {
        values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static GalleryDetailArgs fromBundle(@NonNull Bundle bundle) {
        GalleryDetailArgs __result = new GalleryDetailArgs();
        // The presence check for current_item goes through a0.u; if it fails, the method throws
        // instead of using a default.
        if (a0.hasArgument(GalleryDetailArgs.class, bundle, "current_item")) {
            int currentItem = bundle.getInt("current_item");
            __result.values.put("current_item", currentItem);
        } else {
            throw new IllegalArgumentException("Required argument \"current_item\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("images")) {
            DeviceImage[] images = null;
            // The bundle returns a Parcelable array, so its elements are copied into a DeviceImage
            // array; System.arraycopy throws ArrayStoreException if an element has another type.
            Object[] __array = bundle.getParcelableArray("images");
            if (__array != null) {
                images = new DeviceImage[__array.length];
                System.arraycopy(__array, 0, images, 0, __array.length);
            }
            // A key that is present but holds null is rejected just like a missing key.
            if (images == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("images", images);
        } else {
            throw new IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getCurrentItem() {
        // Unboxing throws if the map has no current_item, which can only happen to an instance not
        // built by fromBundle.
        return (int) this.values.get("current_item");
    }

    @SuppressWarnings("unchecked")
    public DeviceImage[] getImages() {
        return (DeviceImage[]) this.values.get("images");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GalleryDetailArgs that = (GalleryDetailArgs) object;
        if (this.values.containsKey("current_item") != that.values.containsKey("current_item")) {
            return false;
        }
        if (getCurrentItem() != that.getCurrentItem()) {
            return false;
        }
        if (this.values.containsKey("images") != that.values.containsKey("images")) {
            return false;
        }
        // Arrays keep Object's equals, so two instances are equal only when they hold the same
        // images array instance, not just arrays with equal contents.
        return getImages() != null ? getImages().equals(that.getImages()) : that.getImages() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getCurrentItem();
        // Arrays.hashCode hashes the elements; for example, currentItem 2 gives 31 * 33 = 1023
        // plus the array hash.
        result = 31 * result + Arrays.hashCode(getImages());
        return result;
    }

    @Override
    public String toString() {
        return "GalleryDetailFragmentArgs{"
                + "currentItem="
                + getCurrentItem()
                + ", images="
                + getImages()
                + "}";
    }
}
