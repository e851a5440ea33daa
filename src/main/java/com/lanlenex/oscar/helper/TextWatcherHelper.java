/*
 * Hands the text of an EditText to a callback after each change.
 */
package com.lanlenex.oscar.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherHelper {

    public static void addTextChangedListener(EditText editText, ValueCallback<String> callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.invoke(s.toString());
            }
        });
    }
}
