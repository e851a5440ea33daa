/*
 * Backs a spinner with a plain list. getView fills the R.id.text view of an item_base_spinner row
 * with toText of the item at that position. getDropDownView reuses that same row and only adds
 * padding. Subclasses change the shown text by overriding toText. SelectionListener turns the
 * framework's item-selected callback into one onPositionSelected(position) call, which the form,
 * reminder-type and frequency listeners extend.
 */
package com.lanlenex.oscar.apps.medications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ScreenUtils;

import java.util.List;

public class ListSpinnerAdapter<T> extends BaseAdapter {
    /**
     * Callers read this list directly, for example with indexOf to find a selection, and changing
     * it does not notify the spinner.
     */
    public List<T> items;

    public ListSpinnerAdapter(List<T> items) {
        super();
        this.items = items;
    }

    /**
     * The default text is toString, so a null item throws NullPointerException here.
     */
    public String toText(T item) {
        return item.toString();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The row from getView gets 16 passed through ScreenUtils.dpToPx as horizontal padding and
        // 10 as vertical padding.
        View view = getView(position, convertView, parent);
        int paddingInXDp = ScreenUtils.dpToPx(16);
        int paddingInYDp = ScreenUtils.dpToPx(10);
        view.setPadding(
                paddingInXDp,
                paddingInYDp,
                paddingInXDp,
                paddingInYDp
        );
        return view;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is made only when convertView is null.
        if(convertView == null) {
            convertView = androidx.appcompat.app.u.inflate(parent,  R.layout.item_base_spinner, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.text);
        T item = items.get(position);
        textView.setText(toText(item));
        return convertView;
    }

    public abstract static class SelectionListener implements AdapterView.OnItemSelectedListener {
        public abstract void onPositionSelected(int position);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onPositionSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
