/*
 * Dispatches more account settings clicks by kind: 0 opens feedback, 1 focuses the last name and
 * opens the keyboard, 2 opens the date picker, 3 validates and saves the form, and any other kind
 * hides the keyboard and leaves the screen. The save path checks fields in a fixed order and stops
 * at the first failure, marking that field with an error. After copying the fields into the user,
 * it either uploads a newly picked avatar first through an RxJava call or updates the user on the
 * server straight away.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.ActionOnlyNavDirections;

import com.braintreepayments.api.w1;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

import java.text.ParseException;
import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {

  public final AccountSettingsFragment fragment;
  public final int kind;

  public ActionClickListener(AccountSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    AccountSettingsFragment f;

    switch (kind) {
      case 0:
        f = fragment;
        DeepLinkRouter.navigateSafely(
            f.navigateUpController(),
            new ActionOnlyNavDirections(R.id.action_nav_account_settings_to_nav_feedback));
        return;
      case 1:
        AccountSettingsFragment f2 = fragment;
        f2.lastName.requestFocus();
        EditText editText = f2.lastName;
        editText.setSelection(editText.getText().length());
        ((InputMethodManager) f2.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(f2.lastName, InputMethodManager.SHOW_IMPLICIT);
        return;
      case 2:
        AccountSettingsFragment.showDatePickerDialog(fragment, v);
        return;
      case 3:
        final AccountSettingsFragment f3 = fragment;
        if (f3.user == null) {
          // With no user there is nothing to save, so the missing user is only recorded to
          // Crashlytics and the click does nothing else.
          FirebaseCrashlytics.getInstance().recordException(new Exception("User is null in AccountSettingsFragment#onSaveClicked"));
        } else if (!ConnectivityHelper.isConnected(f3.getActivity())) {
          ConnectivityHelper.showNotConnected(f3.getActivity());
        } else if (f3.firstName.getText().length() == 0) {
          f3.firstName.setError(f3.getString(R.string.empty_field));
        } else if (f3.firstName.getText().toString().contains("@")) {
          f3.firstName.setError(f3.getString(R.string.at_in_name));
        } else if (f3.lastName.getText().length() == 0) {
          f3.lastName.setError(f3.getString(R.string.empty_field));
        } else if (f3.lastName.getText().toString().contains("@")) {
          f3.lastName.setError(f3.getString(R.string.at_in_name));
        } else {
          // A set birthday has to lie in the past; an unparsable one is rejected as well
          if (!f3.birthdayInput.getText().toString().isEmpty()
              && !f3.birthdayInput.getText().toString().equals(f3.getString(R.string.undefined))) {
            String birthday = f3.getBirthdayString();
            boolean isInPast;
            try {
              // The birthday string is parsed with the pattern yyyy-MM-dd and compared with the
              // current moment.
              isInPast = DateUtils.parseDate(birthday, "yyyy-MM-dd").before(new Date());
            } catch (ParseException e) {
              e.printStackTrace();
              isInPast = false;
            }
            if (!isInPast) {
              // The field is made focusable again so that the error can be shown on it;
              // BirthdayFocusListener removes focusability once focus leaves.
              f3.birthdayInput.setFocusableInTouchMode(true);
              f3.birthdayInput.setFocusable(true);
              f3.birthdayInput.requestFocus();
              f3.birthdayInput.setError(f3.getString(R.string.birthday_in_future));
              return;
            }
          }
          // Fields are copied into the user before either server path, so both paths send the
          // edited values.
          f3.saveFieldsToUser();
          LocalBroadcastManager.getInstance(f3.getActivity()).unregisterReceiver(f3.updateUserReceiver);
          f3.hideKeyboard(v);
          final Uri tmpAvatarUri = f3.avatarUri;
          // A picked avatar is handled first. An upload URL is requested in the session for
          // seniorId. The success handler receives the fragment, the URI
          // and that id. On error, AvatarCallback kind 3 dismisses progress and prints the error.
          // SettingsCallback kind 4 runs as the completion action.
          if (tmpAvatarUri != null) {
            final String seniorId = f3.seniorId;
            f3.showPleaseWait();
            final ApiRepository apiService = f3.apiService;
            f3.disposable = apiService
                .applySchedulers(
                    apiService.apiService.getAvatarUploadUrl(
                        apiService.userSession.getCookie(),
                        seniorId))
                .subscribe(
                    new w1(f3, tmpAvatarUri, seniorId, 5),
                    new AvatarCallback(f3, 3),
                    new SettingsCallback(f3, 4));
          } else {
            f3.updateUserOnServer();
          }
        }
        return;
      default:
        AccountSettingsFragment f4 = fragment;
        boolean bool = AccountSettingsFragment.isReadOnly;
        f4.hideKeyboard(v);
        // The keyboard is hidden before the screen is popped.
        f4.popBackStackFromView(v);
    }
  }
}
