/*
 * Swaps the three plan price labels on the payment-choice screen when the billing-period spinner
 * changes. It finds the labels through the fragment's activity and takes the texts from the
 * fragment's string resources.
 */
package com.lanlenex.oscar.apps;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlenex.oscar.R;

public class PaymentPriceSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final PaymentChooseFragment fragment;

    public PaymentPriceSpinnerListener(PaymentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        // The labels are looked up again on every selection, so the fragment must be attached:
        // getActivity and getString both depend on it.
        final TextView priceIndividual = fragment.getActivity().findViewById(R.id.price_value_individual);
        final TextView pricePlus = fragment.getActivity().findViewById(R.id.price_value_plus);
        final TextView priceFamily = fragment.getActivity().findViewById(R.id.price_value_family);
        // Position 0 shows the default price strings and position 1 the monthly ones; any other
        // position leaves all three labels as they were.
        switch (position) {
            case 0:
                priceIndividual.setText(fragment.getString(R.string.price_individual));
                pricePlus.setText(fragment.getString(R.string.price_plus));
                priceFamily.setText(fragment.getString(R.string.price_family));
                break;
            case 1: //MONTHLY
                priceIndividual.setText(fragment.getString(R.string.price_individual_month));
                pricePlus.setText(fragment.getString(R.string.price_plus_month));
                priceFamily.setText(fragment.getString(R.string.price_family_month));
                break;
        }
    }

    /**
     * When the selection is cleared, whichever prices were shown last stay on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
