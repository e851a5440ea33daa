/*
 * Handles the OpenTok publisher's events for CallSessionViewModel: its stream created marks the
 * publisher connected; a failure logs a stats event and records the error's exception with
 * Crashlytics, then marks the publisher disconnected and clears the current call on callManager.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;
import com.lanlenex.oscar.apps.calls.session.OpenTokPublisherListener;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

public class CallPublisherListener extends OpenTokPublisherListener {

    public final CallSessionViewModel viewModel;

    public CallPublisherListener(CallSessionViewModel viewModel, CallStatsReporter statsReporter) {
        super(statsReporter);
        this.viewModel = viewModel;
    }

    @Override
    public void onStreamCreated(PublisherKit publisher, Stream stream) {
        super.onStreamCreated(publisher, stream);
        viewModel.publisherConnected = true;
    }

    @Override
    public void onError(PublisherKit publisher, OpentokError error) {
        statsCollector.addEventDescription("opentok_publisher_failed", null);
        error.getMessage();
        FirebaseCrashlytics.getInstance().recordException(error.getException());

        CallSessionViewModel sessionViewModel = viewModel;
        // With publisherConnected false, CallSessionViewModel.isActive reports the call as
        // inactive from this point on.
        sessionViewModel.publisherConnected = false;
        sessionViewModel.callManager.removeToken(sessionViewModel.callManager.token);
    }
}
