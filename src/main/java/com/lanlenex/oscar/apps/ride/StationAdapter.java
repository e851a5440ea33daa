/*
 * Supplies taxi stations to a picker and labels each one by its title in list rows, drop-down rows
 * and the filter's matching text. addAll also hands the collection to the filter, so filtering
 * works over the stations most recently added.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.util.uicomponents.ArrayAdapterFilter;

import java.util.Collection;

public class StationAdapter extends ArrayAdapter<TaxiStation> {
    /**
     * getFilter returns this filter, so matching uses station titles instead of toString.
     */
    public StationFilter filter = new StationFilter(this);

    public class StationFilter extends ArrayAdapterFilter {
        public StationFilter(ArrayAdapter<TaxiStation> arrayAdapter) {
            super(arrayAdapter);
        }

        @Override
        public String toText(Object obj) {
            return ((TaxiStation) obj).getTitle();
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public StationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void addAll(Collection<? extends TaxiStation> collection) {
        super.addAll(collection);
        // Each call replaces the filter's source with this collection.
        this.filter.objects = collection;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        ((TextView) dropDownView).setText(getItem(position).getTitle());
        return dropDownView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);
        ((TextView) rowView).setText(getItem(position).getTitle());
        return rowView;
    }
}
