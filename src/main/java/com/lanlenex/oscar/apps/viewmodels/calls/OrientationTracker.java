/*
 * Turns raw device-angle callbacks into one of four view rotations. When the rotation really
 * changes, it turns every subscriber's video view to offset both the device rotation and that
 * participant's own rotation. All state lives in the shared CallSubscribersViewModel:
 * lastOrientation and rotation are read and written here, and subscribers and participants are
 * read to find the views.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;
import android.view.OrientationEventListener;

import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;

import java.util.Iterator;

public class OrientationTracker extends OrientationEventListener {

    public final CallSubscribersViewModel viewModel;

    public OrientationTracker(CallSubscribersViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Angles fall into buckets: 0-44 and 315-359 give 0, 45-134 give 90, 135-224 give 180, and
        // 225-314 give 270. The unknown value -1 stays below 45 and gives 0.
        orientation = orientation % 360;

        int newRotation = 0;
        if (orientation >= 45) {
            if (orientation < 135) {
                newRotation = 90;
            } else if (orientation < 225) {
                newRotation = 180;
            } else if (orientation < 315) {
                newRotation = 270;
            }
        }

        boolean debugMode = OscarApplication.debugMode;

        if (com.lanlenex.oscar.OscarApplication.getInstance().isLandscape()) {
            orientation = orientation - 90;
            if (newRotation == 180) {
                orientation = 0;
            }
        }

        // A change under 10 degrees within the same bucket only records the new angle and rotation
        // and leaves the views alone; for example, last 80 and now 85 returns here.
        if (Math.abs(orientation - viewModel.lastOrientation) < 10 && viewModel.rotation == newRotation) {
            viewModel.lastOrientation = orientation;
            viewModel.rotation = newRotation;
            return;
        }

        // If the bucket is the same as before there is nothing to redraw, and lastOrientation
        // keeps its old value.
        if (viewModel.rotation == newRotation) {
            return;
        }

        viewModel.lastOrientation = orientation;
        viewModel.rotation = newRotation;

        Iterator<Subscriber> subscribers = viewModel.subscribers.values().iterator();
        while (subscribers.hasNext()) {
            final SubscriberKit subscriber = subscribers.next();
            // Subscribers with no stream, or whose stream name has no participant entry, are
            // skipped.
            if (subscriber.getStream() == null) continue;
            String participantId = subscriber.getStream().getName();
            CallParticipantHolder participant = viewModel.participants.get(participantId);

            if (participant == null) {
                continue;
            }

            // Example: participant rotation 90 and device rotation 270 give 270 + 90 = 360, so the
            // view is set to 0.
            int rotationDiff = (360 - participant.rotation) + (360 - newRotation);
            subscriber.getView().setRotation(rotationDiff % 360);
        }
    }
}
