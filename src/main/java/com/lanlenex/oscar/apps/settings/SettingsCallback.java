/*
 * Bundles several fragment callbacks in one class. Which interface method is called decides the
 * action, and kind matters only in accept. onResult stores the picked date, onToggled reacts
 * to a permission result by launching the camera, invoke enables or disables the save button, and
 * run and accept finish RxJava work by dismissing progress or showing an error toast.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.CameraFileHelper;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Date;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class SettingsCallback implements BiAction, BooleanCallback, ValueCallback, Consumer, Action {

  public final AccountSettingsFragment fragment;
  public final int kind;

  public SettingsCallback(AccountSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onResult(Object p1, Object time) {
    AccountSettingsFragment f = fragment;
    ((Integer) p1).intValue();
    Date date = (Date) time;
    boolean b = AccountSettingsFragment.isReadOnly;
    // The date is stored first, then the save button state is recomputed so that it reflects the
    // new birthday.
    f.setBirthday(date);
    f.updateSaveButtonState();
  }

  @Override
  public void accept(Object p1) {
    BaseFragment baseFragment;

    switch (kind) {
      // Kind 3 only shows a generic retry toast. Every other kind treats the value as a Throwable,
      // dismisses progress and prints the stack trace.
      case 3:
        baseFragment = fragment;
        boolean b3 = AccountSettingsFragment.isReadOnly;
        baseFragment.showToast(R.string.unknown_error_try_again, Toast.LENGTH_SHORT);
        return;
      default:
        baseFragment = fragment;
        boolean b2 = AccountSettingsFragment.isReadOnly;
        baseFragment.dismissProgress();
        ((Throwable) p1).printStackTrace();
    }
  }

  @Override
  public void onToggled(boolean p1) {
    AccountSettingsFragment fragment = this.fragment;
    boolean z = AccountSettingsFragment.isReadOnly;

    // True starts photo capture; false restores the avatar's clickable and enabled state and shows
    // the check_permissions toast.
    if (p1) {
      if (Camera.getNumberOfCameras() < 1) {
        Toast.makeText(fragment.getActivity(), R.string.no_camera_on_device, Toast.LENGTH_SHORT).show();
        return;
      }
      // The analytics event name depends on the static isReadOnly flag.
      if (AccountSettingsFragment.isReadOnly) {
        AnalyticsLogger.logSelectContent("changePhotoForSenior", "ACTION");
      } else {
        AnalyticsLogger.logSelectContent("changePhoto", "ACTION");
      }
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      // The output URI is stored in pendingUri and also passed as the capture output extra, and
      // the result comes back under request code 5.
      intent.putExtra(
          "output",
          fragment.pendingUri = CameraFileHelper.createImageUri(fragment.getActivity()));
      fragment.startActivityForResult(intent, 5);
      fragment.changed = true;
      return;
    }
    fragment.avatar.setClickable(true);
    fragment.avatar.setEnabled(true);
    Toast.makeText(fragment.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void invoke(Object p1) {
    AccountSettingsFragment accountSettingsFragment = fragment;
    boolean bool = AccountSettingsFragment.isReadOnly;

    // Null and false both disable the save button; only Boolean true enables it.
    if (p1 != null && (Boolean) p1) {
      accountSettingsFragment.enableView(accountSettingsFragment.saveButton);
      return;
    }
    accountSettingsFragment.disableView(accountSettingsFragment.saveButton);
  }

  @Override
  public void run() {
    AccountSettingsFragment fragment = this.fragment;
    boolean bool = AccountSettingsFragment.isReadOnly;
    // Used as the completion action, for example of the avatar upload chain, so progress is
    // dismissed when the chain completes.
    fragment.dismissProgress();
  }
}
