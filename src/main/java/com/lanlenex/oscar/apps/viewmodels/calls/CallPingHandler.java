/*
 * One Consumer class that plays two roles, chosen by kind. With kind 0 it handles a tick by
 * sending a timed page availability request; with any other value it handles a ping failure.
 * Failures that are HTTP 400 responses raise the pinger's retryCount, which PingResponseHandler
 * resets on a successful response.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;

import io.reactivex.rxjava3.functions.Consumer;
import retrofit2.HttpException;

public final class CallPingHandler implements Consumer
{

    public CallPingHandler(CallPinger viewModel, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj)
    {
        switch (kind)
        {
            case 0:
                CallPinger viewModel = this.viewModel;
                // The emitted value is cast but never used; each tick starts exactly one request.
                Long latency = (Long) obj;
                PingResponseHandler handler = new PingResponseHandler(viewModel);
                long startTimeMillis = System.currentTimeMillis();
                // Timing starts before subscribe. PingLatencyConsumer later passes the elapsed
                // time to a new PingResponseHandler, and errors go to ignoreCallsMessage.
                viewModel.callApi.applySchedulers(
                        viewModel.callApi.apiService.checkPageAvailability("http://www.google.com"))
                        .subscribe(new PingLatencyConsumer(handler, startTimeMillis),
                                CallErrorHandlers.ignoreCallsMessage);
                break;
            default:
                CallPinger viewModel1 = this.viewModel;
                Throwable exception = (Throwable) obj;
                // Because && short-circuits, retryCount rises only for HTTP 400. The third such
                // failure (count 3) posts true on connectedEvent, and later failures keep posting
                // until a success resets the count.
                if (exception instanceof HttpException && ((HttpException) exception).code() == 400 &&
                        ++viewModel1.retryCount > 2)
                {
                    viewModel1.connectedEvent.postEvent(true);
                    FirebaseCrashlytics.getInstance().log(
                            "Call should be closed after > 2 failed attempts to ping call");
                }

                // Every failure is recorded, including those that post on connectedEvent.
                FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public final int kind;
    public final CallPinger viewModel;

}
