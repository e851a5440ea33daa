/*
 * Handles editor actions for two screens. Type 0 turns the keyboard action on LogInFragment into
 * logInButton.callOnClick; any other type calls y0.hideKeyboard on SelectContactFragment's
 * searchInput.
 */
package com.lanlenex.oscar.apps.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;

import java.util.Objects;

public final class LogInEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Object target;

    public LogInEditorActionListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.type) {
            case 0:
                LogInFragment fragment = (LogInFragment) this.target;
                int defaultArg = LogInFragment.DEFAULT_ARG;
                Objects.requireNonNull(fragment);
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    fragment.logInButton.callOnClick();
                }
                // true is returned for every action id, so the action is reported as handled even
                // when it is not the go action.
                return true;
            default:
                SelectContactFragment contactsFragment = (SelectContactFragment) this.target;
                y0.hideKeyboard(contactsFragment.searchInput);
        }

        return true;
    }
}
