/*
 * Bridge for SwipeLayout to AndroidX: the old support library's GravityCompat, which SwipeLayout
 * is built against, handing the call it makes on to AndroidX's GravityCompat.
 */
package android.support.v4.view;

public class GravityCompat {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return androidx.core.view.GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
