/*
 * Routes clicks on the payment screen by action code: go back, choose plan 1, open the add-member
 * screen, or start a payment. Starting a payment shows a blocking loading dialog and asks the API
 * for a client token. The reply goes to PaymentChooseResultCallback with action 2, which passes it
 * to the fragment's onTokenResponse. Errors go to PaymentChooseErrorHandler with action 1, which
 * hides the progress and shows a toast.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

public final class PaymentChooseClickHandler implements View.OnClickListener {
    public final int action;
    public final PaymentChooseFragment fragment;

    public PaymentChooseClickHandler(PaymentChooseFragment paymentChooseFragment, int i) {
        this.action = i;
        this.fragment = paymentChooseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.popBackStackFromView(view);
                return;
            case 1:
                PaymentChooseFragment paymentChooseFragment = this.fragment;
                int i = PaymentChooseFragment.DEFAULT_TAB;
                paymentChooseFragment.selectPlan(1);
                return;
            case 2:
                PaymentChooseFragment paymentChooseFragment2 = this.fragment;
                String str = paymentChooseFragment2.source;
                // The fragment's source is passed on to the add-member screen, with null as the
                // second argument.
                AppNavDirections.ActionNavAddMemberFragment directions = new AppNavDirections.ActionNavAddMemberFragment(str);
                DeepLinkRouter.navigateSafely(paymentChooseFragment2.navigateUpController(), directions);
                return;
            default:
                PaymentChooseFragment paymentChooseFragment3 = this.fragment;
                // A payment starts only when a user is loaded and extraData or clientToken is
                // still missing; otherwise the click does nothing.
                if (paymentChooseFragment3.currentUser != null && (paymentChooseFragment3.extraData == null || paymentChooseFragment3.clientToken == null)) {
                    paymentChooseFragment3.isPaying = true;
                    paymentChooseFragment3.progressDialog3 = new LoadingDialog(paymentChooseFragment3.getActivity());
                    // The loading dialog cannot be cancelled, so it stays up until a result or
                    // error handler hides it.
                    paymentChooseFragment3.progressDialog3.setCancelable(false);
                    paymentChooseFragment3.progressDialog3.setMessage(paymentChooseFragment3.getString(R.string.please_wait));
                    paymentChooseFragment3.progressDialog3.show();
                    // The returned subscription is stored in paymentSubscription and replaces any
                    // earlier one.
                    paymentChooseFragment3.paymentSubscription = paymentChooseFragment3.apiClient.getPaymentToken(paymentChooseFragment3.currentUser.getEmail()).subscribe(new PaymentChooseResultCallback(paymentChooseFragment3, 2), new PaymentChooseErrorHandler(paymentChooseFragment3, 1));
                    return;
                }
                return;
        }
    }
}
