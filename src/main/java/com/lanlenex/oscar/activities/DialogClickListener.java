/*
 * Implements confirm actions for several unrelated dialogs in one OnClickListener. kind chooses
 * the branch, and target and argument carry the objects that branch casts them to. Callers must
 * pair kind with matching types: kind 3, for example, needs a DeviceGalleryFragment and an
 * Integer, and a mismatch throws ClassCastException at click time. The branches start a call after
 * a permission request, remove a client, run a gated Runnable, sync gallery images with a progress
 * dialog, delete a reminder, fire two value callbacks, or join a chosen Wi-Fi network.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.opentok.android.u;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ClientListErrorHandler;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.gallery.ProgressObserver;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryViewModel;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.lanlenex.oscar.util.network.WifiPasswordClickListener;

import java.util.List;
import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Its type depends entirely on kind and is cast inside each branch of onClick.
   */
  public final Object target;
  public final Object argument;
  public final int kind;

  public DialogClickListener(final Object target, final Object argument,
      final int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int value) {
    switch (this.kind) {
      case 0:
        final MainActivity activity = (MainActivity) this.target;
        final CallParticipant member = (CallParticipant) this.argument;
        Objects.requireNonNull(activity);
        // The callback is kept in the activity's bluetoothCallback field and passed to
        // requestPermissions with request code 10 and the required permission list.
        activity.bluetoothCallback = new androidx.room.b(activity, member, 14);
        activity.requestPermissions(activity.bluetoothCallback, 10, BaseActivity.REQUIRED_PERMISSIONS);
        break;
      case 1:
        final ClientListFragment clientListFragment = (ClientListFragment) this.target;
        final FullUser user = (FullUser) this.argument;
        // When ConnectivityHelper.isConnected returns true for the fragment's activity, removal is
        // sent with the client's id and stored auth token. Otherwise only
        // ConnectivityHelper.showNotConnected is called and nothing is removed.
        if (ConnectivityHelper.isConnected(clientListFragment.getActivity())) {
          // The subscription is kept in the fragment's disposable field, and errors go to
          // ClientListErrorHandler with kind 0.
          clientListFragment.disposable = clientListFragment.apiService.removeClient(user.getUserID(), clientListFragment.preferences.getCookie())
                  .subscribe(androidx.room.d.D, new ClientListErrorHandler(clientListFragment, 0));
        } else {
          ConnectivityHelper.showNotConnected(clientListFragment.getActivity());
        }
        break;
      case 2:
        final Context context = (Context) this.target;
        final Runnable action = (Runnable) this.argument;
        // Same ConnectivityHelper.isConnected and ConnectivityHelper.showNotConnected gate as kind
        // 1, but the guarded work is whatever Runnable arrives as argument.
        if (ConnectivityHelper.isConnected(context)) {
          action.run();
        } else {
          ConnectivityHelper.showNotConnected(context);
        }
        break;
      case 3:
        final DeviceGalleryFragment deviceGalleryFragment = (DeviceGalleryFragment) this.target;
        final Integer totalImages = (Integer) this.argument;
        Objects.requireNonNull(deviceGalleryFragment);
        // The confirm dialog closes first so only the non-cancelable progress dialog remains; the
        // user cannot close it with back or an outside tap.
        dialog.dismiss();
        final AlertDialog progressDialog = new MaterialAlertDialogBuilder(deviceGalleryFragment.getActivity()).setView(R.layout.dialog_progress_sync_images).setCancelable(false).create();
        // An AlertDialog builds its content view when it is shown, so showFullscreen must run before
        // the findViewById lookups below or they would find nothing.
        deviceGalleryFragment.showFullscreen(progressDialog);
        final ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_bar);
        // The bar's maximum is the image total, so with 40 images progress runs from 0 to 40, and
        // the counter starts at 0 of 40.
        progressBar.setMax(totalImages);
        final TextView counterText = (TextView) progressDialog.findViewById(R.id.text_counter);
        deviceGalleryFragment.setProgressText(counterText, 0, totalImages);
        final DeviceGalleryViewModel viewModel = deviceGalleryFragment.galleryViewModel;
        final FragmentActivity fragmentActivity = deviceGalleryFragment.getActivity();
        final androidx.activity.d onDone = new androidx.activity.d(progressDialog, 24);
        final ChatSyncManager repository = viewModel.repository;
        Objects.requireNonNull(repository);
        // The same LiveData goes to the background task and to the observer below, linking the
        // disk work to the bar and counter. The observer is bound to the fragment's view
        // lifecycle.
        final LiveData progress = new MutableLiveData<>();
        final AppExecutors executors = repository.executor;
        final u syncTask = new u(repository, fragmentActivity, progress, onDone, 3);
        // The sync runs on the disk IO executor, off the main thread.
        executors.diskIO.execute(syncTask);
        progress.observe(deviceGalleryFragment.getViewLifecycleOwner(),
            new ProgressObserver(deviceGalleryFragment, progressBar, counterText, totalImages, progressDialog));
        break;
      case 4:
        final ReminderFragment reminderFragment = (ReminderFragment) this.target;
        final Reminder reminder = (Reminder) this.argument;
        final ReminderRepository reminderRepository = reminderFragment.reminderRepository;
        // The series' occurrences the list shows lose their alarms before their rows go.
        for (com.lanlenex.oscar.adapters.ReminderAdapter.ReminderItem item : reminderFragment.reminderAdapter.getCurrentList()) {
          if (item.reminder != null && reminder.getId().equals(item.reminder.getId())) reminderFragment.presenter.cancelAlarm(item.reminder, reminderFragment.getActivity());
        }
        final LiveData deletion = reminderRepository.dao.delete(reminder.getId());
        // The DAO's delete LiveData is observed once and forwarded to the fragment through
        // ForwardingCallback with kind 6.
        new OneTimeObserver<>(deletion, new ForwardingCallback(reminderFragment, 6));
        // The view model and the adapter are updated at once, without waiting for the delete
        // LiveData to report back.
        reminderFragment.reminderViewModel.deleteReminder(reminder, reminder.getUserId());
        reminderFragment.reminderAdapter.removeReminder(new androidx.room.f(reminder.getId(), 1));
        break;
      case 5:
        final ValueCallback confirmCallback = (ValueCallback) this.target;
        final ValueCallback cancelCallback = (ValueCallback) this.argument;
        // Either callback may be null and is then skipped. The first always receives null and the
        // second false, and the dialog is cancelled in every case.
        if (confirmCallback != null) {
          confirmCallback.invoke(null);
        }
        if (cancelCallback != null) {
          cancelCallback.invoke(false);
        }
        dialog.cancel();
        break;
      default:
        final WifiConnector connector = (WifiConnector) this.target;
        final List<ScanResult> connections = (List<ScanResult>) this.argument;
        Objects.requireNonNull(connector);
        dialog.dismiss();
        // value indexes this list, so it must be the same list, in the same order, that built the
        // dialog's items.
        final ScanResult scanResult = connections.get(value);
        if (WifiConnector.isSecured(scanResult)) {
          final List<WifiConfiguration> networks = connector.wifiManager.getConfiguredNetworks();
          WifiConfiguration config = null;
          if (networks != null) {
            for (final WifiConfiguration cfg : networks) {
              // Saved configurations keep the SSID inside double quotes, so a scan SSID Home is
              // matched against a saved SSID written as "Home" with its quote marks.
              if (cfg.SSID != null && cfg.SSID.equals("\"" + scanResult.SSID + "\"")) {
                config = cfg;
                break;
              }
            }
          }
          // A matching saved network is joined with its stored configuration. Otherwise a password
          // dialog titled with the SSID appears, and its connect button passes the typed text to
          // WifiPasswordClickListener.
          if (config != null) {
            connector.addAndEnable(config);
          } else {
            final LayoutInflater inflater = LayoutInflater.from(connector.activity);
            final View v = inflater.inflate(R.layout.dialog_edit_text, null, false);
            final EditText inputText = (EditText) v.findViewById(R.id.etText);
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(connector.activity,
                R.style.AlertDialogTheme)).setView(v).setTitle(scanResult.SSID)
                .setPositiveButton(R.string.connect, new WifiPasswordClickListener(connector, inputText, scanResult))
                .setNegativeButton(R.string.cancel, com.lanlenex.oscar.DialogClickListener.WIFI_CONNECTOR_DISMISS)
                .setOnDismissListener(new com.braintreepayments.api.g(inputText, 2)).show();
          }
        } else {
          // Networks that need no password are joined directly with a null second argument.
          connector.connect(scanResult, null);
        }
        break;
    }
  }
}
