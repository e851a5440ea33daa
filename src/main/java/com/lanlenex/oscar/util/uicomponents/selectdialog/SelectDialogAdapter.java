/*
 * Row adapter for the select dialog. It inflates layoutResId (dialog_item_checkable unless another
 * layout is passed) and writes each item's label into R.id.text. Each row's check mark follows
 * selectedItems, which SelectDialogBuilder's click listener changes.
 */
package com.lanlenex.oscar.util.uicomponents.selectdialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;

import java.util.List;

public class SelectDialogAdapter<T> extends BaseSelectAdapter<T> {
    public int layoutResId;
    public ReminderCallbacks callbacks;

    public SelectDialogAdapter(Context context, List<T> items) {
        super(context, R.layout.dialog_item_checkable, items);
        layoutResId = R.layout.dialog_item_checkable;
    }

    public SelectDialogAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and a reused row gets its text
        // and check mark reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.text);

        T item = getItem(position);

        // When callbacks is set, the item is cast to ScanResult and its SSID is shown; otherwise
        // toString() supplies the text, so an Integer 5 shows as "5".
        String text = callbacks != null ? ((ScanResult)(item)).SSID : item.toString();
        textView.setText(text);
        // A layout without a check mark, like the Wi-Fi rows, keeps none.
        View check = convertView.findViewById(R.id.check);
        if (check != null) {
            check.setVisibility(selectedItems.contains(item) ? View.VISIBLE : View.INVISIBLE);
        }

        return convertView;
    }
}
