/*
 * Carries a mode and up to four untyped arguments so one Runnable can run six unrelated actions: a
 * Session call, opening a phone call screen, saving and scheduling reminders, clearing a picture
 * folder before saving chat images, replacing friends, or storing a user and friends parsed from
 * JSON. Each case casts g, d, f and m to its own types, so callers must pair the mode with
 * arguments in the right slots.
 */
package com.opentok.android;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.PhoneCallActivity;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.ImageSaveTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Runs one of several app actions, chosen by c
 */
public final class u implements Runnable {

    public final Object f, d;
    public final int c;

    public final Object g;
    public final Object m;

    /**
     * Stores arguments in call order: target in g, first in d, second in f, third in m.
     */
    public u(final Object target, final Object first, final Object second, final Object third, final int mode) {
        this.c = mode;
        this.g = target;
        this.d = first;
        this.f = second;
        this.m = third;
    }

    // Note the swapped order: the list or JSON object goes to f, the string to d
    public u(final LocalUserRepository repository, final Object first, final String second, final Object third, final int mode) {
        this.c = mode;
        this.g = repository;
        this.f = first;
        this.d = second;
        this.m = third;
    }

    @Override
    public final void run() {

        // Cases 4 and the default read a String from d and a list or JSON object from f, which is
        // the layout the LocalUserRepository constructor produces.
        switch (c) {
            case 0:
                Session.B((Session) g, (String) d, (String) f, (Connection) m);
                break;
            case 1: {
                final BaseFragment fragment = (BaseFragment) g;
                final String number = (String) d;
                final String calleeName = (String) f;
                final String calleeAvatar = (String) m;

                // Nothing is started if the fragment has no activity or no user is set; the call
                // is then dropped without any error.
                if (fragment.getActivity() != null && fragment.userSettings.getUserId() != null) {
                    final Context context = fragment.getActivity();
                    Intent aIntent = new Intent(context, PhoneCallActivity.class);
                    aIntent.putExtra("number", number);
                    aIntent.putExtra("calleeName", calleeName);
                    aIntent.putExtra("calleeAvatar", calleeAvatar);
                    context.startActivity(aIntent);
                }
            }
            break;
            case 2: {
                final ConnectionManager manager = ((ConnectionManager) g);
                final Reminder hotRem = ((Reminder) d);
                final Reminder doNext = ((Reminder) f);
                final List<Reminder> reminders = ((List<Reminder>) m);

                // hotRem only gates the update; the reminder actually updated is doNext.
                if (hotRem != null) {
                    manager.reminderManager.scheduleReminder(doNext, manager.context);
                }
                // Every reminder is saved, but only those not done are scheduled; an empty list
                // saves and schedules nothing.
                for (Reminder aReminder : reminders) {
                    manager.callRepository.insert(aReminder);
                    if (!aReminder.isDone()) {
                        manager.reminderManager.scheduleReminder(aReminder, manager.context);
                    }
                }
            }
            break;
            case 3: {
                final ChatSyncManager manager = ((ChatSyncManager) g);
                final Context context = ((Context) d);
                final androidx.lifecycle.MutableLiveData owner = ((androidx.lifecycle.MutableLiveData) f);
                final Runnable callback = ((Runnable) m);

                // Failures while clearing the folder are printed and swallowed so the chat image
                // save below still starts.
                try {
                    final String dirName = Environment.DIRECTORY_PICTURES + "/SampleApp";
                    File cacheDir = android.os.Environment.getExternalStoragePublicDirectory(dirName);
                    // A missing folder is skipped; files are deleted first because File.delete
                    // removes a directory only when it is empty.
                    if (cacheDir != null && cacheDir.exists()) {
                        for (File f : cacheDir.listFiles()) {
                            f.delete(); //Delete each file in the directory.
                        }
                        cacheDir.delete(); //Then delete the directory itself.
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The chat images without a disc path are read on the thread running this Runnable, then handed,
                // with retryCount and pageSize reset to 0, to an ImageSaveTask on the disk IO
                // executor.
                List<ChatItem> chatItems = manager.remoteStore.chatDao.getImagesWithoutDiscPath();
                manager.retryCount = 0;
                manager.pageSize = 0;
                manager.executor.diskIO.execute(new ImageSaveTask(manager, chatItems, context, owner, callback, 0));
            }
            break;
            case 4: {
                final LocalUserRepository repository = ((LocalUserRepository) g);
                final String parentId = ((String) d);
                final List newFriends = ((List) f);
                final Runnable callback = ((Runnable) m);

                repository.replaceUsers(newFriends, parentId);
                // A null callback is allowed; when present it runs only after replaceUsers
                // returns.
                if (callback != null)
                    callback.run();
            }
            break;
            default: {

                final LocalUserRepository repository = ((LocalUserRepository) g);
                final String parentId = ((String) d);
                final JSONObject responseObject = ((JSONObject) f);
                final AppExecutors.ResultCallback2 userCallback = ((AppExecutors.ResultCallback2) m);

                // The current user is parsed, saved and passed to the callback before friends are
                // read, so a bad friends array never withholds the user.
                final FullUser currentUser = repository.parseUser(responseObject);

                repository.saveUser(currentUser, parentId, false);

                if (userCallback != null) {
                    userCallback.onResult(currentUser);
                }

                try {
                    // Friends are optional: without a friends key only the user is saved, and a
                    // JSONException while reading the array is reported to Crashlytics, not
                    // rethrown.
                    if (responseObject.has("friends")) {
                        final List userList = repository.parseUsers(responseObject.getJSONArray("friends"));
                        repository.saveUsers(userList, parentId, null);
                    }
                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
