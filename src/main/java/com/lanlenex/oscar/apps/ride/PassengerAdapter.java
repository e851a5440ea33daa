/*
 * Supplies contact rows to a passenger picker and labels each contact with text built from its
 * name, senior card id and remaining taxi rides. The same label appears in list rows and drop-down
 * rows and is the text the custom filter matches. addAll hands each added collection to the filter
 * as well.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.util.uicomponents.ArrayAdapterFilter;

import java.util.Collection;

public class PassengerAdapter extends ArrayAdapter<ContactItem> {
    /**
     * getFilter returns this filter, so matching runs on formatLabel text instead of
     * ArrayAdapter's default toString conversion.
     */
    public ContactFilter filter = new ContactFilter(this);

    public class ContactFilter extends ArrayAdapterFilter {
        public ContactFilter(ArrayAdapter<ContactItem> arrayAdapter) {
            super(arrayAdapter);
        }

        @Override
        public String toText(Object obj) {
            ContactItem contactItem = (ContactItem) obj;
            return PassengerAdapter.this.formatLabel(contactItem.getName(), contactItem.getSeniorCardId(), contactItem.getRemainingTaxiRides());
        }
    }

    public PassengerAdapter(Context context, int resource) {
        super(context, resource);
    }

    // Passenger data followed by the remaining taxi rides count and a taxi symbol, when known
    public final String formatLabel(String fullName, String seniorCardId, Integer rideCount) {
        // The second argument is empty when the count is null. Otherwise it is four spaces, the
        // count, an x and a symbol from a fixed code point; for example, 3 gives "    3x "
        // followed by that symbol.
        return androidx.appcompat.a.concat(Passenger.getPassengerData(fullName, seniorCardId), rideCount == null ? "" : "    " + rideCount + "x " + new String(Character.toChars(128662)));
    }

    @Override
    public void addAll(Collection<? extends ContactItem> collection) {
        super.addAll(collection);
        // Points filter.objects at the collection most recently passed in, replacing any earlier
        // one.
        this.filter.objects = collection;
    }

    /**
     * The row view must be a TextView, as the layout resource given to the constructor has to
     * provide.
     */
    public final void bindView(View view, ContactItem contactItem) {
        ((TextView) view).setText(formatLabel(contactItem.getName(), contactItem.getSeniorCardId(), contactItem.getRemainingTaxiRides()));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        // The label is set after super, so it replaces the text set by ArrayAdapter's default
        // binding.
        bindView(dropDownView, getItem(position));
        return dropDownView;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);
        bindView(rowView, getItem(position));
        return rowView;
    }
}
