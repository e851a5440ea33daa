/*
 * Routes callbacks from unrelated parts of the app through one class. Each instance holds a target
 * object and a kind number. Each interface method switches on kind, casts target to the type that
 * branch expects, and casts its argument to match. The same kind value means different things in
 * different methods, so the pairing the creator picks must match the method that will be called. A
 * mismatch shows up only as a ClassCastException at call time. onNavigationItemSelected,
 * isSameUserApp and run ignore kind entirely.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TableRow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ride.CancelListener;
import com.lanlenex.oscar.apps.virtualcalls.ActionIncomingCallToPhoneCall;
import com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.apps.viewmodels.screensaver.ScreenSaverViewModel;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.debug.DatabaseViewerActivity;
import com.lanlenex.oscar.debug.DebugFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.model.remote.MedicationsResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.services.SensorService;
import com.lanlenex.oscar.services.VolumeDisplayService;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.lanlenex.oscar.util.network.WifiScanReceiver;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;


import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DispatchingListener implements io.reactivex.rxjava3.functions.Consumer, ConnectivityRepository.Callback2, ValueCallback, Predicate, AppExecutors.ResultCallback2, io.reactivex.rxjava3.functions.Action, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Chooses the branch in every switching method, and any value without a case falls to that
     * method's default.
     */
    public final int kind;
    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object a) {
        // case 6 is listed after default, but Java matches cases by value rather than by order, so
        // 6 still reaches the debug branch.
        switch (kind) {
            case 0 : {
                MedicationListViewModel target = (MedicationListViewModel) this.target;
                Response response = (Response) a;
                Objects.requireNonNull(target);
                List<Medication> medications = ((MedicationsResponse) response.getData()).getMedications();
                BaseRepository repository = target.medicationRepository;
                AppExecutors executors = repository.executor;
                // The medication list is handed to ArgumentTaskRunnable with mode 1 and run on the
                // repository's executor, so the work happens off the thread that delivered the
                // response.
                ArgumentTaskRunnable task = new ArgumentTaskRunnable(repository, medications, 1);
                executors.diskIO.execute(task);
                break;
            }

            // Any kind other than 0 or 6 forwards the value as an Intent to a target that must
            // itself implement ConnectivityRepository.Callback2.
            default: {
                ((ConnectivityRepository.Callback2) this.target).onEvent((Intent) a);
                break;
            }

            case 6 : {
                DebugFragment target = (DebugFragment) this.target;
                Response response = (Response) a;
                int defaultIndex = DebugFragment.DEFAULT_INDEX;
                Objects.requireNonNull(target);
                response.toString();
                String stringBuilder;
                StringBuilder builder = new StringBuilder();
                builder.append(response.toString());
                stringBuilder = builder.toString();
                // Writes the response's toString() into New_response.txt in the activity's private
                // files through openFileOutput. IO failures are only printed, so the method
                // returns normally either way.
                try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(target.getActivity().openFileOutput("New_response.txt", Context.MODE_PRIVATE))) {
                    outputStreamWriter.write(stringBuilder);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                break;
            }
        }

    }

    @Override
    public void onEvent(Intent intent) {
        switch (kind) {
            case 1 : {
                ScreenSaverViewModel target = (ScreenSaverViewModel) this.target;
                Objects.requireNonNull(target);
                // The idle time is the milliseconds since lastActiveTime, compared with
                // getScreenSaverTimeout() in the same unit. For example, with a timeout of 60000,
                // 30000 ms idle resets the timer, while 90000 ms runs idleTimerTask at once.
                if (new Date().getTime() - target.lastActiveTime <= target.preferences.getConfig().getScreenSaverTimeout()) {
                    target.resetIdleTimer();
                } else {
                    target.idleTimerTask.run();
                }
                break;
            }

            // Any other kind stops the running VolumeDisplayService, if one exists. Target is only
            // null-checked here.
            default: {
                VolumeDisplayService target = (VolumeDisplayService) this.target;
                VolumeDisplayService volumeDisplayService = VolumeDisplayService.instance;
                Objects.requireNonNull(target);
                Service service = VolumeDisplayService.instance;
                if (service != null) {
                    service.stopSelf();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            // Kind 10 hands the Image to the target through j. The target must be an s.
            case 10 : {
                ((MutableLiveData) this.target).postValue((Image) obj);
                break;
            }

            default: {
                Context context = (Context) this.target;
                Integer num = (Integer) obj;
                int i = AppLauncher.defaultState;
                // Unboxing a null Integer here throws NullPointerException.
                int volume = num;
                VolumeDisplayService volumeDisplayService = VolumeDisplayService.instance;
                // A running service just shows the new volume. Otherwise one is started with the
                // volume as the "volume" extra, but only when ensureOverlayPermission(context)
                // returns true. If it returns false, nothing happens.
                if (volumeDisplayService != null) {
                    volumeDisplayService.showVolume(volume);
                } else if (ScreenUtils.ensureOverlayPermission(context)) {
                    Intent intent = new Intent(context, VolumeDisplayService.class);
                    intent.putExtra("volume", volume);
                    // startForegroundService exists only from API 26, so earlier versions use
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                        break;
                    } else {
                        context.startService(intent);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 2 : {
                IncomingCallFragment target = (IncomingCallFragment) this.target;
                // The Boolean is not read, so any value triggers navigation.
                Boolean bool = (Boolean) obj;
                String calleeName = target.args.getCalleeName();
                String calleeAvatar = target.args.getCalleeAvatar();
                int callHash = target.args.getCallHash();

                // Callee name, avatar and call hash are copied from the fragment's args into the
                // navigation action.
                ActionIncomingCallToPhoneCall actionAudioCallToPhoneCall = new ActionIncomingCallToPhoneCall(null, calleeName, calleeAvatar, callHash, true);
                DeepLinkRouter.navigateSafely(target.navigateUpController(), actionAudioCallToPhoneCall);
                break;
            }

            case 3: {
                DialogFragment target = (DialogFragment) this.target;
                FragmentManager fragmentManager = (FragmentManager) obj;
                int i = WeatherFragment.FIRST_INDEX;
                // The target is shown on the given FragmentManager under the tag "settings".
                target.show(fragmentManager, "settings");
                break;
            }

            case 4 : {
                ChangeBaseUrlActivity target = (ChangeBaseUrlActivity) this.target;
                String urlText = (String) obj;
                int i = ChangeBaseUrlActivity.NO_FLAGS;
                Objects.requireNonNull(target);
                // Only a trimmed, non-blank value is stored, and it enables the apply button. A
                // value such as "  " disables the button and leaves initialUrl unchanged.
                if (!urlText.trim().isEmpty()) {
                    target.initialUrl = urlText.trim();
                    target.applyButton.setEnabled(true);
                    break;
                } else {
                    target.applyButton.setEnabled(false);
                    break;
                }
            }

            case 5: {
                DatabaseViewerActivity target = (DatabaseViewerActivity) this.target;
                List<PendingTask> list = (List<PendingTask>) obj;
                int i = DatabaseViewerActivity.NO_FLAGS;
                Objects.requireNonNull(target);
                // The header row with the id, type, createdAt and json columns is always added. An
                // empty list therefore shows a header and no data rows.
                TableRow tableRow = new TableRow(target);
                tableRow.setBackgroundColor(-16777216);
                target.addCell(tableRow, "id", -3355444);
                target.addCell(tableRow, "type", -3355444);
                target.addCell(tableRow, "createdAt", -3355444);
                target.addCell(tableRow, "json", -3355444);
                target.resultTable.addView(tableRow);
                // Each PendingTask gets one row with the same four columns in the same order.
                for (PendingTask pendingTask : list) {
                    TableRow row = androidx.core.content.res.a.newTableRow(target, -16777216);
                    target.addCell(row, String.valueOf(pendingTask.getId()), -1);
                    target.addCell(row, pendingTask.getType(), -1);
                    target.addCell(row, pendingTask.getCreatedAt(), -1);
                    target.addCell(row, pendingTask.getTaskJson(), -1);
                    target.resultTable.addView(row);
                }
                break;
            }

            // Sends the target's current latitude and longitude through the given SocketApi.
            case 12: {
                SensorService.LocationUpdateListener target = (SensorService.LocationUpdateListener) this.target;
                ((SocketApi) obj).sendLocation(target.lastLocation.getLatitude(), target.lastLocation.getLongitude());
                break;
            }

            default: {
                WifiConnector target = (WifiConnector) this.target;
                Boolean bool = (Boolean) obj;
                int i = WifiConnector.DEFAULT_STATE;
                Objects.requireNonNull(target);
                // The Wi-Fi manager is looked up only when the Boolean is true, because && stops
                // early. A null or false value, or a missing service, does nothing.
                if (bool != null && bool.booleanValue() && (target.wifiManager = (WifiManager) target.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)) != null) {
                    target.scanReceiver = new WifiScanReceiver(target);
                    target.activity.registerReceiver(target.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
                    ProgressDialog progressDialog = target.progressDialog;
                    // The loading dialog is created on first use and reused afterwards. It is
                    // shown only if it is not already showing, so repeated calls do not stack
                    // dialogs.
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        if (target.progressDialog == null) {
                            target.progressDialog = new LoadingDialog(target.activity);
                            target.progressDialog.setMessage(target.activity.getString(R.string.searching_wifi_network));
                            target.progressDialog.setCanceledOnTouchOutside(true);
                            target.progressDialog.setCancelable(true);
                            target.progressDialog.setOnCancelListener(new CancelListener(target, 1));
                        }
                        target.progressDialog.show();
                    }
                    // Posts a runnable to fire 15000 ms later. The receiver and dialog are set up
                    // first, so they exist before Wi-Fi is enabled and the scan starts.
                    new Handler().postDelayed(new com.lanlenex.oscar.util.network.WifiScanTimeout(target, 1), 15000);
                    target.wifiManager.setWifiEnabled(true);
                    target.wifiManager.startScan();
                    break;
                }
            }
        }

    }

    @Override
    public boolean test(Object userApp) {
        // Compares the target UserApp with the given one through hasSameIdForRemoval, with target
        // as the first argument.
        return UserToApps.hasSameIdForRemoval((UserApp) this.target, (UserApp) userApp);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        OscarBottomNavigationMaterial target = (OscarBottomNavigationMaterial) this.target;
        Map<String, OscarBottomNavigationMaterial.MenuEntry> map = OscarBottomNavigationMaterial.menuEntries;
        // Selection handling is delegated to the navigation view's handleMenuSelection, and its
        // result is returned unchanged.
        return target.handleMenuSelection(menuItem);
    }

    /**
     * Completes the target CompletableEmitter.
     */
    @Override
    public void run() {
       ((io.reactivex.rxjava3.core.CompletableEmitter) target).onComplete();
    }
}
