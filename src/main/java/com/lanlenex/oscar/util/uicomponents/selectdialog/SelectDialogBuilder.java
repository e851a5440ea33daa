/*
 * Builds and shows a Material list dialog for picking one or several items, and records the picks
 * in selectedItems. show() reuses or creates the adapter and hands it the same selectedItems list.
 * Once the dialog is visible, show() attaches an item-click listener that toggles each row's check
 * mark and its membership in the list. The first constructor takes a single-value callback; the
 * second takes a list callback and the multiSelect flag. The positive button gets a
 * DialogClickHandler built with this builder.
 */
package com.lanlenex.oscar.util.uicomponents.selectdialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.DialogClickHandler;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.helper.ValueCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectDialogBuilder<T> {
    /**
     * Shared by reference with the adapter and changed in place by the click listener, so picks
     * carry over to a second show() on the same builder.
     */
    public List<T> selectedItems = new ArrayList<>();
    public int titleResId;
    public int positiveResId;
    public int negativeResId;
    public int messageResId;
    public List<T> items;
    /**
     * Assign this before show() to use a custom adapter such as FullUserSelectAdapter; otherwise
     * show() creates a SelectDialogAdapter and caches it here for later calls.
     */
    public BaseSelectAdapter<T> adapter;
    public ValueCallback<T> callback;
    public ValueCallback<List<T>> listCallback;
    public boolean multiSelect;

    public SelectDialogBuilder(
            int titleResId,
            int positiveResId,
            int negativeResId,
            List<T> items, 
            ValueCallback<T> callback
    ) {
        this.titleResId = titleResId;
        this.positiveResId = positiveResId;
        this.negativeResId = negativeResId;
        this.items = items;
        this.callback = callback;
    }

    public SelectDialogBuilder(
            int titleResId,
            int positiveResId,
            int negativeResId,
            List<T> items,
            ValueCallback<List<T>> listCallback,
            boolean multiSelect
    ) {
        this.titleResId = titleResId;
        this.positiveResId = positiveResId;
        this.negativeResId = negativeResId;
        this.items = items;
        this.listCallback = listCallback;
        this.multiSelect = multiSelect;
    }

    public void show(Context context) {
        final BaseSelectAdapter<T> adapter;

        if (this.adapter != null) {
            adapter = this.adapter;
        } else {
            SelectDialogAdapter<T> newAdapter = new SelectDialogAdapter<T>(context, items);
            adapter = newAdapter;
            // A null callbacks makes each row display toString() rather than a ScanResult SSID.
            newAdapter.callbacks = null;
            this.adapter = adapter;
        }

        adapter.selectedItems = selectedItems;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(titleResId)
                .setNegativeButton(negativeResId, DialogDismissListener.DISMISS_FALLBACK);

        // An empty adapter gets only messageResId and the negative button. Neither constructor
        // sets messageResId, so it is 0 unless assigned before show().
        if (adapter.getCount() > 0) {
            builder.setPositiveButton(positiveResId, new DialogClickHandler(this, 6));
            builder.setAdapter(adapter, null);
        } else {
            builder.setMessage(messageResId);
        }

        AlertDialog dialog = builder.show();

        // The same count check guards the listener, because an empty dialog was built with a
        // message and no adapter list.
        if (adapter.getCount() > 0) {
            dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public View previousView;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is looked up by position in this builder's items, so a custom
                    // adapter must hold the same items in the same order.
                    T item = items.get(position);
    
                    // A click on a selected row hides its check and removes the item, so clicking
                    // row 2 twice leaves selectedItems as it started.
                    if (selectedItems.contains(item)) {
                        view.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                        selectedItems.remove(item);
                        return;
                    }
    
                    if (!multiSelect)
                        selectedItems.clear();
                    selectedItems.add(item);
                    view.findViewById(R.id.check).setVisibility(View.VISIBLE);
    
                    // Un-highlight previous if it is a single choice:
                    if (!multiSelect) {
                        if (previousView != null)
                            previousView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
    
                        // Remembers the last row checked in single-choice mode, so the next new
                        // pick can hide that row's check.
                        previousView = view;
                    }
                }
            });
        }
    }
}
