/*
 * Finishes a socket event once LocalUserRepository.fetchUser has loaded the user it concerns; a
 * null user (none stored) ends it. Kind 0 (admin:removed, value = the senior's id): the loaded user
 * is the other party, saved with the admin link on this user's side cleared. Kind 1
 * (settings:changed, value = the raw event): the option of the event's data is applied to this
 * device, as the local settings screens do: 1 the screen timeout, 13 the brightness, a volume type
 * code the volume.
 */
package com.lanlenex.oscar.network;

import android.provider.Settings;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.VolumeController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsUpdateCallback implements AppExecutors.ResultCallback2<FullUser> {
    public final ConnectionManager service;
    public final String value;
    public final int kind;

    public SettingsUpdateCallback(ConnectionManager service, String value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onResult(FullUser user) {
        if (user == null) {
            return;
        }
        if (kind == 0) {
            // This user was the admin when the loaded one is the senior, else the senior.
            if (value.equals(user.getUserID())) {
                user.setCanAdmin(false);
            } else {
                user.setMyAdmin(false);
            }
            String currentUserId = service.dispatcher.getUserId();
            service.userRepository.executor.diskIO.execute(() -> service.userRepository.saveUser(user, currentUserId, true));
            return;
        }
        try {
            JSONObject data = new JSONObject(value).getJSONObject("data");
            int option = data.getInt("option");
            float level = (float) data.getDouble("value");
            if (option == 1) {
                VolumeController.setScreenTimeout(service.context, level);
            } else if (option == 13) {
                Settings.System.putInt(service.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, Math.round(level * 255));
            } else {
                VolumeController.applyVolume(service.context, level, false, option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
