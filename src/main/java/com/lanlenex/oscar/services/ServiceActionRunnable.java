/*
 * One Runnable class covering several deferred actions: type chooses the action, target is the
 * object acted on, and first and second are two ints passed along. Type 0 handles a tap on
 * CloseKeyboardButtonService, and types 1 to 4 forward the two ints to static methods of the
 * SurfaceTextureHelper and SurfaceViewRenderer classes from two WebRTC libraries. target must have
 * the class its type expects, or the cast throws ClassCastException.
 */
package com.lanlenex.oscar.services;

import android.app.Activity;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.OscarApplication;
import com.vonage.webrtc.SurfaceTextureHelper;
import com.vonage.webrtc.SurfaceViewRenderer;

public final class ServiceActionRunnable implements Runnable {
    public final int type;

    public final Object target;
    public final int first;
    public final int second;

    public ServiceActionRunnable(Object target, int first, int second, int type) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                CloseKeyboardButtonService service = (CloseKeyboardButtonService) this.target;
                // first and second are the button position captured earlier and are compared with
                // where it is now; for example, 100 then 105 is within the 8-pixel limit on that
                // axis.
                int px = first;
                int py = second;
                // only react when the button has not been dragged away
                if (Math.abs(px - service.overlayParams.x) < 8 && Math.abs(py - service.overlayParams.y) < 8) {
                    boolean debugMode = OscarApplication.debugMode;
                    Activity currentActivity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
                    // Acts on the current activity's root view when there is one; otherwise
                    // "globalNavigateBack" is broadcast.
                    if (currentActivity != null) {
                        y0.x(currentActivity.getWindow().getDecorView().getRootView());
                    } else {
                        service.repository.sendBroadcast(service, "globalNavigateBack");
                    }
                    // The service stops only after a tap within the limit; a moved button leaves
                    // it running.
                    service.stopSelf();
                }
                return;
            case 1:
                SurfaceTextureHelper.b((SurfaceTextureHelper) this.target, this.first, this.second);
                return;
            case 2:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.target, this.first, this.second);
                return;
            case 3:
                org.amazon.chime.webrtc.SurfaceTextureHelper.a((org.amazon.chime.webrtc.SurfaceTextureHelper) this.target,
                        this.first, this.second);
                return;
            // Any type above 3 falls into this branch.
            default:
                org.amazon.chime.webrtc.SurfaceViewRenderer.a((org.amazon.chime.webrtc.SurfaceViewRenderer) this.target,
                        this.first, this.second);
        }
    }
}
