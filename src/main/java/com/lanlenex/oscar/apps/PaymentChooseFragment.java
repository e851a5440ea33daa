/*
 * Lets the user pick a subscription plan and starts a payment for it. onCreate reads the
 * navigation arguments: a flag, a paid flag, an optional JSON response and an optional user id. It
 * then builds the payment client and logs analytics. onCreateView binds the views, gives each
 * clickable area an indexed handler and fetches the user whose id is in source. selectPlan
 * restyles the three plan blocks, rebuilds the spinner labels and stores selectedPlan. getPlanKey
 * and getPriceText read selectedPlan when onTokenResponse parses the client token and, if
 * isPaying, builds a payment request from the displayed price. Subscriptions are disposed in
 * onStop and the progress dialog is dismissed in onDestroy.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.ClientTokenProvider;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.UserCanceledException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentChooseFragment extends AppIdFragment implements DropInListener {
    public static final int DEFAULT_TAB = 0;
    public DropInClient braintreeClient;

    public boolean isReceiverRegistered, isPaying = false, isFromPromo;
    /**
     * Plan indices are 0 individual, 1 plus and 2 family, matching selectPlan, getPlanKey and
     * getPriceText; any other value makes the latter two return an empty string.
     */
    public int selectedPlan = 1; //by default Plus plan selected
    /**
     * Parsed from the optional response argument; stays null when that argument is absent or is
     * not valid JSON.
     */
    public JSONObject extraData;

    public LoadingDialog progressDialog3;

    public RelativeLayout backLayout;
    public RelativeLayout manageMembersLayout;
    public Button cancelButton;
    public LinearLayout individualLayout;
    public LinearLayout familyLayout;
    public LinearLayout plusLayout;

    public RelativeLayout paymentSuccessLayout;

    public Button payButton;

    public ScrollView optionsScroll;
    public ScrollView whyScroll;

    public TextView amountText;
    public TextView whatText;
    public TextView untilText;
    public TextView expiredText;

    public View backImage;

    public TextView keepUsingText;
    public TextView withOscarText;

    public Spinner planSpinner;
    public ArrayAdapter spinnerAdapter;
    /**
     * Always holds two entries after selectPlan, the yearly label first and the monthly label
     * second.
     */
    public List<String> planLabels = new ArrayList<>();

    /**
     * Set from the token response; it is left unchanged when parsing fails.
     */
    public String clientToken;

    public FullUser currentUser;

    public LocalUserRepository userRepository;
    public ApiRepository apiClient;
    public UserPreferences prefsHelper;

    public io.reactivex.rxjava3.disposables.Disposable paymentSubscription;
    public io.reactivex.rxjava3.disposables.Disposable userSubscription;

    /**
     * Id of the user fetched in onCreateView; it stays null when the fragment has no arguments.
     */
    public String source;

    public View pricingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final var appComponent = (AppComponent) getOscarApplication().appComponent;

        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        userRepository = appComponent.userRepository2Provider.get();
        apiClient = appComponent.apiRepositoryProvider.get();
        prefsHelper = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any throwable from the body is rethrown unchanged through sneakyThrow, so checked
        // exceptions escape without a throws clause.
        try {
            super.onCreate(savedInstanceState);

            AnalyticsTracker.logEvent("Subscription");

            if (this.getArguments() != null) {
                PaymentChooseFragmentArgs args = PaymentChooseFragmentArgs.fromBundle(this.getArguments());
                isReceiverRegistered = args.isExpired();

                isFromPromo = args.isPaid();

                args.isFromSalesPage();

                try {
                    String response = args.getResponse();

                    // A malformed response is printed and skipped, and the rest of onCreate still
                    // runs.
                    if (response != null) {
                        extraData = new JSONObject(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Falls back to the session's user when the arguments carry no user id.
                source = args.getUserId() != null ? args.getUserId() : userSettings.getUserId();
            }

            braintreeClient = new DropInClient(this, new DefaultListener());
            braintreeClient.setListener(this);

            AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");

            Bundle bundle = new Bundle();
            final FirebaseAnalytics mFirebaseAnalytics =
                    FirebaseAnalytics.getInstance(OscarApplication.getInstance());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public BroadcastReceiver paymentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runWithFragmentManager(new androidx.room.v(PaymentChooseFragment.this, 18));
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_payment_choose, container, false);

        pricingView = view.findViewById(R.id.subscriptionPricing);

        final TextView discountText = view.findViewById(R.id.discount_textview);
        final TextView descriptionText = view.findViewById(R.id.description_textview);

        manageMembersLayout = view.findViewById(R.id.manage_members);
        cancelButton = view.findViewById(R.id.cancel_button);
        backLayout = view.findViewById(R.id.back);
        payButton = view.findViewById(R.id.pay_button);

        paymentSuccessLayout = view.findViewById(R.id.rlPayed);
        planSpinner = view.findViewById(R.id.spiner);

        individualLayout = view.findViewById(R.id.individual_layout);
        familyLayout = view.findViewById(R.id.family_layout);
        plusLayout = view.findViewById(R.id.plus_layout);

        amountText = view.findViewById(R.id.tvAmout);
        whatText = view.findViewById(R.id.tvWhat);
        untilText = view.findViewById(R.id.tvUntil);

        optionsScroll = view.findViewById(R.id.subscription_options);
        whyScroll = view.findViewById(R.id.subscription_why);
        expiredText = view.findViewById(R.id.expired);
        backImage = view.findViewById(R.id.back_image);

        keepUsingText = view.findViewById(R.id.keep_using);
        withOscarText = view.findViewById(R.id.tvWithOscar);

        keepUsingText.setText(getStringById(R.string.purchase_to_use));
        withOscarText.setText(getStringById(R.string.with_oscar));

        // The second constructor argument chooses which action a shared handler class performs, so
        // each index must stay paired with its view.
        backLayout.setOnClickListener(new PaymentChooseClickHandler(this, 0));

        individualLayout.setOnClickListener(new PaymentChooseActionListener(this, 0));
        plusLayout.setOnClickListener(new PaymentChooseClickHandler(this, 1));
        familyLayout.setOnClickListener(new PaymentChooseActionListener(this, 1));
        manageMembersLayout.setOnClickListener(new PaymentChooseClickHandler(this, 2));
        cancelButton.setOnClickListener(new PaymentChooseActionListener(this, 2));
        payButton.setOnClickListener(new PaymentChooseClickHandler(this, 3));

        // The tinted backdrop is applied only outside debug mode.
        if (!OscarApplication.debugMode) {
            view.setBackgroundColor(Color.parseColor("#bf000000"));
        }

        // currentUser is not assigned anywhere else in this class, so getPriceText depends on this
        // fetch's callback.
        userRepository.fetchUser(source, new PaymentChooseResultCallback(this, 0));

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering is gated on the same flag that onCreate sets from the arguments.
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(paymentReceiver);
        }

        super.onDestroy();
        // Dismissed after super.onDestroy so a dialog still showing does not outlive the fragment.
        hideProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing both keeps late payment or user results from reaching a stopped fragment.
        disposeIfNeeded(paymentSubscription);
        disposeIfNeeded(userSubscription);
    }

    /**
     * Reads the price label for the selected plan from the activity's view tree, stores that text
     * as currentUser's subscription amount, saves the user asynchronously and returns the same
     * text. For example, with selectedPlan 2 it reads price_value_family. An unknown index returns
     * "" before anything is saved.
     */
    public String getPriceText() {
        String persistedValueString = null;

        final TextView priceLabel;

        switch (selectedPlan) {
            default:
                return "";
            case 0:
                priceLabel = getActivity().findViewById(R.id.price_value_individual);
                persistedValueString = priceLabel.getText().toString();
                break;
            case 1:
                priceLabel = getActivity().findViewById(R.id.price_value_plus);
                persistedValueString = priceLabel.getText().toString();
                break;
            case 2:
                priceLabel = getActivity().findViewById(R.id.price_value_family);
                persistedValueString = priceLabel.getText().toString();
                break;
        }

        // currentUser must already be set and the label must exist in the activity, or this
        // throws.
        currentUser.setSubscriptionAmount(persistedValueString);

        userRepository.saveUserAsync(currentUser);

        return priceLabel.getText().toString();
    }

    /**
     * Maps 0, 1 and 2 to "individual", "plus" and "family"; onTokenResponse treats the empty
     * result as an unknown plan and stops.
     */
    public String getPlanKey() {
        String persistedValueString = null;
        final String subscriptionType;

        switch (selectedPlan) {
            default:
                return "";
            case 0:
                persistedValueString = "individual";
                subscriptionType = persistedValueString;
                break;
            case 1:
                persistedValueString = "plus";
                subscriptionType = persistedValueString;
                break;
            case 2:
                persistedValueString = "family";
                subscriptionType = persistedValueString;
                break;
        }

        return subscriptionType;
    }

    public void onTokenResponse(final ResponseBody responseBody) {
        // The response can arrive after the fragment has left its activity, in which case nothing
        // is touched.
        if (getOscarActivity() == null || !isAdded()) {
            return;
        }

        try {
            // The progress dialog is hidden before parsing, so it closes even when parsing fails.
            hideProgress();

            // The body must have the shape {"data":{"token":...}}; a missing key throws and is
            // caught below. An OkHttp body can be read only once.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            jsonObject = jsonObject.getJSONObject("data");
            clientToken = jsonObject.getString("token");

            // Without isPaying the response only stores the token.
            if (isPaying) {
                String data = getPlanKey();

                if (data.equals("")) {
                    Log.wtf("PaymentChooseFragment", "This situation should never happen. Unknown selection plan");

                    return;
                }

                // The bottom navigation is hidden for the payment flow; onPaymentError shows it
                // again.
                BottomNavigationContract navigation = BottomNavService.bottomNavigationView;
                if (navigation != null) {
                    navigation.setShouldRemainHidden(true);
                }

                // Commas become dots, then everything except digits and dots is removed; for
                // example, "9,99 €" becomes "9.99".
                final var amount = getPriceText().replaceAll(",", ".").replaceAll("[^\\d\\.]", "");

                ThreeDSecureRequest request = new ThreeDSecureRequest();
                request.setAmount(amount);

                DropInRequest paymentRequest = new DropInRequest();
                paymentRequest.setThreeDSecureRequest(request);

                // Hand the request for the selected amount to the Braintree client
                braintreeClient.launchDropIn(paymentRequest);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (isPaying) {
                onPaymentError(e);
            }
        }
    }

    public void hideProgress() {
        // The dialog is null until one has been created, so both checks are needed before
        // dismissing.
        if (progressDialog3 != null && progressDialog3.isShowing()) {
            progressDialog3.dismiss();
        }
    }

    public void onPaymentError(Exception error) {
        // The navigation is restored for every error, including a cancellation.
        getOscarActivity().showBottomNavigation();

        if (error instanceof UserCanceledException) {
            // Don't do anything. The user knows that they have canceled.
        }
        else {
            // Only errors other than a user cancellation are recorded and shown as a toast.
            FirebaseCrashlytics.getInstance().recordException(error);
            showToast(R.string.payment_error, Toast.LENGTH_SHORT);
        }
    }

    public void selectPlan(int selectedPlan) {
        // For example, selectPlan(2) turns the family block green with its images visible, turns
        // the other two black with images hidden, and fills planLabels with the family yearly and
        // monthly prices. An index outside 0 to 2 returns before anything changes.
        switch (selectedPlan) {
            case 0:
                styleLayout(individualLayout, R.color.btn_green_oscar, true);
                styleLayout(familyLayout, R.color.black, false);
                styleLayout(plusLayout, R.color.black, false);

                planLabels.clear();
                planLabels.add(getString(R.string.price_individual) + "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_individual_month) + "/" + getString(R.string.month_spiner));
                break;
            case 1:
                styleLayout(plusLayout, R.color.btn_green_oscar, true);
                styleLayout(familyLayout, R.color.black, false);
                styleLayout(individualLayout, R.color.black, false);

                planLabels.clear();
                planLabels.add(getString(R.string.price_plus) + "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_plus_month) + "/" + getString(R.string.month_spiner));
                break;
            case 2:
                styleLayout(familyLayout, R.color.btn_green_oscar, true);
                styleLayout(individualLayout, R.color.black, false);
                styleLayout(plusLayout, R.color.black, false);

                planLabels.clear();
                planLabels.add(getString(R.string.price_family) + "/" + getString(R.string.year_spiner));
                planLabels.add(getString(R.string.price_family_month) + "/" + getString(R.string.month_spiner));
                break;
            default:
                return;
        }

        // The adapter may not exist yet, so the spinner is notified only when it does.
        if (spinnerAdapter != null) {
            spinnerAdapter.notifyDataSetChanged();
        }

        // Assigned last, so only a valid index 0 to 2 is ever stored.
        this.selectedPlan = selectedPlan;
    }

    public void styleLayout(LinearLayout layout, int colorRes, boolean rCheckShow) {
        // Walks the children and recurses into nested LinearLayouts only; other container types
        // are not descended into.
        for (int i = 0; i < layout.getChildCount(); i++) {
            var v = layout.getChildAt(i);

            if (v instanceof LinearLayout) {
                styleLayout((LinearLayout) v, colorRes, rCheckShow);
            }

            if (v instanceof TextView) {
                ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), colorRes));
            }

            if (v instanceof ImageView) {
                if (rCheckShow) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the check image's space, so the layout does
                    // not shift when the selection changes.
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Subscription";
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) to end a block.
        throw (T) thrown;
    }

    /**
     * Passed to the client constructor in onCreate; hands Drop-in the client token that
     * onTokenResponse stored.
     */
    public class DefaultListener implements ClientTokenProvider {
        @Override
        public void getClientToken(ClientTokenCallback callback) {
            callback.onSuccess(clientToken);
        }
    }

    /**
     * A nonce from Drop-in is sent to the backend's checkout for the selected plan; its answer goes
     * to PaymentChooseResultCallback 1 (paid: the user is fetched again) and a failure to
     * PaymentChooseErrorHandler 0 (payment error).
     */
    @Override
    public void onDropInSuccess(DropInResult result) {
        paymentSubscription = apiClient.applySchedulers(apiClient.apiService.paymentCheckout(apiClient.userSession.getCookie(), "EUR",
                        result.getPaymentMethodNonce().getString(), getPlanKey(), source, currentUser.getEmail(), null, null))
                .subscribe(new PaymentChooseResultCallback(this, 1), new PaymentChooseErrorHandler(this, 0));
    }

    @Override
    public void onDropInFailure(Exception error) {
        onPaymentError(error);
    }
}
