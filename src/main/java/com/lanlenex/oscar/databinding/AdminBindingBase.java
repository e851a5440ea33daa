/*
 * Base of the admin list binding: the done button, the admin text, the empty-state text, the root
 * layout and the list, in the order AdminListBinding passes them.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdminBindingBase extends ViewDataBinding {
    public final Button doneButton;
    public final TextView adminText;
    public final TextView emptyText;
    public final FrameLayout rootLayout;
    public final RecyclerView listRecycle;

    public AdminBindingBase(Object bindingComponent, View root, int localFieldCount, Button doneButton,
                            TextView adminText, TextView emptyText, FrameLayout rootLayout, RecyclerView listRecycle) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.adminText = adminText;
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.listRecycle = listRecycle;
    }
}
