/*
 * Parses a JSON device-status response and writes it into the views of a
 * SettingsInformationUsageFragment. When the success flag is false, the server's error_message is
 * shown as a toast and nothing else changes. Otherwise each known field of the status object
 * either fills its text view and shows its row, or hides the row when the field is null or absent.
 * A flag records whether any row was shown, and the fragment's no-data text appears only when none
 * was. The fragment's view fields are written directly, so they must already be bound when run is
 * called.
 */
package com.lanlenex.oscar.apps.settings;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ByteFormatter;
import com.lanlenex.oscar.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageInfoUpdater implements Runnable {

    public final SettingsInformationUsageFragment fragment;
    /**
     * The raw response body is parsed on every run rather than at construction, so a malformed
     * body only surfaces as a logged JSONException inside run.
     */
    public final String json;

    public UsageInfoUpdater(SettingsInformationUsageFragment fragment, String json){
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        // Nothing is touched once the fragment has been removed, because getActivity and getString
        // need a fragment that is attached.
        if(!fragment.isAdded()){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean throws JSONException when success is missing, which ends the whole update
            // in the catch below with every row left as it was.
            boolean success = jsonObject.getBoolean("success");
            if (!success) {
                String errorMsg = jsonObject.getString("error_message");
                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            // isNull is true both when lastKnownData is absent and when it is JSON null. In either
            // case the fields are then read straight from data.
            JSONObject data = jsonObject.getJSONObject("data");
            // Any branch that shows a row sets this flag, and it decides the no-data text at the
            // end.
            boolean dataLoaded = false;
            // the values are read from lastKnownData when present, else from data itself
            JSONObject lastKnownData = data.isNull("lastKnownData") ? data : data.getJSONObject("lastKnownData");
            // uptime in ms
            if (!lastKnownData.isNull("uptime")) {
                fragment.uptimeLayout.setVisibility(View.VISIBLE);
                long uptime = lastKnownData.getLong("uptime");
                // Uptime arrives in milliseconds and is cut down to whole hours plus the minutes
                // left over. For example, 95,400,000 ms is 95,400 s or 1,590 min, which gives 26
                // hours and 30 minutes.
                long hours = (uptime / 1000 / 60 / 60);
                long minutes = (uptime / 1000 / 60) % 60;
                // From 24 hours on, whole days are split off, so 26 hours and 30 minutes become 1
                // day, 2 hours and 30 minutes in the d_h_m format.
                if (hours >= 24) {
                    fragment.uptimeText.setText(String.format(
                            fragment.getString(R.string.d_h_m),
                            hours / 24, hours % 24, minutes));
                } else {
                    fragment.uptimeText.setText(String.format(
                            fragment.getString(R.string.h_m), hours, minutes));
                }
                dataLoaded = true;
            } else {
                fragment.uptimeLayout.setVisibility(View.GONE);
            }
            // battery level in %
            if (!lastKnownData.isNull("battery")) {
                fragment.batteryLayout.setVisibility(View.VISIBLE);
                // The level is read as a double and cast to int, which truncates, so 87.9 shows as
                // 87 %.
                int battery = (int) lastKnownData.getDouble("battery");
                fragment.batteryText.setText(battery + " %");
                dataLoaded = true;
            } else {
                fragment.batteryLayout.setVisibility(View.GONE);
            }
            // memory and ram
            if (!lastKnownData.isNull("freeRam")) {
                fragment.freeRamLayout.setVisibility(View.VISIBLE);
                // Free and total RAM and storage byte counts all go through ByteFormatter.format,
                // so the four rows share one display format.
                fragment.freeRamText.setText(ByteFormatter.formatSize(lastKnownData.getLong("freeRam")));
                dataLoaded = true;
            } else {
                fragment.freeRamLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("ram")) {
                fragment.totalRamText.setText(ByteFormatter.formatSize(lastKnownData.getLong("ram")));
                fragment.totalRamLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.totalRamLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("memory")) {
                fragment.totalMemoryText.setText(ByteFormatter.formatSize(lastKnownData.getLong("memory")));
                fragment.totalMemoryLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.totalMemoryLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("freeMemory")) {
                fragment.freeMemoryText.setText(ByteFormatter.formatSize(lastKnownData.getLong("freeMemory")));
                fragment.freeMemoryLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.freeMemoryLayout.setVisibility(View.GONE);
            }
            // connection
            if (!lastKnownData.isNull("connection")) {
                int connection = lastKnownData.getInt("connection");
                // Codes 0 to 4 each select a connection label. Any other code leaves the text as
                // it was before, while the row is still shown.
                switch (connection) {
                    case 0:
                        fragment.connectionText.setText(R.string.connection_none);
                        break;
                    case 1:
                        fragment.connectionText.setText(R.string.connection_wifi);
                        break;
                    case 2:
                        fragment.connectionText.setText(R.string.connection_2g);
                        break;
                    case 3:
                        fragment.connectionText.setText(R.string.connection_3g);
                        break;
                    case 4:
                        fragment.connectionText.setText(R.string.connection_4g);
                        break;
                    default:
                        break;
                }
                fragment.connectionLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            }
            else {
                fragment.connectionLayout.setVisibility(View.GONE);
            }
            // app version
            if (!lastKnownData.isNull("appVersion")) {
                fragment.appVersionText.setText(lastKnownData.getString("appVersion"));
                fragment.appVersionLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.appVersionLayout.setVisibility(View.GONE);
            }
            // os
            if (!lastKnownData.isNull("os")) {
                int os = lastKnownData.getInt("os");
                // Codes 1 and 2 pick the platform name. Other codes leave the previous text in
                // place but still show the row, as in the connection switch.
                switch (os) {
                    case 1:
                        fragment.osText.setText(R.string.android);
                        break;
                    case 2:
                        fragment.osText.setText(R.string.ios);
                        break;
                }
                fragment.osLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.osLayout.setVisibility(View.GONE);
            }
            // last updated
            if (!lastKnownData.isNull("lastAppUpdate")) {
                // The trailing Z is matched as a literal character, so the formatter is set to
                // UTC to interpret the timestamp in that zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date;
                try {
                    date = df.parse(lastKnownData.getString("lastAppUpdate"));
                    fragment.lastUpdatedText.setText(DateUtils.formatDate(date, false));
                } catch (ParseException e) {
                    // A parse failure is only logged. The row below is still shown, with whatever
                    // text it held before.
                    e.printStackTrace();
                }
                fragment.lastUpdatedLayout.setVisibility(View.VISIBLE);
                dataLoaded = true;
            } else {
                fragment.lastUpdatedLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("osVersion")){
                fragment.osVersionLayout.setVisibility(View.VISIBLE);
                fragment.osVersionText.setText(lastKnownData.getString("osVersion"));
                dataLoaded = true;
            } else {
                fragment.osVersionLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("device")){
                fragment.deviceLayout.setVisibility(View.VISIBLE);
                fragment.deviceText.setText(lastKnownData.getString("device"));
                dataLoaded = true;
            } else {
                fragment.deviceLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("resolution")){
                fragment.resolutionLayout.setVisibility(View.VISIBLE);
                fragment.resolutionText.setText(lastKnownData.getString("resolution"));
                dataLoaded = true;
            } else {
                fragment.resolutionLayout.setVisibility(View.GONE);
            }
            if (!lastKnownData.isNull("language")){
                fragment.languageLayout.setVisibility(View.VISIBLE);
                fragment.languageText.setText(lastKnownData.getString("language"));
                dataLoaded = true;
            } else {
                fragment.languageLayout.setVisibility(View.GONE);
            }

            // The no-data text is shown only when the status object had none of the fields above,
            // for example an empty lastKnownData object.
            if(dataLoaded){
                fragment.noDataText.setVisibility(View.GONE);
            } else {
                fragment.noDataText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // Any missing or mistyped field ends up here. Rows handled before the failure keep
            // their new state, and noDataText is left unchanged.
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }
}
