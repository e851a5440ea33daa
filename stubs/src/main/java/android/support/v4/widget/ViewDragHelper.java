/*
 * Bridge for SwipeLayout to AndroidX: the old support library's ViewDragHelper, which SwipeLayout
 * is built against, handing each call on to AndroidX's ViewDragHelper. Its Callback is AndroidX's,
 * so SwipeLayout's overrides reach it directly. Create with create(); the members are the ones
 * SwipeLayout calls.
 */
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper {
    private final androidx.customview.widget.ViewDragHelper helper;

    private ViewDragHelper(androidx.customview.widget.ViewDragHelper helper) {
        this.helper = helper;
    }

    public static ViewDragHelper create(ViewGroup forParent, Callback cb) {
        return new ViewDragHelper(androidx.customview.widget.ViewDragHelper.create(forParent, cb));
    }

    public float getMinVelocity() {
        return helper.getMinVelocity();
    }

    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        return helper.smoothSlideViewTo(child, finalLeft, finalTop);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public abstract static class Callback extends androidx.customview.widget.ViewDragHelper.Callback {
    }
}
