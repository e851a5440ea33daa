/*
 * Delivers the results that drive the payment screen, with the action code choosing which result
 * is expected. onResult receives the loaded FullUser and rebuilds the screen from it: the plan
 * spinner, the expired or active subscription views, and the controls allowed for this source.
 * accept receives API replies: code 1 marks a completed payment, codes 2 and 3 pass a client token
 * reply to onTokenResponse, and every other code finishes a cancellation. All state is read from
 * and written to the fragment, so each callback must arrive while the fragment still has an
 * activity.
 */
package com.lanlenex.oscar.apps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentChooseResultCallback implements AppExecutors.ResultCallback2, Consumer {
    public final int action;
    public final PaymentChooseFragment fragment;

    public PaymentChooseResultCallback(PaymentChooseFragment paymentChooseFragment, int i) {
        this.action = i;
        this.fragment = paymentChooseFragment;
    }

    @Override // com.lanlenex.oscar.helper.executor.AppExecutors.ResultCallback2
    public void onResult(Object obj) {
        PaymentChooseFragment paymentChooseFragment = this.fragment;
        FullUser fullUser = (FullUser) obj;
        int i = PaymentChooseFragment.DEFAULT_TAB;
        if (fullUser != null) {
            // The user is stored before the isAdded check, so a late result still updates
            // currentUser even when the view work below is skipped.
            paymentChooseFragment.currentUser = fullUser;
            // Any paidUntil other than the literal "-" sets isFromPromo, which later selects the
            // subscription-details branch.
            paymentChooseFragment.isFromPromo = !"-".equals(fullUser.getPaidUntil());
            if (!paymentChooseFragment.isAdded() || paymentChooseFragment.getActivity() == null) {
                return;
            }
            // Only owners keep the manage-members row as it is; members and users without a role
            // have its visibility changed here.
            if (!"owner".equals(paymentChooseFragment.currentUser.getSubscriptionRole())) {
                paymentChooseFragment.manageMembersLayout.setVisibility(8);
            }
            // The labels are rebuilt on every result with the yearly price first, so spinner
            // position 0 is yearly and position 1 is monthly.
            paymentChooseFragment.planLabels.clear();
            int i2 = 2;
            paymentChooseFragment.planLabels.add(paymentChooseFragment.getString(R.string.price_plus) + "/" + paymentChooseFragment.getString(R.string.year_spiner));
            paymentChooseFragment.planLabels.add(paymentChooseFragment.getString(R.string.price_plus_month) + "/" + paymentChooseFragment.getString(R.string.month_spiner));
            paymentChooseFragment.spinnerAdapter = new ArrayAdapter<>(paymentChooseFragment.getActivity(), 17367049, paymentChooseFragment.planLabels);
            paymentChooseFragment.planSpinner.setAdapter(paymentChooseFragment.spinnerAdapter);
            if ("member".equals(paymentChooseFragment.currentUser.getSubscriptionRole())) {
                // Members see the leave-group wording on the cancel button, matching the dialog
                // that PaymentChooseActionListener opens.
                paymentChooseFragment.cancelButton.setText(R.string.leave_subscription_group);
            }
            // The expired-account path runs only while isReceiverRegistered is set, and its token
            // request and expiry text also need extraData.
            if (paymentChooseFragment.isReceiverRegistered) {
                ((ImageView) paymentChooseFragment.backImage).setImageResource(R.drawable.background_received_payment2);
                if (paymentChooseFragment.extraData != null) {
                    paymentChooseFragment.progressDialog3 = new LoadingDialog(paymentChooseFragment.getActivity());
                    paymentChooseFragment.progressDialog3.setCancelable(false);
                    paymentChooseFragment.progressDialog3.setMessage(paymentChooseFragment.getString(R.string.please_wait));
                    paymentChooseFragment.progressDialog3.show();
                    // If extraData lacks user.email, the exception is only printed and the token
                    // request still goes out with an empty email.
                    String str = "";
                    try {
                        str = paymentChooseFragment.extraData.getJSONObject("user").getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This token request uses result action 3 and error action 2, separate from
                    // the pay button's actions 2 and 1; both results end in onTokenResponse.
                    paymentChooseFragment.paymentSubscription = paymentChooseFragment.apiClient.getPaymentToken(str).subscribe(new PaymentChooseResultCallback(paymentChooseFragment, 3), new PaymentChooseErrorHandler(paymentChooseFragment, i2));
                    try {
                        JSONObject jSONObject = paymentChooseFragment.extraData.getJSONObject("user");
                        // A missing or JSON-null plan becomes an empty string and falls to the
                        // generic account-expired text. A missing paidUntil throws and leaves
                        // expiredText untouched.
                        String string = !jSONObject.isNull("subscriptionPlan") ? jSONObject.getString("subscriptionPlan") : "";
                        String j = DateUtils.formatPaidUntil(jSONObject.getString("paidUntil"), paymentChooseFragment.currentUser);
                        // c starts at 65535 as a no-match marker. Each hash test is confirmed with
                        // equals, giving 0 for trial, 1 for year100 and 2 for month10.
                        char c = 65535;
                        int hashCode = string.hashCode();
                        if (hashCode != -1296633708) {
                            if (hashCode != 110628630) {
                                if (hashCode == 1236633759 && string.equals("month10")) {
                                    c = 2;
                                }
                            } else if (string.equals("trial")) {
                                c = 0;
                            }
                        } else if (string.equals("year100")) {
                            c = 1;
                        }
                        // Example: plan month10 gives c = 2, so the text is
                        // monthly_subscription_expired followed by the formatted paidUntil. An
                        // unknown plan such as an empty string gets account_expired with no date.
                        if (c == 0) {
                            paymentChooseFragment.expiredText.setText(paymentChooseFragment.getString(R.string.trial_expired) + j);
                        } else if (c != 1) {
                            if (c != 2) {
                                paymentChooseFragment.expiredText.setText(R.string.account_expired);
                            } else {
                                paymentChooseFragment.expiredText.setText(paymentChooseFragment.getString(R.string.monthly_subscription_expired) + j);
                            }
                        } else {
                            paymentChooseFragment.expiredText.setText(paymentChooseFragment.getString(R.string.yearly_subscription_expired) + j);
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // This branch replaces the purchase screen with subscription details, showing either a
            // trial or a real plan.
            if (paymentChooseFragment.isFromPromo) {
                paymentChooseFragment.paymentSuccessLayout.setVisibility(0);
                paymentChooseFragment.amountText.setVisibility(8);
                paymentChooseFragment.whatText.setText(R.string.subscription);
                // A null plan or ID becomes an empty string so the equals checks below cannot
                // throw.
                String subscriptionPlan = paymentChooseFragment.currentUser.getSubscriptionPlan() != null ? paymentChooseFragment.currentUser.getSubscriptionPlan() : "";
                String subscriptionID = paymentChooseFragment.currentUser.getSubscriptionID() != null ? paymentChooseFragment.currentUser.getSubscriptionID() : "";
                if (subscriptionPlan.equals("trial")) {
                    paymentChooseFragment.whatText.setText(paymentChooseFragment.getString(R.string.trial_period));
                    paymentChooseFragment.untilText.setText(paymentChooseFragment.getString(R.string.ends) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment.currentUser));
                    paymentChooseFragment.amountText.setText("");
                    paymentChooseFragment.expiredText.setVisibility(8);
                    paymentChooseFragment.withOscarText.setVisibility(8);
                } else {
                    // Both an empty plan and the text "null" count as no plan. The purchase
                    // options are then left as they are, while the renew or end date below is
                    // still written.
                    if (!subscriptionPlan.equals("") && !subscriptionPlan.equals("null")) {
                        paymentChooseFragment.amountText.setVisibility(0);
                        TextView textView = paymentChooseFragment.whatText;
                        String string2 = paymentChooseFragment.getString(R.string.my_subscription);
                        // The subscription type picks the title: family, individual and plus have
                        // their own strings, and any other value keeps my_subscription.
                        if (paymentChooseFragment.currentUser.getSubscriptionType() != null) {
                            char c2 = 65535;
                            String subscriptionType = paymentChooseFragment.currentUser.getSubscriptionType();
                            Objects.requireNonNull(subscriptionType);
                            int hashCode2 = subscriptionType.hashCode();
                            if (hashCode2 != -1281860764) {
                                if (hashCode2 != -46292327) {
                                    if (hashCode2 == 3444122 && subscriptionType.equals("plus")) {
                                        c2 = 2;
                                    }
                                } else if (subscriptionType.equals("individual")) {
                                    c2 = 1;
                                }
                            } else if (subscriptionType.equals("family")) {
                                c2 = 0;
                            }
                            string2 = c2 != 0 ? c2 != 1 ? c2 != 2 ? paymentChooseFragment.getString(R.string.my_subscription) : paymentChooseFragment.getString(R.string.plus_text) : paymentChooseFragment.getString(R.string.individual_1_person) : paymentChooseFragment.getString(R.string.family_text);
                        }
                        textView.setText(string2);
                        paymentChooseFragment.optionsScroll.setVisibility(8);
                        paymentChooseFragment.paymentSuccessLayout.setVisibility(0);
                        paymentChooseFragment.pricingView.setVisibility(8);
                        paymentChooseFragment.planSpinner.setVisibility(8);
                        paymentChooseFragment.cancelButton.setVisibility(0);
                        paymentChooseFragment.payButton.setVisibility(8);
                        // Individual plans and members lose the manage-members row even when an
                        // owner holds the individual plan.
                        if ("individual".equals(paymentChooseFragment.currentUser.getSubscriptionType()) || "member".equals(paymentChooseFragment.currentUser.getSubscriptionRole())) {
                            paymentChooseFragment.manageMembersLayout.setVisibility(8);
                        }
                    }
                    // The renew date is written first and is replaced with an ends date when the
                    // user has no subscription ID.
                    paymentChooseFragment.untilText.setText(paymentChooseFragment.getString(R.string.renew) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment.currentUser));
                    if (subscriptionID.equals("")) {
                        paymentChooseFragment.amountText.setText("");
                        paymentChooseFragment.untilText.setText(paymentChooseFragment.getString(R.string.ends) + " " + DateUtils.formatPaidUntil(null, paymentChooseFragment.currentUser));
                    }
                    // A null or member role changes the amount's visibility after the branch above
                    // may have set it; the amount text is still filled in below.
                    if (paymentChooseFragment.currentUser.getSubscriptionRole() == null || paymentChooseFragment.currentUser.getSubscriptionRole().equals("member")) {
                        paymentChooseFragment.amountText.setVisibility(4);
                    }
                    TextView textView2 = paymentChooseFragment.amountText;
                    String subscriptionAmount = paymentChooseFragment.currentUser.getSubscriptionAmount() != null ? paymentChooseFragment.currentUser.getSubscriptionAmount() : "";
                    textView2.setText(subscriptionAmount);
                    paymentChooseFragment.expiredText.setVisibility(8);
                    paymentChooseFragment.withOscarText.setVisibility(8);
                }
            }
            // This check runs last, so when the source is not the signed-in user (who alone manages the payments) its visibility
            // changes to the options, pricing, pay and cancel controls override every setting made
            // above.
            if (!paymentChooseFragment.prefsHelper.isCurrentUser(paymentChooseFragment.source)) {
                paymentChooseFragment.optionsScroll.setVisibility(8);
                paymentChooseFragment.pricingView.setVisibility(8);
                paymentChooseFragment.payButton.setVisibility(8);
                paymentChooseFragment.cancelButton.setVisibility(8);
            }
            // The selection listener is attached only after the adapter is set, and a new listener
            // is attached on every result.
            paymentChooseFragment.planSpinner.setOnItemSelectedListener(new PaymentPriceSpinnerListener(paymentChooseFragment));
        } else {
            FirebaseCrashlytics.getInstance().log("PaymentChooseFragment current user is null");
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        // Code 0 and any unlisted code fall to default, which handles the cancellation reply;
        // codes 2 and 3 share the token path.
        switch (this.action) {
            default:
                PaymentChooseFragment paymentChooseFragment = this.fragment;
                okhttp3.ResponseBody response = (okhttp3.ResponseBody) obj;
                // The local user drops its subscription ID and plan and is saved in the
                // background, so the stored copy shows no plan before any refresh.
                FullUser fullUser = paymentChooseFragment.currentUser;
                if (fullUser != null) {
                    fullUser.setSubscriptionID(null);
                    paymentChooseFragment.currentUser.setSubscriptionPlan(null);
                    paymentChooseFragment.userRepository.saveUserAsync(paymentChooseFragment.currentUser);
                }
                // The subscriptionSuccessSettings broadcast is sent locally with cancel set to
                // true.
                Intent intent = new Intent("subscriptionSuccessSettings");
                intent.putExtra("cancel", true);
                LocalBroadcastManager.getInstance(paymentChooseFragment.getActivity()).sendBroadcast(intent);
                paymentChooseFragment.whatText.setText(R.string.subscription);
                paymentChooseFragment.amountText.setText("");
                paymentChooseFragment.optionsScroll.setVisibility(0);
                paymentChooseFragment.paymentSuccessLayout.setVisibility(8);
                TextView textView = paymentChooseFragment.untilText;
                // Only the renew wording is swapped for the ends wording, and the date already in
                // the text is kept.
                textView.setText(textView.getText().toString().replace(paymentChooseFragment.getString(R.string.renew), paymentChooseFragment.getString(R.string.ends)));
                paymentChooseFragment.cancelButton.setVisibility(8);
                paymentChooseFragment.payButton.setVisibility(0);
                paymentChooseFragment.pricingView.setVisibility(0);
                paymentChooseFragment.planSpinner.setVisibility(0);
                // paidUntil is not cleared by the cancellation above, so the alarm is based on the
                // period already paid for.
                String paidUntil = paymentChooseFragment.currentUser.getPaidUntil() != null ? paymentChooseFragment.currentUser.getPaidUntil() : "";
                // The Z is quoted in the pattern, so it matches only as a literal and the time
                // zone comes solely from the GMT setting on the next line.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                // j stays 0 when paidUntil is empty or cannot be parsed, and then no alarm is
                // set below.
                long j = 0;
                try {
                    Date date = simpleDateFormat.parse(paidUntil);
                    date.getTime();
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    instance.add(5, -3);
                    Date time = instance.getTime();
                    j = time.getTime();
                    Long.toString(time.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The alarm's broadcast goes to SubscriptionReceiver with type "4" and the
                // subscription category.
                Intent intent2 = new Intent(paymentChooseFragment.getActivity(), SubscriptionReceiver.class);
                intent2.putExtra("type", "4");
                intent2.addCategory("subscription");
                PendingIntent broadcast = PendingIntent.getBroadcast(paymentChooseFragment.getActivity(), 1251993, intent2, 1140850688);
                // j is already an absolute time: three days before the paid period ends
                if (j != 0) {
                    ((AlarmManager) paymentChooseFragment.getActivity().getSystemService("alarm")).setExact(0, j, broadcast);
                }
                // progressDialog3 is dismissed without a null check, so it must already be
                // assigned when this reply arrives.
                paymentChooseFragment.progressDialog3.dismiss();
                return;
            case 1:
                PaymentChooseFragment paymentChooseFragment2 = this.fragment;
                okhttp3.ResponseBody response2 = (okhttp3.ResponseBody) obj;
                int i2 = PaymentChooseFragment.DEFAULT_TAB;
                // The settings broadcast carries cancel false and the literal date text xx/xx/xx;
                // subscriptionSuccessPaymentChoose follows with no extras.
                Intent intent3 = new Intent("subscriptionSuccessSettings");
                intent3.putExtra("cancel", false);
                intent3.putExtra("date", "xx/xx/xx");
                LocalBroadcastManager.getInstance(paymentChooseFragment2.getActivity()).sendBroadcast(intent3);
                Intent intent4 = new Intent("subscriptionSuccessPaymentChoose");
                LocalBroadcastManager.getInstance(paymentChooseFragment2.getActivity()).sendBroadcast(intent4);
                // The user is fetched again by the stored ID, and the fragment and the payment
                // response are passed to the callback that runs when the user arrives.
                paymentChooseFragment2.userRepository.fetchUser(paymentChooseFragment2.userRepository.preferences.getUserId(), new androidx.room.b(paymentChooseFragment2, response2, 19));
                return;
            case 2:
            case 3:
                // The two codes differ only in which token request produced the reply.
                this.fragment.onTokenResponse((okhttp3.ResponseBody) obj);
                return;
        }
    }
}
