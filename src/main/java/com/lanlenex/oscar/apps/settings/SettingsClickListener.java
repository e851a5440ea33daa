/*
 * Dispatches clicks on the account settings screen by the kind fixed at construction, and each
 * kind acts directly on the fragment's views and fields. Kind 0 asks the user to confirm logout, 1
 * moves the cursor to the end of the first name and opens the keyboard, 2 opens the date picker, 3
 * starts an avatar change, 4 opens subscription info, and any other kind offers a gender list. The
 * dialogs it builds pass their result to DialogChoiceListener, which writes back into the same
 * fragment.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public final class SettingsClickListener implements View.OnClickListener {

  public final AccountSettingsFragment fragment;
  public final int kind;

  public SettingsClickListener(AccountSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AccountSettingsFragment f;

    switch (kind) {
      case 0:
        f = fragment;
        boolean b = AccountSettingsFragment.isReadOnly;
        // Only Yes acts: DialogChoiceListener with kind 1 performs the logout, while No is handed
        // to DialogDismissListener.DISMISS_ACCOUNT.
        new MaterialAlertDialogBuilder(f.getActivity())
            .setNegativeButton(
                R.string.no,
                DialogDismissListener.DISMISS_ACCOUNT)
            .setPositiveButton(
                R.string.yes,
                new DialogChoiceListener(f, 1))
            .setMessage(f.getString(R.string.are_you_sure_logout))
            .show();
        return;
      case 1:
        AccountSettingsFragment f2 = fragment;
        f2.firstName.requestFocus();
        EditText editText = f2.firstName;
        // Placing the selection at the text length puts the cursor after the existing name instead
        // of at its start.
        editText.setSelection(editText.getText().length());
        ((InputMethodManager) f2.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(f2.firstName, InputMethodManager.SHOW_IMPLICIT);
        return;
      case 2:
        AccountSettingsFragment.showDatePickerDialog(fragment, v);
        return;
      case 3:
        AccountSettingsFragment f3 = fragment;
        boolean b3 = AccountSettingsFragment.isReadOnly;
        // When this check on the activity fails, a not_connected toast is shown and the avatar is
        // left enabled.
        if (!ConnectivityHelper.isConnected(f3.getActivity())) {
          Toast.makeText(f3.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
          return;
        }
        // The avatar is disabled before the permission request so that repeated taps do not start
        // it again. AvatarCallback with kind 4 re-enables it when permission is refused.
        f3.avatar.setClickable(false);
        f3.avatar.setEnabled(false);
        if (f3.getActivity() instanceof BaseActivity) {
          ((BaseActivity) BaseActivity.class.cast(f3.getActivity()))
              .requestStoragePermission(new AvatarCallback(f3, 4));
        }
        return;
      case 4:
        AccountSettingsFragment f4 = fragment;
        // Without a loaded user the click does nothing. The flag passed to createNavAction is true
        // only when paidUntil is set and is not "-", so null or "-" both give false.
        if (f4.user != null) {
          String paidUntil = f4.user.getPaidUntil();
          boolean user = paidUntil != null && !paidUntil.equals("-");
          DeepLinkRouter.navigateSafely(
              f4.navigateUpController(),
              DeepLinkRouter.createNavAction(
                  f4.remoteConfig.getConfig().getSubscriptionInfoUrl(),
                  f4.user.getUserID(),
                  false,
                  user,
                  null));
          return;
        }
        return;
      default:
        AccountSettingsFragment f5 = fragment;
        boolean b5 = AccountSettingsFragment.isReadOnly;
        // Items are added in the order male, female, which matches the indexes that
        // DialogChoiceListener kind 0 maps to gender codes 1 and 2.
        ArrayAdapter arrayAdapter = new ArrayAdapter(f5.getActivity(), android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(new String[]{f5.getString(R.string.male), f5.getString(R.string.female)});
        MaterialAlertDialogBuilder negativeButton = new MaterialAlertDialogBuilder(
            f5.getActivity())
            .setAdapter(
                arrayAdapter,
                new DialogChoiceListener(f5, 0))
            .setTitle(R.string.you_have_to_choose_gender);
        negativeButton.show();
    }
  }
}
