/*
 * Once the birthday field loses focus it is made non-focusable again, so it stays tap-only until
 * the save check re-enables focus to show a birthday error.
 */
package com.lanlenex.oscar.apps.settings;

import android.view.View;

public final class BirthdayFocusListener implements View.OnFocusChangeListener {

  public final AccountSettingsFragment fragment;

  public BirthdayFocusListener(AccountSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    AccountSettingsFragment f = fragment;
    boolean b = AccountSettingsFragment.isReadOnly;
    if (!hasFocus) {
      f.birthdayInput.setFocusable(false);
      f.birthdayInput.setFocusableInTouchMode(false);
    }
  }
}
