/*
 * Activity-scoped state shared by the gallery screens. loadImages runs a load task for the given
 * context on the sync manager's executor and reports back through the caller's callback, wrapped
 * together with this view model.
 */
package com.lanlenex.oscar.apps.gallery;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ChatSyncManager;

public class DeviceGalleryViewModel extends ViewModel {

    public ChatSyncManager repository;

    public TextView countText;

    public DeviceGalleryAdapter adapter;

    public void loadImages(Context context, LoadCallback callback) {
        // Until DeviceGalleryFragment has set adapter and countText, this does nothing and never
        // calls callback.
        if (adapter == null || countText == null) return;
        ChatSyncManager syncManager = repository;
        final androidx.room.h adapterCallback = new androidx.room.h(this, callback, 28);
        AppExecutors executors = syncManager.executor;
        com.google.firebase.crashlytics.internal.metadata.a loadTask =
                new com.google.firebase.crashlytics.internal.metadata.a(context, 3);
        // The executors, the task and the wrapped callback are combined in androidx.room.q and run
        // on executors.diskIO, so loadImages returns before loading finishes.
        executors.diskIO.execute(new androidx.room.q(executors, loadTask, adapterCallback, 7));
    }

    public interface LoadCallback {

        void onComplete();
    }

}
