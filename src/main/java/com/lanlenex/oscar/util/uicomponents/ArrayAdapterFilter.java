/*
 * Filters items for an ArrayAdapter by case-insensitive prefix, matching either the whole item
 * text or any space-separated word of it. performFiltering works from a snapshot of objects that
 * it takes under the lock on its first run. publishResults pushes the matches back into the
 * adapter and replaces objects. Item text always comes from toText, whose base body throws, so
 * every path that reaches it needs an overriding subclass.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayAdapterFilter<T> extends Filter {
    /**
     * Guards the one-time creation and the copying of originalValues, since Filter runs
     * performFiltering on a worker thread.
     */
    public final Object lock = new Object();
    public ArrayList<T> originalValues;
    public ArrayAdapter adapter;
    /**
     * Starts empty, so filtering before objects is assigned produces an empty snapshot.
     */
    public Collection<? extends T> objects = new ArrayList<>();

    public ArrayAdapterFilter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // The cast to T is unchecked, so the value reaches toText as given.
        return toText((T) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Filled only once; later runs keep using this first snapshot even after publishResults
        // reassigns objects.
        if (originalValues == null) {
            synchronized (lock) {
                originalValues = new ArrayList<>(objects);
            }
        }

        ArrayList<T> values;
        if (constraint == null || constraint.length() == 0) {
            synchronized (lock) {
                values = new ArrayList<>(originalValues);
            }
            results.values = values;
            results.count = values.size();
        } else {
            // Lowercased with the default locale, as is each item's text below.
            String prefixString = constraint.toString().toLowerCase();
            synchronized (lock) {
                values = new ArrayList<>(originalValues);
            }
            int count = values.size();
            ArrayList<T> newValues = new ArrayList<>();

            // For constraint "an", "Anna Lee" matches on the whole text, "Mary Ann" on its second
            // word, and "Diana" not at all.
            for (int i = 0; i < count; i++) {
                T object = values.get(i);
                String valueText = toText(object).toLowerCase();

                // First match against the whole, non-splitted value
                if (valueText.startsWith(prefixString)) {
                    newValues.add(object);
                } else {
                    final String[] words = valueText.split(" ");
                    // Start at index 0, in case valueText starts with space(s)
                    for (String word : words) {
                        if (word.startsWith(prefixString)) {
                            newValues.add(object);
                            // Stops after the first matching word, so an item is added at most
                            // once.
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        objects = (List) results.values;
        // With no matches the adapter is only notified as invalidated and keeps its previous
        // items.
        if (results.count > 0) {
            adapter.clear();
            adapter.addAll(objects);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

    public String toText(T object) {
        throw null;
    }

}
