/*
 * Callbacks that carry four objects, bundled in one class: the constructor takes them (a, b, c, d)
 * and a kind. Kinds:
 * - ValueCallback.invoke: 3 the stored phone contact found by its old name and number after an
 *   edit (a EditPhoneContactFragment, b name, c number, d e-mail): it is stored with the new
 *   values.
 * - Function.apply: 4 the upload address of a chat picture (a GroupChatFragment, b the picture
 *   request, c the pending image, d the JPEG body): the picture is put there and the request,
 *   naming the address, goes on to the message step (w1 4).
 * - Consumer.accept: 5 a contact verified on the server (a view model, b contact, c code, d the
 *   result event): true is posted.
 * - BooleanCallback.onToggled / ImageResultCallback.onImageResult: 6 the gallery permission for a
 *   chat picture (a images view model, b activity, c receiver id, d type): granted, the picker
 *   opens (the activity's request 1); the picked picture is copied to a file and queued on the
 *   view model's images.
 * - ResultCallback2.onResult: 7 one picture of a chat download batch stored (a ChatSyncManager,
 *   b progress live data, c the batch, d completion): counted like a failed one (scheduling.a 3).
 */
package com.braintreepayments.api;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.viewmodels.ImagesViewModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ImageResultCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.remote.PictureRequest;
import com.lanlenex.oscar.model.remote.PictureUrl;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.RequestBody;

public final class i0 implements ValueCallback, Function, Consumer, BooleanCallback, ImageResultCallback, AppExecutors.ResultCallback2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public i0(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        PhoneContact contact = (PhoneContact) value;
        if (contact == null) {
            return;
        }
        contact.setName((String) b);
        contact.setNumber((String) c);
        contact.setEmail((String) d);
        DeviceContactsLoader loader = ((EditPhoneContactFragment) a).contactsLoader;
        loader.executor.diskIO.execute(() -> loader.contactDao.insertAndReturnId(contact));
    }

    @Override
    public Object apply(Object response) {
        GroupChatFragment fragment = (GroupChatFragment) a;
        PictureRequest request = (PictureRequest) b;
        String url = ((PictureUrl) ((Response) response).getData()).getUrl();
        request.setFilename(url);
        ApiRepository api = fragment.apiService;
        return api.apiService.uploadPicture(url, (RequestBody) d).map(body -> request);
    }

    @Override
    public void accept(Object response) {
        ((EventLiveData<Boolean>) d).postEvent(Boolean.TRUE);
    }

    @Override
    public void onToggled(boolean granted) {
        if (!granted) {
            return;
        }
        BaseActivity activity = (BaseActivity) b;
        activity.imagePickerCallback = this;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        activity.startActivityForResult(pick, 1);
    }

    @Override
    public void onImageResult(boolean success, Uri uri, File file, List<Uri> uris) {
        if (!success || uri == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) b;
        // The sender reads pictures from files, so the picked content is copied into the cache.
        try {
            File copy = File.createTempFile("chat_", ".jpg", activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            ArrayList<ImagePayload> images = new ArrayList<>();
            images.add(ImagePayload.create((String) c, copy.getAbsolutePath(), (String) d));
            ((ImagesViewModel) a).images.setValue(images);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResult(Object path) {
        com.google.android.datatransport.runtime.scheduling.a.itemDone(
                (ChatSyncManager) a, (MutableLiveData<Integer>) b, (List<?>) c, (Runnable) d);
    }
}
