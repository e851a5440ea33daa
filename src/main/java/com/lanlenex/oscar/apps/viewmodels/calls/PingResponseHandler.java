/*
 * Handles ping outcomes for a CallPinger in two roles. As a Consumer of API responses, it clears
 * retryCount on success or records the error message. As a ResultCallback2, it appends each
 * measured latency to the stats report payload.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;

import io.reactivex.rxjava3.functions.Consumer;

public final class PingResponseHandler implements Consumer, AppExecutors.ResultCallback2
{

    public PingResponseHandler(CallPinger viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object response)
    {
        CallPinger viewModel = this.viewModel;
        Response apiResponse = (Response) response;
        // A success clears retryCount, so CallPingHandler's count of HTTP 400 failures starts
        // over; an unsuccessful response is only recorded and never counted.
        if (apiResponse.isSuccess())
        {
            viewModel.retryCount = 0;
        }
        else
        {
            apiResponse.getError_message();
            FirebaseCrashlytics.getInstance().recordException(new Exception(
                            "Unsuccessful call ping: " + apiResponse.getError_message()));
        }
    }

    @Override
    public void onResult(Object latency)
    {
        CallPinger viewModel = this.viewModel;
        // Each sample overwrites the connection url with the pinged address and appends a new
        // latency Value.
        viewModel.statsTracker.reportPayload.dataAnalytics.connection.url = "http://www.google.com";
        CallReportPayload.Value latency1 = new CallReportPayload.Value(0, 0);
        // Requires a Long; the value is narrowed to int milliseconds and stamped with the time of
        // recording, not the time of the request.
        latency1.value = ((Long) latency).intValue();
        latency1.timestamp = System.currentTimeMillis();
        viewModel.statsTracker.reportPayload.dataAnalytics.connection.latency.add(latency1);
    }

    public final CallPinger viewModel;

}
