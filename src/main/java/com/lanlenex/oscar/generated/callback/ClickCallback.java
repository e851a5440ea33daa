/*
 * Click listener a binding hands to a view: each click goes to the binding's
 * _internalCallbackOnClick with the source id the binding gave it, so one binding tells its
 * views apart.
 */
package com.lanlenex.oscar.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public final ClickCallbackListener listener;
    public final int sourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallbackListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
