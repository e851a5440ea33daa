/*
 * Binding of the phone weather bar: weather icon, temperature, city, day and date texts and the
 * assistant button, found by id; the screen fills them from the weather it loads.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class FragmentMobileWeatherBarBinding extends ViewDataBinding {
    public final ImageView weatherIcon;
    public final TextView temperatureText;
    public final TextView cityText;
    public final TextView dayText;
    public final TextView dateText;
    public final ImageView assistantButton;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.temperature, 2);
        sViewsWithIds.put(R.id.city, 3);
        sViewsWithIds.put(R.id.day, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.ivAssistant, 6);
    }

    public long mDirtyFlags = -1L;

    public FragmentMobileWeatherBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentMobileWeatherBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.weatherIcon = (ImageView) bindings[1];
        this.temperatureText = (TextView) bindings[2];
        this.cityText = (TextView) bindings[3];
        this.dayText = (TextView) bindings[4];
        this.dateText = (TextView) bindings[5];
        this.assistantButton = (ImageView) bindings[6];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
