/*
 * Wires the device information layout to the fields of AbstractDeviceInfoBinding. The static table
 * maps 31 view ids to array slots, mapBindings fills a 32-slot array from the root view, and the
 * private constructor hands every slot to the base class. The binding has no variables and no
 * observed fields, so executeBindings only clears the dirty flags and onFieldChange never reports
 * a change.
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

public class DeviceInfoBinding extends AbstractDeviceInfoBinding  {

    /**
     * Slot for each view id from 1 to 31; slot 0 is the root, which reaches the base class as the
     * FrameLayout cast from bindings[0].
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1.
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

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 32 slots: the root at 0 plus the 31 ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; slots are passed in the base constructor's order rather than
        // slot order, so bindings[28], the app_version view, comes first and bindings[3],
        // uptime_layout, comes last.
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
        // Clears the tag on rootLayout, then stores this binding on the root view under
        // R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves a pending bind that the next executeBindings clears.
        invalidateAll();
    }

    /**
     * No view receives a value here; resetting the flags under the lock is what makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True from construction or invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets bit 1, the only flag this binding uses, and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable is registered, so every field change is ignored.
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
