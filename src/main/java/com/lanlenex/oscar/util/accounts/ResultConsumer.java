/*
 * RxJava consumer with the roles of ErrorConsumer swapped. Type 0 ignores the value, and any other
 * type casts it to Throwable, prints it and records it in Crashlytics. registerDevice passes type
 * 0 to receive its result, and sendToken passes type 1 as its error handler.
 */
package com.lanlenex.oscar.util.accounts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final AccountManagerHelper owner;

    public ResultConsumer(AccountManagerHelper accountManagerHelper, int type) {
        this.type = type;
        this.owner = accountManagerHelper;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                // The response body is ignored
                return;
            default:
                {
                    Throwable throwable = (Throwable) value;
                    throwable.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                    return;
                }
        }
    }
}
