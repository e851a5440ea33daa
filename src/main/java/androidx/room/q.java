/*
 * Deferred tasks that repositories and screens hand to an executor, chosen by the kind given with
 * three captured objects. Kind 7 is the common one: it runs a Callable on the current (background)
 * thread and posts its result to the main thread through an AppExecutors.ResultCallback2. The
 * captured objects are cast per kind, so the kind must match what the caller passes.
 */
package androidx.room;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.db.converters.UserAppConverter;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class q implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public q(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // A transcript line: "time text" appended below the lines shown so far.
                AssistantDialogController.TranscriptLog log = (AssistantDialogController.TranscriptLog) target;
                String line = first + " " + second;
                new Handler(Looper.getMainLooper()).post(() -> {
                    String current = log.lines.getValue();
                    log.lines.setValue(current == null || current.isEmpty() ? line : current + "\n" + line);
                });
                return;
            }
            case 6: {
                // On the main thread: the holders that stopped speaking lose the speaking state,
                // then the loudest other participant gets it.
                Collection<CallParticipantHolder> deselect = (Collection<CallParticipantHolder>) first;
                List<CallParticipantHolder> speaking = (List<CallParticipantHolder>) second;
                for (CallParticipantHolder holder : deselect) {
                    if (!speaking.contains(holder)) {
                        holder.isSpeaking = false;
                        holder.isSpeakingLive.setValue(false);
                    }
                }
                for (CallParticipantHolder holder : speaking) {
                    holder.isSpeaking = true;
                    holder.lastChangeSpeakingOther = System.currentTimeMillis();
                    holder.isSpeakingLive.setValue(true);
                }
                return;
            }
            case 7: {
                AppExecutors executors = (AppExecutors) target;
                Callable<?> task = (Callable<?>) first;
                AppExecutors.ResultCallback2 callback = (AppExecutors.ResultCallback2) second;
                final Object result;
                try {
                    result = task.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                executors.mainThread.execute(() -> callback.onResult(result));
                return;
            }
            case 8: {
                // A new picture message: its image is fetched and stored before runnable runs;
                // a failed fetch runs it too.
                ChatRepository repository = (ChatRepository) target;
                Runnable runnable = (Runnable) second;
                Context context = OscarApplication.getInstance();
                repository.settings.loadBitmap(context, (ChatItem) first, path -> runnable.run(), runnable);
                return;
            }
            case 9: {
                // A group message is stored as a chat item of its conversation; callback runs after.
                ConversationRepository repository = (ConversationRepository) target;
                repository.itemRepository.saveChatItem(ChatRepository.mapping((GroupChatMessage) first), (Runnable) second);
                return;
            }
            case 10: {
                // The stored notifications of the given types are replaced by the mapped ones.
                NotificationRepository repository = (NotificationRepository) target;
                repository.notificationDao.deleteByTypes((String[]) second);
                for (Object notification : (List<?>) first) {
                    repository.insert((NotificationModel) notification);
                }
                return;
            }
            case 11: {
                ReminderRepository repository = (ReminderRepository) target;
                repository.scheduleReminders((List<Reminder>) second, (Context) first);
                return;
            }
            default: {
                // The user's apps, sent as JSON, are stored for that user.
                LocalUserRepository repository = (LocalUserRepository) target;
                repository.appRepository.saveApps(UserAppConverter.parseUserApps(second.toString()), (String) first);
                return;
            }
        }
    }
}
