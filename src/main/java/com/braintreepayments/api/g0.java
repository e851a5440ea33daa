/*
 * Callbacks that carry four objects, bundled in one class: the constructor takes them (a, b, c, d)
 * and a kind; the four-argument constructor is the chat's camera capture. Kinds:
 * - ResultCallback2.onResult: 5 ReminderRepository.loadReminderThen (a repository, b context,
 *   c follow-up, d reminder), once the server has deleted it: the reminder and the stored rows
 *   under its id lose their alarms, then the follow-up runs.
 * - ValueCallback.invoke: 6 AppLauncher's "http" app (a launcher, b the app's URI, c the finish
 *   task, d activity): with a signed-in user the URI is requested with the session, then the
 *   finish task runs.
 * - BooleanCallback.onToggled (no kind, a images view model, b activity, c receiver id, d type):
 *   the storage permission for a chat photo; granted, the camera takes a picture into a new file
 *   (the activity's request 5), and onImageResult queues it on the view model's images.
 */
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.ImagesViewModel;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ImageResultCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.util.AppLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class g0 implements AppExecutors.ResultCallback2, ValueCallback, BooleanCallback, ImageResultCallback {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public g0(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    public g0(Object a, Object b, Object c, Object d) {
        this(a, b, c, d, 0);
    }

    @Override
    public void onResult(Object result) {
        ReminderRepository repository = (ReminderRepository) a;
        Runnable followUp = (Runnable) c;
        List<Reminder> reminders = new ArrayList<>();
        reminders.add((Reminder) d);
        if (result != null) {
            reminders.addAll((List<Reminder>) result);
        }
        for (Reminder reminder : reminders) repository.scheduler.cancelAlarm(reminder, (Context) b);
        if (followUp != null) {
            followUp.run();
        }
    }

    @Override
    public void invoke(Object user) {
        AppLauncher launcher = (AppLauncher) a;
        Runnable finish = (Runnable) c;
        if (user == null) {
            finish.run();
            return;
        }
        BaseActivity activity = (BaseActivity) d;
        ApiRepository api = launcher.networkMonitor;
        api.applySchedulers(api.apiService.checkPageAvailability(((Uri) b).toString())).subscribe(
                body -> finish.run(),
                error -> {
                    Toast.makeText(activity, R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
                    finish.run();
                });
    }

    @Override
    public void onToggled(boolean granted) {
        BaseActivity activity = (BaseActivity) b;
        if (!granted) {
            return;
        }
        try {
            File dir = activity.getExternalFilesDir("Pictures");
            activity.cameraFile = File.createTempFile("chat_", ".jpg", dir != null ? dir : activity.getCacheDir());
        } catch (IOException e) {
            Toast.makeText(activity, R.string.failed_to_load_file, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.cameraUri = androidx.core.content.FileProvider.getUriForFile(activity, "com.lanlenex.oscar.fileprovider", activity.cameraFile);
        activity.imagePickerCallback = this;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        activity.startActivityForResult(capture, 5);
    }

    @Override
    public void onImageResult(boolean success, Uri uri, File file, List<Uri> uris) {
        if (!success || file == null) {
            return;
        }
        ArrayList<ImagePayload> images = new ArrayList<>();
        images.add(ImagePayload.create((String) c, file.getAbsolutePath(), (String) d));
        ((ImagesViewModel) a).images.setValue(images);
    }
}
