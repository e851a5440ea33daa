/*
 * Long-press handler for DatabaseViewerActivity. It copies a fixed string to the clipboard, using
 * it as both clip label and content, and confirms with a short toast.
 */
package com.lanlenex.oscar.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final DatabaseViewerActivity activity;
    public final String text;

    public CopyTextLongClickListener(DatabaseViewerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View it) {
        DatabaseViewerActivity activity = this.activity;
        String text = this.text;
        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(activity, "Copied: " + text, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
