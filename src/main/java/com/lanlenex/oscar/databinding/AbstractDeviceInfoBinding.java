/*
 * Base of the device usage bindings (default, landscape and portrait layouts): the constructor
 * takes the 32 views each variant maps, in the order they pass them; only the root layout is kept,
 * as no caller reads the others through the binding.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceInfoBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;

    public AbstractDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView appVersion,
            LinearLayout appVersionLayout,
            RelativeLayout back,
            ImageView backImage,
            TextView battery,
            LinearLayout batteryLayout,
            TextView connection,
            LinearLayout connectionLayout,
            TextView device,
            LinearLayout deviceLayout,
            TextView freeMemory,
            LinearLayout freeMemoryLayout,
            TextView freeRam,
            LinearLayout freeRamLayout,
            TextView language,
            LinearLayout languageLayout,
            TextView lastUpdated,
            LinearLayout lastUpdatedLayout,
            TextView noData,
            TextView os,
            LinearLayout osLayout,
            TextView osVersion,
            LinearLayout osVersionLayout,
            FrameLayout rootLayout,
            TextView resolution,
            LinearLayout resolutionLayout,
            TextView totalMemory,
            LinearLayout totalMemoryLayout,
            TextView totalRam,
            LinearLayout totalRamLayout,
            TextView uptime,
            LinearLayout uptimeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
