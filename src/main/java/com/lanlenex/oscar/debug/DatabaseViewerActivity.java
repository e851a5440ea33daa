/*
 * Debug screen that dumps local database contents into a TableLayout. The options menu picks a
 * table: each choice first clears every row, then starts a query on the matching repository's DAO
 * or loader and passes it an observer or callback constructed with this activity. Users are also
 * reloaded in onResume, so the user list is what shows each time the screen returns to the
 * foreground. addCell builds one cell with a long-click handler bound to its text, and colorFor
 * picks a highlight colour for the current user.
 */
package com.lanlenex.oscar.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.room.q;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class DatabaseViewerActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;
    /**
     * Holds the LocalUserRepository whose executors and userDao loadUsers uses.
     */
    public LocalUserRepository viewModel;

    public UserPreferences appUtils3;
    public DeviceContactsLoader contactRepository;
    public PendingTaskRepository taskRepository;
    public RideRepository rideRepository;
    public GroupChatRepository groupRepository;
    public ReminderRepository reminderRepository;
    public NotificationRepository notificationRepository;
    public ConversationRepository conversationRepository;
    public TableLayout resultTable;
    private LiveData shownData;

    private void stopLiveUpdates() {
        if (shownData != null) {
            shownData.removeObservers(this);
            shownData = null;
        }
    }

    /**
     * Builds one TextView cell with 10 px left and right padding and 1 px margins on every side,
     * then appends it to row, so cells appear in the order this method is called.
     */
    public final void addCell(TableRow row, String cellText, int color) {

        TextView tv = new TextView(this);

        int paddingLeft = 10;
        int paddingTop = 0;
        int paddingRight = 10;
        int paddingBottom = 0;
        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        int cellMargin = 1;
        int marginLeft = cellMargin;
        int marginTop = cellMargin;
        int marginRight = cellMargin;
        int marginBottom = cellMargin;

        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        tv.setLayoutParams(params);

        tv.setBackgroundColor(color);
        tv.setText(cellText);

        row.addView(tv);

        // Add a long click listener on the cell.
        tv.setOnLongClickListener(new CopyTextLongClickListener(this, cellText));
    }

    /**
     * Yields Color.rgb(214, 197, 61) when appUtils3.isCurrentUser(userId2) is true and Color.WHITE
     * otherwise, so a cell for the current user stands out.
     */
    public final int colorFor(String userId2) {
        boolean isCurrentSenior = appUtils3.isCurrentUser(userId2);

        int blue = 61;
        int green = 197;
        int red = 214;

        return isCurrentSenior ? Color.rgb(red, green, blue) : Color.WHITE;
    }

    public final void loadUsers() {
        LocalUserRepository repository = this.viewModel;
        // DatabaseTableCallback is also used for conversations and rides, each time with its own
        // integer argument.
        DatabaseTableCallback callback = new DatabaseTableCallback(this, 2);
        AppExecutors executors = repository.executor;
        UserDao userDao = repository.userDao;
        // Throws NullPointerException here, on the calling thread, if the repository has no DAO,
        // before any task reaches diskIO.
        Objects.requireNonNull(userDao);
        com.google.firebase.crashlytics.internal.metadata.a query =
                new com.google.firebase.crashlytics.internal.metadata.a(userDao, 5);
        // Query the users off the calling thread
        executors.diskIO.execute(new q(executors, query, callback, 7));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are set before super.onCreate; preferencesHelper and appUtils3 both come
        // from settingsProvider.
        AppComponent appComponent = ((AppComponent) getOscarApplication().appComponent);
        preferencesHelper = appComponent.userPreferencesProvider.get();
        imageHelper = appComponent.appLauncherProvider.get();
        accountManager = appComponent.accountManagerHelperProvider.get();
        appUtils = appComponent.callErrorHandler();
        callManager = appComponent.virtualCallStateProvider.get();
        appExecutors = appComponent.appExecutorsProvider.get();
        eventBus = appComponent.connectivityRepositoryProvider.get();
        appSettings = appComponent.projectConfigHolderProvider.get();
        loginHelper = appComponent.locationProviderProvider.get();
        viewModel = appComponent.userRepository2Provider.get();
        taskRepository = appComponent.pendingTaskRepositoryProvider.get();
        conversationRepository = appComponent.conversationRepositoryProvider.get();
        rideRepository = appComponent.rideRepositoryProvider.get();
        contactRepository = appComponent.deviceContactsLoaderProvider.get();
        notificationRepository = appComponent.notificationRepositoryProvider.get();
        groupRepository = appComponent.groupChatRepositoryProvider.get();
        reminderRepository = appComponent.reminderRepositoryProvider.get();
        appUtils3 = appComponent.userPreferencesProvider.get();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_databaseviewer);

        // resultTable must be set here because onResume, which follows onCreate, calls
        // removeAllViews on it.
        resultTable = (TableLayout) findViewById(R.id.tableLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.databaseviewer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Every case clears resultTable before querying so that rows from a previously shown
            // table never mix with the new results, and every case returns true to mark the item
            // handled.
            case R.id.menu_show_users:

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                loadUsers();
                return true;

            // Notifications, reminders and phone contacts all use DatabaseTableObserver with
            // different integer arguments, passed together with this activity to each source's f
            // method.
            case R.id.menu_show_notification:

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                shownData = this.notificationRepository.notificationDao.getAll();
                shownData.observe(this,
                        new DatabaseTableObserver(this, 2));
                return true;

            // Groups are handed to ViewObserver instead of a DatabaseTableObserver.
            case R.id.menu_show_group:

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                shownData = this.groupRepository.groupChatDao.getAllLive();
                shownData.observe(this, new ViewObserver(this, 24));

                return true;

            // Reminders come from getAllLive rather than getAll.
            case R.id.menu_show_reminders:

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                shownData = this.reminderRepository.dao.getAllLive();
                shownData.observe(this,
                        new DatabaseTableObserver(this, 1));

                return true;

            // Conversations, tasks and rides go through OneTimeObserver, which receives the source
            // and the callback but not this activity.
            case R.id.menu_show_conversations: {

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                new OneTimeObserver<>(this.conversationRepository.conversationDao.getAllLive(),
                        new DatabaseTableCallback(this, 0));

                return true;
            }

            case R.id.menu_show_phone_contacts: {

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                shownData = this.contactRepository.getContacts();
                shownData.observe(this,
                        new DatabaseTableObserver(this, 0));

                return true;
            }

            // Tasks use DispatchingListener, the same class the URL screen uses for its text
            // watcher.
            case R.id.menu_show_tasks: {

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                new OneTimeObserver<>(taskRepository.pendingTaskDao.getAll(),
                        new DispatchingListener(this, 5));

                return true;
            }

            case R.id.menu_rides: {

                // Remove all rows from the table
                stopLiveUpdates();
                resultTable.removeAllViews();

                // Query the database
                new OneTimeObserver<>(rideRepository.rideDao.getAll(),
                        new DatabaseTableCallback(this, 1));

                return true;
            }

            // Items not listed here return false without calling super.
            default:
                return false;
        }
    }

    /**
     * Produces strings such as "05 Mar 14:07" in the device's default locale; the pattern has no
     * year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());

    /**
     * Runs on every return to the foreground, so the user list replaces whatever table was last
     * picked from the menu; the rows are cleared and loadUsers is started before super.onResume.
     */
    @Override
    public void onResume() {


        // Remove all rows from the table
        stopLiveUpdates();
        resultTable.removeAllViews();

        // Query the database
        loadUsers();

        super.onResume();
    }
}
