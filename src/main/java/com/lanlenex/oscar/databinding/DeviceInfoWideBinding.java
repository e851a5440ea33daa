/*
 * Maps the same device information views as DeviceInfoBinding into AbstractDeviceInfoBinding,
 * using an identical id table and constructor order. A 32-slot array is filled by mapBindings from
 * the root view and passed to the base class. With no variables or observed fields,
 * executeBindings only clears the dirty flags and onFieldChange always returns false.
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

public class DeviceInfoWideBinding extends AbstractDeviceInfoBinding  {

    /**
     * View id to slot, 1 to 31, matching DeviceInfoBinding; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit set at first, then reduced to 1 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.uptime_layout, 3);
        sViewsWithIds.put(R.id.uptime, 4);
        sViewsWithIds.put(R.id.battery_layout, 5);
        sViewsWithIds.put(R.id.battery, 6);
        sViewsWithIds.put(R.id.connection_layout, 7);
        sViewsWithIds.put(R.id.connection, 8);
        sViewsWithIds.put(R.id.free_ram_layout, 9);
        sViewsWithIds.put(R.id.free_ram, 10);
        sViewsWithIds.put(R.id.total_ram_layout, 11);
        sViewsWithIds.put(R.id.total_ram, 12);
        sViewsWithIds.put(R.id.free_memory_layout, 13);
        sViewsWithIds.put(R.id.free_memory, 14);
        sViewsWithIds.put(R.id.total_memory_layout, 15);
        sViewsWithIds.put(R.id.total_memory, 16);
        sViewsWithIds.put(R.id.device_layout, 17);
        sViewsWithIds.put(R.id.device, 18);
        sViewsWithIds.put(R.id.resolution_layout, 19);
        sViewsWithIds.put(R.id.resolution, 20);
        sViewsWithIds.put(R.id.language_layout, 21);
        sViewsWithIds.put(R.id.language, 22);
        sViewsWithIds.put(R.id.os_layout, 23);
        sViewsWithIds.put(R.id.os, 24);
        sViewsWithIds.put(R.id.os_version_layout, 25);
        sViewsWithIds.put(R.id.os_version, 26);
        sViewsWithIds.put(R.id.app_version_layout, 27);
        sViewsWithIds.put(R.id.app_version, 28);
        sViewsWithIds.put(R.id.last_updated_layout, 29);
        sViewsWithIds.put(R.id.last_updated, 30);
        sViewsWithIds.put(R.id.no_data, 31);
    }

    public DeviceInfoWideBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots cover the root plus the 31 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private DeviceInfoWideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; the casts follow the base constructor's order, starting with
        // bindings[28] and ending with bindings[3], as in DeviceInfoBinding.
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
        // Clears the rootLayout tag and registers this binding on the root view under
        // R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ensures a pending bind exists until executeBindings first runs.
        invalidateAll();
    }

    /**
     * There is nothing to write to the views, so clearing the flags under the lock is the whole
     * bind.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Reports pending work until executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Bit 1 is the only flag used; it is set under the lock before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every change because no observable was ever registered.
     */
    @Override
    public boolean onFieldChange(
            int localFieldId
            , Object observable
            , int fieldId) {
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
