/*
 * Static helpers that the shrinker gathered from the navigation arguments and the notification
 * centre: the argument-bundle key test, the hash step of the directions classes, and the removal
 * of a tapped notification. Each method stands alone and keeps no state.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.repositories.NotificationRepository;

import java.util.Objects;

public final class a0 {

    private a0() {
    }

    /**
     * Sets the bundle's class loader to that of the arguments class, then tells whether key is
     * present.
     */
    public static boolean hasArgument(Class<?> argsClass, Bundle bundle, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    /**
     * One step of the generated hashCode: (hash + add) * multiplier + next.
     */
    public static int hashStep(int hash, int add, int multiplier, int next) {
        return (hash + add) * multiplier + next;
    }

    /**
     * Removes the tapped notification through the view model's repository.
     */
    public static void deleteNotification(Object viewModel, NotificationRepository repository, NotificationModel item) {
        Objects.requireNonNull(viewModel);
        repository.deleteNotification(item, null);
    }
}
