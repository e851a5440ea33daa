/*
 * Handles one click on the payment screen, chosen by the action code given at construction. Two
 * codes pick a plan on the fragment, and every other code opens a dialog that asks the user to
 * confirm ending the subscription. The listener keeps no state of its own and reads the fragment's
 * current user only on the dialog path.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogDismissListener;

public final class PaymentChooseActionListener implements View.OnClickListener {
    public final int action;
    public final PaymentChooseFragment fragment;

    public PaymentChooseActionListener(PaymentChooseFragment paymentChooseFragment, int i) {
        this.action = i;
        this.fragment = paymentChooseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PaymentChooseFragment paymentChooseFragment = this.fragment;
                int i = PaymentChooseFragment.DEFAULT_TAB;
                paymentChooseFragment.selectPlan(0);
                return;
            case 1:
                PaymentChooseFragment paymentChooseFragment2 = this.fragment;
                int i2 = PaymentChooseFragment.DEFAULT_TAB;
                // Code 1 maps to plan index 2, not 1; plan 1 is chosen by
                // PaymentChooseClickHandler.
                paymentChooseFragment2.selectPlan(2);
                return;
            default:
                PaymentChooseFragment paymentChooseFragment3 = this.fragment;
                // A null subscription role counts as owner, so a user with no role gets the cancel
                // wording rather than the leave-group wording.
                String subscriptionRole = paymentChooseFragment3.currentUser.getSubscriptionRole() != null ? paymentChooseFragment3.currentUser.getSubscriptionRole() : "owner";
                // The role is lowercased first, so "Member" and "MEMBER" also take the member
                // path.
                boolean equals = subscriptionRole.toLowerCase().equals("member");
                String text = equals ? paymentChooseFragment3.getStringById(R.string.member_leave_group) : paymentChooseFragment3.getString(R.string.cancel_subscription_dialog);
                // Yes hands off to a PaymentCancelClickListener bound to this fragment, and No
                // uses the shared DISMISS_PAYMENT listener.
                new MaterialAlertDialogBuilder(paymentChooseFragment3.getActivity()).setTitle(equals ? R.string.leave_subscription_group : R.string.cancel_subscription).setMessage(text).setPositiveButton(R.string.yes, new PaymentCancelClickListener(paymentChooseFragment3)).setNegativeButton(R.string.no, DialogDismissListener.DISMISS_PAYMENT).show();
                return;
        }
    }
}
