/*
 * Binds the voice search layout: eight views found by id and the root ConstraintLayout are cast
 * and handed to AbstractVoiceSearchBinding. No variables are declared, so the rebind cycle is
 * empty. invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.uicomponents.WaveformView;

public class VoiceSearchBinding extends AbstractVoiceSearchBinding {

    /**
     * Ids for slots 1 to 8. Slot 0, the root ConstraintLayout, comes from the layout's binding
     * tag.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.ibClose, 1);
        viewIdIndexes.put(R.id.tvTitle, 2);
        viewIdIndexes.put(R.id.tvActivationPhrase, 3);
        viewIdIndexes.put(R.id.wvSound, 4);
        viewIdIndexes.put(R.id.ivLogo, 5);
        viewIdIndexes.put(R.id.tvListeningStatus, 6);
        viewIdIndexes.put(R.id.tvParsedSpeech, 7);
        viewIdIndexes.put(R.id.pbMatchProcessing, 8);
    }

    public long mDirtyFlags = -1L;

    public VoiceSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndexes));
    }

    private VoiceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: ibClose (1), ivLogo (5) and
        // pbMatchProcessing (8) come first, then the three status texts and tvTitle, and wvSound
        // (4) comes last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (WaveformView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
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
        // Nothing is observed, so this is always false.
        return false;
    }

    @Override
    public void executeBindings() {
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
