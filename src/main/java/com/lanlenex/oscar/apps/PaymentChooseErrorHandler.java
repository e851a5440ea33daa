/*
 * Error consumer for the payment screen's API requests, with the action code choosing the
 * reaction. Every branch hides the fragment's progress and tells the user with a toast, and the
 * Throwable is ignored.
 */
package com.lanlenex.oscar.apps;

import android.widget.Toast;

import com.lanlenex.oscar.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class PaymentChooseErrorHandler implements Consumer {
    public final int action;
    public final PaymentChooseFragment fragment;

    public PaymentChooseErrorHandler(PaymentChooseFragment paymentChooseFragment, int i) {
        this.action = i;
        this.fragment = paymentChooseFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                PaymentChooseFragment paymentChooseFragment = this.fragment;
                Throwable th = (Throwable) obj;
                int i = PaymentChooseFragment.DEFAULT_TAB;
                // Code 0 reports a payment error through the fragment's own showToast rather than
                // a plain Toast.
                paymentChooseFragment.hideProgress();
                paymentChooseFragment.showToast(R.string.payment_error, 0);
                return;
            case 1:
                PaymentChooseFragment paymentChooseFragment2 = this.fragment;
                Throwable th2 = (Throwable) obj;
                paymentChooseFragment2.hideProgress();
                // Codes 1 and 2 serve the two client token requests, from the pay button and from
                // the expired-account path, and both react the same way.
                Toast.makeText(paymentChooseFragment2.getActivity(), R.string.service_unavailable_try_later, 0).show();
                return;
            case 2:
                PaymentChooseFragment paymentChooseFragment3 = this.fragment;
                Throwable th3 = (Throwable) obj;
                paymentChooseFragment3.hideProgress();
                Toast.makeText(paymentChooseFragment3.getActivity(), R.string.service_unavailable_try_later, 0).show();
                return;
            default:
                PaymentChooseFragment paymentChooseFragment4 = this.fragment;
                Throwable th4 = (Throwable) obj;
                // Other codes show try_again before hiding the progress, the reverse of the order
                // used above.
                Toast.makeText(paymentChooseFragment4.getActivity(), R.string.try_again, 0).show();
                paymentChooseFragment4.hideProgress();
                return;
        }
    }
}
