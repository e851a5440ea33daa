/*
 * Binds the device information layout: it finds 31 views by id plus the root FrameLayout and hands
 * them to AbstractDeviceInfoBinding. It declares no variables and observes no fields. Because
 * nothing is bound from data, the rebind cycle is empty: invalidateAll sets a flag and requests a
 * rebind, and executeBindings only clears that flag, so hasPendingBindings turns false after the
 * first pass.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class DeviceInfoPortBinding extends AbstractDeviceInfoBinding {

    /**
     * Maps each view id to its slot in the bindings array, 1 through 31. Slot 0 is the root, which
     * mapBindings finds through the layout's binding tag rather than by id.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.back, 1);
        viewIdIndexes.put(R.id.back_image, 2);
        viewIdIndexes.put(R.id.uptime_layout, 3);
        viewIdIndexes.put(R.id.uptime, 4);
        viewIdIndexes.put(R.id.battery_layout, 5);
        viewIdIndexes.put(R.id.battery, 6);
        viewIdIndexes.put(R.id.connection_layout, 7);
        viewIdIndexes.put(R.id.connection, 8);
        viewIdIndexes.put(R.id.free_ram_layout, 9);
        viewIdIndexes.put(R.id.free_ram, 10);
        viewIdIndexes.put(R.id.total_ram_layout, 11);
        viewIdIndexes.put(R.id.total_ram, 12);
        viewIdIndexes.put(R.id.free_memory_layout, 13);
        viewIdIndexes.put(R.id.free_memory, 14);
        viewIdIndexes.put(R.id.total_memory_layout, 15);
        viewIdIndexes.put(R.id.total_memory, 16);
        viewIdIndexes.put(R.id.device_layout, 17);
        viewIdIndexes.put(R.id.device, 18);
        viewIdIndexes.put(R.id.resolution_layout, 19);
        viewIdIndexes.put(R.id.resolution, 20);
        viewIdIndexes.put(R.id.language_layout, 21);
        viewIdIndexes.put(R.id.language, 22);
        viewIdIndexes.put(R.id.os_layout, 23);
        viewIdIndexes.put(R.id.os, 24);
        viewIdIndexes.put(R.id.os_version_layout, 25);
        viewIdIndexes.put(R.id.os_version, 26);
        viewIdIndexes.put(R.id.app_version_layout, 27);
        viewIdIndexes.put(R.id.app_version, 28);
        viewIdIndexes.put(R.id.last_updated_layout, 29);
        viewIdIndexes.put(R.id.last_updated, 30);
        viewIdIndexes.put(R.id.no_data, 31);
    }

    /**
     * Only bit 0x1 is used, as the rebind-everything flag. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public DeviceInfoPortBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots: the root at 0 plus the 31 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, viewIdIndexes));
    }

    private DeviceInfoPortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing is observed. The views go in the
        // superclass constructor's order, not slot order, so each cast must match its slot in
        // viewIdIndexes: slot 28 is app_version, slot 27 its layout, and so on.
        super(bindingComponent, root, 0
                , (TextView) bindings[28]
                , (LinearLayout) bindings[27]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[30]
                , (LinearLayout) bindings[29]
                , (TextView) bindings[31]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[25]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
        );
        // Clears the binding tag on the root layout, the only view located by tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can ever need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
