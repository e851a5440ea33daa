/*
 * ArrayAdapter base that adds a public selectedItems list; it starts as an immutable empty list
 * and stays that way until SelectDialogBuilder.show replaces it with its own mutable list.
 */
package com.lanlenex.oscar.util.uicomponents.selectdialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Collections;
import java.util.List;

public abstract class BaseSelectAdapter<T> extends ArrayAdapter<T> {
    public List<T> selectedItems;

    public BaseSelectAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        selectedItems = Collections.emptyList();
    }
}
