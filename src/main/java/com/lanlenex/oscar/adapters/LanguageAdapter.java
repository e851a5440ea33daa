/*
 * Supplies rows for a list of choices: mode 4 gives six language rows, each with a localized name
 * from string resources above its English name, and mode 5 gives nine event filter labels with the
 * English name line hidden. The constructor fills the static label arrays and keeps its own
 * references to them, getCount sizes the list from those, and getView reuses rows through an
 * ItemHolder kept in each row's tag. Only the first row shows its check mark.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.R;

public class LanguageAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int mode;
    private String[] rowLabels;
    private String[] rowEnglishNames;

    public LanguageAdapter(Context ctx, int mode) {
        inflater = LayoutInflater.from(ctx);
        this.mode = mode;

        // Mode 4 fills both arrays in the same order, so englishNames[i] and labels[i] describe
        // one language; getView relies on that pairing when it sets both texts for a position.
        if (mode == 4) {
            englishNames = new String[]{
                    "English",
                    "German",
                    "French",
                    "Czech",
                    "Slovak",
                    "Russian"
            };
            labels = new String[]{
                    ctx.getString(R.string.english),
                    ctx.getString(R.string.deutsch),
                    ctx.getString(R.string.francias),
                    ctx.getString(R.string.czech),
                    ctx.getString(R.string.slovak),
                    ctx.getString(R.string.russian)
            };
        } else {
            // Only mode 5 is handled here, and englishNames is left untouched, which getView
            // tolerates because it reads that array only in mode 4.
            switch (mode) {
                case 5:
                    labels = new String[]{
                            "All events",
                            "Oscar Connected",
                            "Oscar disconnected",
                            "Registered New Oscar",
                            "Sent Picture",
                            "Received Picture",
                            "Sent Message",
                            "Received Message",
                            "Started a GroupCall"};
            }
        }
        rowLabels = labels;
        rowEnglishNames = englishNames;
    }

    @Override
    public int getCount() {
        // Counts the labels captured when this adapter was constructed.
        return rowLabels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the label, so a caller gets an Integer index and must
        // look the text up in labels.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        View rowView = convertView;
        // A row is inflated only when no reusable view is offered; its three child views are
        // looked up once and cached in the holder stored as the tag, so reused rows skip
        // findViewById.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.settings_language_item, parent, false);
            rowView.setId(position);
            holder = new ItemHolder();
            holder.englishNameView = rowView.findViewById(R.id.english_name);
            holder.nameView = rowView.findViewById(R.id.name);
            holder.checkView = rowView.findViewById(R.id.check);
            rowView.setTag(holder);
        } else {
            holder = (ItemHolder) rowView.getTag();
        }
        holder.nameView.setText(rowLabels[position]);
        if (mode == 4) {
            holder.englishNameView.setText(rowEnglishNames[position]);
        } else {
            holder.englishNameView.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }

    public static class ItemHolder {
        public TextView nameView, englishNameView;
        public ImageView checkView;
    }

    /**
     * Static, so every adapter instance shares these arrays and each constructor call replaces
     * them for all instances.
     */
    public static String[] labels;
    public static String[] englishNames;
}
