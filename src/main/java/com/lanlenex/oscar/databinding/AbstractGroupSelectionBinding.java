/*
 * Base binding for the group selection layout. It holds its two buttons and the groups
 * RecyclerView as public final fields, which the subclass constructor fills from the views it
 * maps.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractGroupSelectionBinding extends ViewDataBinding {

    public final Button deselectAllButton;
    public final RecyclerView groupsList;
    public final Button selectAllButton;

    public AbstractGroupSelectionBinding(Object bindingComponent, View root, int localFieldCount
            , Button deselectAllButton
            , RecyclerView groupsList
            , Button selectAllButton
            , TextView title
    ) {
        // Passes the local field count on so ViewDataBinding can size its observer slots.
        super(bindingComponent, root, localFieldCount);
        this.deselectAllButton = deselectAllButton;
        this.groupsList = groupsList;
        this.selectAllButton = selectAllButton;
    }
}
