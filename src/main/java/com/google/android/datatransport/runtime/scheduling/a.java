/*
 * Chat image and message tasks, chosen by the kind given with four captured objects. Kind 2 runs
 * on the disk executor and stores a sent group message as a chat item with its local image path,
 * then reports true. Kind 3 is the failure side of a batch image download: like its success side
 * it counts the item as done, posts the count and runs onComplete once every item is done.
 */
package com.google.android.datatransport.runtime.scheduling;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ChatSyncManager;

import java.util.List;

public final class a implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public a(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                ChatRepository repository = (ChatRepository) a;
                ChatItem item = ChatRepository.mapping((GroupChatMessage) b);
                if (c != null) {
                    item.setImageDiscPath((String) c);
                }
                AppExecutors.ResultCallback2<Boolean> callback = (AppExecutors.ResultCallback2<Boolean>) d;
                repository.saveChatItem(item, () -> callback.onResult(Boolean.TRUE));
                return;
            }
            default:
                itemDone((ChatSyncManager) a, (MutableLiveData<Integer>) b, (List<?>) c, (Runnable) d);
        }
    }

    /**
     * Counts one more downloaded (or failed) item on the manager, posts the count, and runs
     * onComplete when the count reaches the batch size.
     */
    public static void itemDone(ChatSyncManager manager, MutableLiveData<Integer> progress, List<?> items, Runnable onComplete) {
        int done;
        synchronized (manager) {
            done = ++manager.retryCount;
        }
        progress.postValue(done);
        if (done == items.size()) {
            onComplete.run();
        }
    }
}
