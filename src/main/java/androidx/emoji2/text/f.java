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
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public f(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // A web page's request for the camera or microphone is granted on the UI thread.
                PermissionRequest request = (PermissionRequest) b;
                request.grant(request.getResources());
                return;
            }
            case 6:
                // The pending message is stored locally before it is sent.
                ((GroupChatFragment) a).conversationRepository.chatDao.insertChatItem((ChatItem) c);
                return;
            case 7:
                // Opens the group: its id goes out on groupIdEvent.
                ((ChatViewModel) a).groupIdEvent.postEvent((String) b);
                return;
            case 9: {
                AppExecutors executors = (AppExecutors) a;
                ((Runnable) b).run();
                Runnable then = (Runnable) c;
                if (then != null) {
                    executors.mainThread.execute(then);
                }
                return;
            }
            case 10: {
                // Auto-login has finished: the request is sent again with the new session cookie
                // and its response replaces the waiting one; the waiting thread is woken.
                AutoLoginWaiter waiter = (AutoLoginWaiter) a;
                Interceptor.Chain chain = (Interceptor.Chain) b;
                List<Response> waiters = (List<Response>) c;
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
                ((ReminderReceiver) a).broadcastReminder((Context) b, (Intent) c);
                return;
            case 12: {
                // Each favourite becomes a favourite link from the user to that contact.
                ContactRepository repository = (ContactRepository) a;
                String userId = (String) b;
                for (FavouriteContact favourite : (List<FavouriteContact>) c) {
                    repository.linkContacts(userId, favourite.getUserID(), true);
                }
                return;
            }
            case 13: {
                UserAppRepository repository = (UserAppRepository) a;
                repository.userToAppsDao.insert(new UserToApps((String) b, (List<UserApp>) c));
                return;
            }
            default: {
                // Settings pushed for the current user replace those of the stored user.
                LocalUserRepository repository = (LocalUserRepository) a;
                FullUser user = repository.getUserById((String) b);
                if (user != null) {
                    user.setSettingsObject((Settings) c);
                    repository.updateUser(user, (String) b, false);
                }
                return;
            }
        }
    }
}
