/*
 * One Runnable class covering several deferred actions: type chooses the action, target is the
 * object acted on, and first and second are two ints passed along. Type 0 handles a tap on
 * CloseKeyboardButtonService, the one type the app builds (the WebRTC libraries' own lambdas that
 * R8 had merged in here are left to those libraries). target must be that service, or the cast
 * throws ClassCastException.
 */
package com.lanlenex.oscar.services;

import android.app.Activity;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.OscarApplication;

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
                        y0.hideKeyboard(currentActivity.getWindow().getDecorView().getRootView());
                    } else {
                        service.repository.sendBroadcast(service, "globalNavigateBack");
                    }
                    // The service stops only after a tap within the limit; a moved button leaves
                    // it running.
                    service.stopSelf();
                }
                return;
        }
    }
}
