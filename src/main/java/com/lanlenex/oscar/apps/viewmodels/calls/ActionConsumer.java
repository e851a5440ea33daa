/*
 * Routes RxJava results from CallViewModel calls by a fixed action code, so one class can serve as
 * several different Consumers.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.model.remote.Response;

import io.reactivex.rxjava3.functions.Consumer;

//TODO can be lambda!
public final class ActionConsumer
implements Consumer {
    public final int action;
    public final CallViewModel target;

    public ActionConsumer(CallViewModel viewModel, int action) {
        super();

        this.action = action;
        this.target = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Code 0 ignores the value and stops the ongoing-call service, and code 1 expects a
        // Response. Every other code expects a Throwable and passes it to the error event, so a
        // value of the wrong type throws ClassCastException.
        switch (this.action) {
            case 0:
                target.stopOngoingCallService();
                return;
            case 1:
                CallViewModel.onCallStartResponse(target, (Response) obj);
                return;
            default:
                target.throwableEvent.postEvent(
                        (Throwable) obj);
                return;
        }
    }
}
