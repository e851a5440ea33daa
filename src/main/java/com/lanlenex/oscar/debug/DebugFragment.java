/*
 * Debug screen for the app. onCreate pulls its dependencies from the application component, and
 * onCreateView builds a spinner, a query field and a list of tappable action rows. showLogcat runs
 * logcat and shows its output as colour-highlighted text. The action runnables (DebugTaskRunnable,
 * DebugActionRunnable) read this fragment's public fields directly, so those fields must be set in
 * onCreate and onCreateView before any row is tapped. The options menu opens
 * DatabaseViewerActivity.
 */
package com.lanlenex.oscar.debug;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.util.UserPreferences;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class DebugFragment extends AppIdFragment {

    /**
     * These repositories and helpers are public so the per-action runnables in this package can
     * reach them; DebugActionRunnable reads api, userSession, chatRepository and database.
     */
    public ApiRepository api;
    public ChatRepository chatRepository;
    public AppDatabase database;
    public UserPreferences userSession;
    public AppExecutors executor;

    /**
     * These views are assigned in onCreateView and are null before it. showLogcat reads
     * countSpinner, autoScrollCheckBox, statusView and logScrollView, so it must not run earlier.
     */
    public TextView statusView;
    public ScrollView logScrollView;
    public EditText queryInput;
    public CheckBox autoScrollCheckBox;
    public Spinner countSpinner;
    public LinearLayout actionsLayout;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies are taken from the application component by hand
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        // The fields assigned from here through userSettings are not declared in this class;
        // they are filled from the same component so inherited code can use them.
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTracker();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        // api and userSession come from the same providers as apiService and userSettings;
        // whether they are the same instances depends on how those providers are scoped.
        api = component.apiRepositoryProvider.get();
        chatRepository = component.chatRepositoryProvider.get();
        database = component.appDatabaseProvider.get();
        userSession = component.userPreferencesProvider.get();
        executor = component.appExecutorsProvider.get();

        // Without this call onCreateOptionsMenu is never invoked, and the database-viewer item
        // does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflated after super, so test_menu's items are added to whatever the parent put in the
        // menu.
        inflater.inflate(R.menu.test_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Only the database item is consumed with true; any other item returns false so another
        // handler can take it.
        if (menuItem.getItemId() == R.id.menu_show_databases) {
            launchDatabaseViewer();
            return true;
        }
        return false;
    }

    private void launchDatabaseViewer() {
        Intent intent = new Intent(getActivity(), DatabaseViewerActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not here.
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        statusView = view.findViewById(R.id.tvStatus);
        logScrollView = view.findViewById(R.id.svLogs);
        queryInput = view.findViewById(R.id.etQuery);

        autoScrollCheckBox = view.findViewById(R.id.cbAutoScroll);
        countSpinner = view.findViewById(R.id.spCount);
        actionsLayout = view.findViewById(R.id.llActionsLayout);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item);

        adapter.addAll(new String[]{"10", "100", "1000", "unlimited"});
        countSpinner.setAdapter(adapter);
        // Index 1 selects "100", so by default showLogcat appends " -t 100"; choosing "unlimited"
        // drops the -t option entirely.
        countSpinner.setSelection(1);

        // Results are observed on the Android main thread so the ForwardingCallback can work with
        // views; the Disposable is handed to createDisposables rather than dropped.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForwardingCallback(this, 29));
        createDisposables.add(disposable);

        queryInput.addTextChangedListener(new QueryTextWatcher(this));

        // Rows appear in the order they are added, and each runnable's second argument selects the
        // branch it runs.
        addActionItem("Switch server", false, new DebugTaskRunnable(this, 0));

        // DebugActionRunnable type 0 requests the current user's data through api.
        addActionItem("Data load", false, new DebugActionRunnable(this, 0));

        addActionItem("Show current currency", false, new DebugTaskRunnable(this, 1));

        // DebugActionRunnable type 1 reads the unread count from ChatRepository's conversation
        // DAO.
        addActionItem("Unread messages count ", false, new DebugActionRunnable(this, 1));

        // This is the only row with isDanger set, so it is the only one with a red title.
        addActionItem("Drop database", true, new DebugTaskRunnable(this, 2));

        return view;
    }

    /**
     * Each call inflates one row into actionsLayout and appends it, so rows stack in call order.
     * actionsLayout must already be assigned.
     */
    public final void addActionItem(final String title, boolean isDanger,
                                    final Runnable action) {
        LayoutInflater inflater = getLayoutInflater();
        View actionsItemView =
                inflater.inflate(R.layout.item_prefrerence, actionsLayout, false);
        actionsLayout.addView(actionsItemView);
        final TextView titleTextView =
                actionsItemView.findViewById(R.id.title);
        // The danger flag only changes the text colour; click handling is the same for every row.
        if (isDanger) {
            titleTextView.setTextColor(Color.RED);
        }
        titleTextView.setText(title);
        // The listener sits on the whole row, not just the title, and forwards to the given
        // Runnable through ViewClickDispatcher.
        actionsItemView.setOnClickListener(new ViewClickDispatcher(action, 27));
    }


    /**
     * Runs logcat on the calling thread and blocks until its output ends. It builds one
     * SpannableStringBuilder with colour spans and puts it in statusView. query must not be null.
     */
    public final void showLogcat(String query) {
        try {
            // An empty query means no tag filter. For example, "Net" with "100" selected gives
            // "logcat -d -s Net -t 100". Runtime.exec(String) splits on whitespace, so a query
            // containing spaces becomes several arguments.
            query = query.isEmpty() ? "" : " -s " + query;
            // getSelectedItem returns an Object; the equals check works because the adapter holds
            // only Strings.
            final String count = (!"unlimited"
                    .equals(countSpinner.getSelectedItem())) ?
                    " -t " + countSpinner.getSelectedItem() : "";

            // -d makes logcat dump the buffer and exit, which is why the read loop below reaches
            // end of stream.
            String commands = "logcat -d" + query + count;
            Process process = Runtime.getRuntime().exec(commands);

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            SpannableStringBuilder log = new SpannableStringBuilder();

            while ((line = bufferedReader.readLine()) != null) {

                // Lines longer than 31 characters lose their first 31 characters; shorter lines
                // are kept whole. The E/W and bracket checks below all work on the trimmed line.
                if (line.length() > 31) {
                    line = line.substring(31);
                }

                // The line is appended before any span is set, so log.length() - line.length() is
                // the line's start offset. For example, with 50 chars before and a 20-char line,
                // the start is 70 - 20 = 50.
                log.append(line);

                // Lines starting with E are red across their whole length, and lines starting with
                // W are orange; a line cannot match both.
                if (line.startsWith("E")) {
                    log.setSpan(new ForegroundColorSpan(Color.RED),
                            log.length() - line.length(), log.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (line.startsWith("W")) {
                    log.setSpan(new ForegroundColorSpan(Color.rgb(241, 105, 34)),
                            log.length() - line.length(), log.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Each brace gets its own one-character yellow span. Setting start = index + 1
                // moves the search past it so the loop ends. In "a{b{" the spans fall at offsets 1
                // and 3 from the line start.
                if (line.contains("{")) {
                    int start = 0;
                    int index;
                    while ((index = line.indexOf('{', start)) != -1) {
                        int actualIndex = log.length() - line.length() + index;
                        log.setSpan(new ForegroundColorSpan(Color.YELLOW), actualIndex,
                                actualIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        start = index + 1;
                    }
                }
                // Same per-character yellow marking as for opening braces, applied to closing
                // braces.
                if (line.contains("}")) {
                    int start = 0;
                    int index;
                    while ((index = line.indexOf('}', start)) != -1) {
                        int actualIndex = log.length() - line.length() + index;
                        log.setSpan(new ForegroundColorSpan(Color.YELLOW), actualIndex,
                                actualIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        start = index + 1;
                    }
                }
                // Quotes are paired left to right, and the green span runs from the opening
                // through the closing quote (+1 for the exclusive end). In x "a" "b only "a" is
                // coloured; the lone last quote hits the break.
                if (line.contains("\"")) {
                    int start = 0;
                    int firstQuote;
                    while ((firstQuote = line.indexOf('"', start)) != -1) {
                        int secondQuote = line.indexOf('"', firstQuote + 1);
                        if (secondQuote != -1) {
                            int startIndex = log.length() - line.length() + firstQuote;
                            int endIndex = log.length() - line.length() + secondQuote + 1;
                            log.setSpan(new ForegroundColorSpan(Color.GREEN), startIndex, endIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = secondQuote + 1;
                        } else {
                            break;
                        }
                    }
                }
                // The newline is added after all spans, so the offsets above are computed without
                // it.
                log.append("\n");

            }

            bufferedReader.close();

            // Passing the Spannable to setText keeps the colour spans.
            statusView.setText(log);

            if (autoScrollCheckBox.isChecked()) {
                // Posted rather than run inline, so DebugTaskRunnable type 3 runs on a later pass
                // of the view's queue, after the new text is set.
                logScrollView.post(new DebugTaskRunnable(this, 3));
            }

        } catch (IOException e) {
            // On an IOException, such as exec failing, the error is only printed and statusView
            // keeps its previous text.
            e.printStackTrace();
        }
    }

}
