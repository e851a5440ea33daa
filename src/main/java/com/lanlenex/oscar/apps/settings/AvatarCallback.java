/*
 * Groups avatar callbacks for the fragment and switches on the kind given at construction.
 * onToggled handles a permission result: kind 0 opens the gallery picker, and other kinds schedule
 * a delayed step on the avatar. invoke shows a picked image URI, accept handles RxJava results and
 * errors, and run dismisses progress. SettingsClickListener creates kind 4 for the avatar click,
 * and the save path uses kind 3 as the upload error handler.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.UserUpdateResponse;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class AvatarCallback implements BooleanCallback, ValueCallback, Consumer, Action {

  public final AccountSettingsFragment fragment;
  public final int kind;

  public AvatarCallback(AccountSettingsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onToggled(boolean p1) {
    AccountSettingsFragment f;

    switch (kind) {
      case 0:
        f = fragment;
        boolean b2 = AccountSettingsFragment.isReadOnly;

        if (p1) {
          Intent pickIntent = new Intent();
          pickIntent.setType("image/*");
          pickIntent.setAction("android.intent.action.PICK");
          // Request code 11 marks the gallery pick. changed is set as soon as the chooser opens,
          // before any image is chosen.
          f.startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), 11);
          f.changed = true;
        } else {
          f.avatar.setClickable(true);
          f.avatar.setEnabled(true);
          Toast.makeText(f.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        f = fragment;
        boolean b1 = AccountSettingsFragment.isReadOnly;

        // If the fragment has no activity, the result is ignored.
        if (f.getActivity() != null) {
          if (p1) {
            // On a grant the next step runs after 500 ms, posted on the avatar view.
            f.avatar.postDelayed(new androidx.activity.d(f, 27), 500L);
          } else {
            f.showToast(R.string.change_avatar_wo_permissions_error, Toast.LENGTH_SHORT);
            f.avatar.setClickable(true);
            f.avatar.setEnabled(true);
          }
        }
    }
  }

  @Override
  public void invoke(Object p1) {
    AccountSettingsFragment f = fragment;
    boolean z = AccountSettingsFragment.isReadOnly;

    Uri uri = (Uri) p1;

    // A null URI changes nothing.
    if (uri != null) {
      ImageLoader imageLoader = ImageLoader.getInstance();
      ImageView view = f.avatar;
      ImageAware imageAware = new ImageViewAware(view);
      // Drop any pending image loader task for the avatar so it does not overwrite the picked image
      imageLoader.cancelDisplayTask(imageAware);
      f.avatar.setImageURI(uri);
      // The URI is kept in avatarUri, which the save path checks to decide whether to upload an
      // avatar before updating the user.
      f.avatarUri = uri;
      f.updateSaveButtonState();
    }
  }

  @Override
  public void accept(Object p1) {
    BaseFragment f;

    switch (kind) {
      // Kind 2 leaves the screen. Kinds 3 and 5 dismiss progress, and kind 3 also prints the
      // Throwable. All other kinds fall through to handle a user update response.
      case 2:
        f = fragment;
        boolean b2 = AccountSettingsFragment.isReadOnly;
        f.navigateUp();
        return;
      case 3:
        f = fragment;
        boolean b3 = AccountSettingsFragment.isReadOnly;
        f.dismissProgress();
        ((Throwable) p1).printStackTrace();
        return;
      case 5:
        f = fragment;
        boolean b5 = AccountSettingsFragment.isReadOnly;
        f.dismissProgress();
        return;
      default:
        break;
    }

    AccountSettingsFragment accountSettingsFragment = fragment;
    Response event = (Response) p1;
    boolean bool = AccountSettingsFragment.isReadOnly;

    Response response = event;
    // The response data is cast to UserUpdateResponse. Its avatar URL is written to the edited
    // user and saved locally, then the whole user is sent to the server before progress is
    // dismissed.
    String avatarUrl = ((UserUpdateResponse) response.getData()).getAvatarUrl();
    accountSettingsFragment.user.setAvatarUrl(avatarUrl);
    accountSettingsFragment.userRepository.saveUserAsync(accountSettingsFragment.user);
    accountSettingsFragment.updateUserOnServer();
    accountSettingsFragment.dismissProgress();
  }

  @Override
  public void run() {
    AccountSettingsFragment f = fragment;
    boolean bool = AccountSettingsFragment.isReadOnly;
    // Dismisses progress when used as a completion action.
    f.dismissProgress();
  }
}
