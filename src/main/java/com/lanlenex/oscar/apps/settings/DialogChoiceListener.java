/*
 * Reacts to a choice in an account settings dialog: kind 0 records the picked gender on the
 * fragment, and any other kind logs the user out through the fragment's preference store.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

  public final AccountSettingsFragment fragment;
  public final int kind;

  public DialogChoiceListener(AccountSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        AccountSettingsFragment f = fragment;
        // Item 0 of the gender list is "male", item 1 is "female"
        if (which == 0) {
          // List index 0 becomes gender code 1 and index 1 becomes code 2. Any other index keeps
          // the old value, but the label and the save button are still refreshed.
          f.gender = 1;
        } else if (which == 1) {
          f.gender = 2;
        }
        f.setGenderLabel(f.gender);
        f.updateSaveButtonState();
        break;
      default:
        AccountSettingsFragment accountSettingsFragment = fragment;
        // Any kind other than 0 is treated as the logout confirmation; SettingsClickListener
        // creates it with kind 1 for the Yes button.
        accountSettingsFragment.preferenceStore.logout(accountSettingsFragment.getOscarActivity(), true);
    }
  }
}
