/*
 * Deferred tasks chosen by the kind given with three captured objects. Kind 9 is the common one:
 * it runs a task on the current (background) thread and then posts the follow-up runnable, if
 * any, to the main thread. The others store data, retry a request after auto-login, or finish a
 * step on the main thread. The captured objects are cast per kind.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.webkit.PermissionRequest;

import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.network.interceptors.AutoLoginWaiter;
import com.lanlenex.oscar.receivers.ReminderReceiver;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class f implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public f(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // A web page's request for the camera or microphone is granted on the UI thread.
                PermissionRequest request = (PermissionRequest) first;
                request.grant(request.getResources());
                return;
            }
            case 6:
                // The pending message is stored locally before it is sent.
                ((GroupChatFragment) target).conversationRepository.chatDao.insertChatItem((ChatItem) second);
                return;
            case 7:
                // Opens the group: its id goes out on groupIdEvent.
                ((ChatViewModel) target).groupIdEvent.postEvent((String) first);
                return;
            case 9: {
                AppExecutors executors = (AppExecutors) target;
                ((Runnable) first).run();
                Runnable then = (Runnable) second;
                if (then != null) {
                    executors.mainThread.execute(then);
                }
                return;
            }
            case 10: {
                // Auto-login has finished: the request is sent again with the new session cookie
                // and its response replaces the waiting one; the waiting thread is woken.
                AutoLoginWaiter waiter = (AutoLoginWaiter) target;
                Interceptor.Chain chain = (Interceptor.Chain) first;
                List<Response> waiters = (List<Response>) second;
                Request retry = chain.request().newBuilder()
                        .header("Cookie", waiter.sessionInterceptor.serverConfig.getCookie()).build();
                try {
                    // The 401 is closed before the retry: the chain sends no new request while it
                    // is open.
                    Response first = waiters.get(0);
                    first.close();
                    Response response = chain.proceed(retry);
                    synchronized (waiters) {
                        waiters.set(0, response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    synchronized (waiters) {
                        waiters.notifyAll();
                    }
                }
                return;
            }
            case 11:
                ((ReminderReceiver) target).broadcastReminder((Context) first, (Intent) second);
                return;
            case 12: {
                // Each favourite becomes a favourite link from the user to that contact.
                ContactRepository repository = (ContactRepository) target;
                String userId = (String) first;
                for (FavouriteContact favourite : (List<FavouriteContact>) second) {
                    repository.linkContacts(userId, favourite.getUserID(), true);
                }
                return;
            }
            case 13: {
                UserAppRepository repository = (UserAppRepository) target;
                repository.userToAppsDao.insert(new UserToApps((String) first, (List<UserApp>) second));
                return;
            }
            default: {
                // Settings pushed for the current user replace those of the stored user.
                LocalUserRepository repository = (LocalUserRepository) target;
                FullUser user = repository.getUserById((String) first);
                if (user != null) {
                    user.setSettingsObject((Settings) second);
                    repository.updateUser(user, (String) first, false);
                }
                return;
            }
        }
    }
}
