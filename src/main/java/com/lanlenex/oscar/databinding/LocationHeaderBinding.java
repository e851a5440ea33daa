/*
 * Binds a ConstraintLayout header with a title, close button, current-location text and two
 * dividers. Nothing is observed, so executeBindings only clears the pending flag. viewIdMap gives
 * mapBindings the index for each view id, and the constructor hands the views to
 * ButtonAndLabelBinding.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class LocationHeaderBinding extends ButtonAndLabelBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; hasPendingBindings reports any
     * non-zero value as pending.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.bClose, 2);
        viewIdMap.put(R.id.dividerTop, 3);
        viewIdMap.put(R.id.tvCurrentLocation, 4);
        viewIdMap.put(R.id.dividerBottom, 5);
    }


    //region constructor
    public LocationHeaderBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, LocationHeaderBinding.viewIdMap));
    }

    private LocationHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: bClose (2) goes to actionButton, dividerBottom (5) to bottomDividerView,
        // dividerTop (3) to topDividerView, title (1) to hintText, and tvCurrentLocation (4) to
        // labelText.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[2],
                (View) bindings[5],
                (View) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    //endregion

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice ever causes a rebind.
        return false;
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
