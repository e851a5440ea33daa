/*
 * Keeps an EditText's emoji processing in step with typing. onTextChanged filters each change,
 * then either sends the new range to EmojiCompat.get().process(...) or registers the lazily built
 * InitCallbackImpl through registerInitCallback(...). When that callback's onInitialized() runs, it
 * calls the static processTextOnEnablingEvent(editText, 1), which reprocesses the whole Editable
 * through process(...) and then restores the user's selection.
 */
package androidx.emoji2.viewsintegration;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class g implements TextWatcher {

    public final EditText mEditText;
    public final boolean mExpectInitializedEmojiCompat;
    /**
     * Created on first need in onTextChanged and reused afterwards, so repeated edits register the
     * same callback object instead of allocating a new one each time.
     */
    public androidx.emoji2.text.EmojiCompat.InitCallback mInitCallback;
    public boolean mEnabled;

    public g(EditText editText, boolean forceEnabled) {
        this.mEditText = editText;
        this.mExpectInitializedEmojiCompat = forceEnabled;
        this.mEnabled = true;
    }

    public static void processTextOnEnablingEvent(EditText editText, int i) {
        if (i != 1) {
            return;
        }
        if (editText != null) {
            if (editText.isAttachedToWindow()) {
                Editable editableText = editText.getEditableText();
                // The bounds are read before process(...) rewrites the text. getSelectionStart/End
                // return -1 when there is no selection, and the branches below use that to choose
                // between restoring a range, a single cursor, or nothing.
                int selectionStart = Selection.getSelectionStart(editableText);
                int selectionEnd = Selection.getSelectionEnd(editableText);
                androidx.emoji2.text.EmojiCompat.get().process(editableText);
                // Restore the selection that processing may have moved
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionStart, selectionEnd);
                    return;
                } else if (selectionStart >= 0) {
                    Selection.setSelection(editableText, selectionStart);
                    return;
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionEnd);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        return;
    }

    public static class InitCallbackImpl extends androidx.emoji2.text.EmojiCompat.InitCallback {
        public final Reference<EditText> mViewRef;

        public InitCallbackImpl(EditText editText) {
            // A weak reference lets the EditText be collected while the callback is still
            // registered. get() then returns null, and processTextOnEnablingEvent stops at its
            // null check.
            this.mViewRef = new WeakReference<EditText>(editText);
        }

        @Override
        public void onInitialized() {
            EditText editText = mViewRef.get();
            g.processTextOnEnablingEvent(editText, 1);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Skips layout-editor previews, watchers whose mEnabled is false, and edits that shrink the
        // text. Typing one character gives before 0 and count 1, so it passes; deleting one gives
        // before 1 and count 0, so it is ignored.
        if (!mEditText.isInEditMode() && (mEnabled && (mExpectInitializedEmojiCompat || androidx.emoji2.text.EmojiCompat.isConfigured())) && before <= count) {
            if (charSequence instanceof Spannable) {
                int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
                // A getLoadState() value of 1 processes only the inserted range [start, start + count).
                // Values 0 and 3 fall through to the callback registration below, and any other
                // value drops the change.
                if (loadState != 0) {
                    if (loadState != 1) {
                        if (loadState != 3) {
                            return;
                        }
                    } else {
                        androidx.emoji2.text.EmojiCompat.get().process((Spannable) charSequence, start, start + count, Integer.MAX_VALUE, 0);
                        return;
                    }
                }
                androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                if (this.mInitCallback == null) {
                    this.mInitCallback = new InitCallbackImpl(this.mEditText);
                }
                emojiCompat.registerInitCallback(this.mInitCallback);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
