/*
 * Cancels the payment subscription when the dialog button is clicked. It shows a non-cancelable
 * wait dialog, sends the cancel request with the session token through the API repository, and
 * routes the result and the error to the fragment's payment consumers.
 */
package com.lanlenex.oscar.apps;

import android.content.DialogInterface;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

public class PaymentCancelClickListener implements DialogInterface.OnClickListener {

    public final PaymentChooseFragment fragment;

    public PaymentCancelClickListener(PaymentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.progressDialog3 = new LoadingDialog(fragment.getActivity());
        fragment.progressDialog3.setCancelable(false);
        fragment.progressDialog3.setMessage(fragment.getString(R.string.please_wait));
        fragment.progressDialog3.show();
        ApiRepository apiRepository = fragment.apiClient;
        // The subscription handle is stored in the fragment's userSubscription field, overwriting
        // whatever was there before.
        fragment.userSubscription = apiRepository.applySchedulers(apiRepository.apiService.paymentCancel(apiRepository.userSession.getCookie()))
                .subscribe(new PaymentChooseResultCallback(fragment, 4), new PaymentChooseErrorHandler(fragment, 3));
    }
}
