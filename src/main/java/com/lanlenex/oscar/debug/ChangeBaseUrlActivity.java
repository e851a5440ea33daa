/*
 * Debug screen for pointing the app at a different server base URL. onCreate pulls its
 * dependencies from the application's AppComponent and shows the host URL stored in the user
 * session and whether that host is marked secured. It also prefills the input from the launching
 * intent's "url" and "secured" extras. applyUrl checks and completes the URL, prepares a loading
 * dialog, then calls logout on the API client and hands the outcome to two handler objects built
 * with the chosen URL and secured flag. The subscription is kept in a field so that onStop can
 * cancel it.
 */
package com.lanlenex.oscar.debug;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.FavouriteHandler;
import com.lanlenex.oscar.apps.viewmodels.CallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.TextWatcherHelper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

public class ChangeBaseUrlActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;
    public ApiRepository apiClient;

    public AppHelper appHelper;
    public
    AppExecutors executor;
    public
    ConnectivityRepository settingsRepository;
    public
    UserPreferences appUtils2;
    public EditText urlField;
    public CheckBox securedCheckBox;
    public Button applyButton;
    /**
     * Both come from the launching intent in onCreate; unsecuredHost is the inverse of the
     * "secured" extra.
     */
    public String initialUrl;
    public boolean unsecuredHost;
    public Disposable requestDisposable;
    public LoadingDialog progressDialog;

    public final void applyUrl(String url, boolean secured) {

        // A null URL ends here with a toast, so neither the dialog nor the network call is
        // started.
        if (url == null) {
            Toast.makeText(this, "Url is not set", Toast.LENGTH_SHORT).show();
            return;
        }

        // Add the scheme if necessary
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
            Toast.makeText(this, "Added https:// prefix", Toast.LENGTH_SHORT).show();
        }

        // Set up the progress dialog
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this means neither a tap outside nor Back can close the
        // dialog.
        progressDialog.setCancelable(false);

        // The first handler takes the logout result and the second takes the error, each built
        // with the target URL and secured flag; the returned Disposable is stored for onStop.
        requestDisposable = apiClient.logout()
                .subscribe(new CallbackDispatcher(this, url, secured, 3), new FavouriteHandler(this, url, secured, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All injected fields are assigned before super.onCreate runs; executorHelper and executor
        // come from the same provider, as do eventBus and settingsRepository.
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
        apiClient = appComponent.apiRepositoryProvider.get();
        appHelper = appComponent.appHelper();
        executor = appComponent.appExecutorsProvider.get();
        settingsRepository = appComponent.connectivityRepositoryProvider.get();
        appUtils2 = appComponent.userPreferencesProvider.get();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_base_url);

        // Find views
        urlField = (EditText) findViewById(R.id.etUrl);
        securedCheckBox = (CheckBox) findViewById(R.id.cbSecured);
        applyButton = (Button) findViewById(R.id.btnApplyUrl);

        // Attach click listeners to the buttons
        applyButton.setOnClickListener(new BaseUrlClickListener(this, 0));
        findViewById(R.id.btnUseDevelopment).setOnClickListener(new ObjectClickListener(this, 0));
        findViewById(R.id.btnUseProduction).setOnClickListener(new BaseUrlClickListener(this, 1));

        TextWatcherHelper.addTextChangedListener(urlField, new DispatchingListener(this, 4));

        // Display the current base url in the UI
        ((TextView) findViewById(R.id.tvCurrentUrl)).setText(apiClient.userSession.getHostUrl());

        // Display the current secured attribute in the UI
        TextView tvSecured = (TextView) findViewById(R.id.tvCurrentSecured);
        // This local shadows the unsecuredHost field and reflects the stored "unsafe_host"
        // preference; that preference defaults to false, so the screen shows "Secured: true" when
        // it was never set.
        boolean unsecuredHost = apiClient.userSession.networkPrefs.getBoolean("unsafe_host", false);
        tvSecured.setText("Secured: " + (!unsecuredHost));

        // Display the initial base url in the UI (and save it)
        TextView etUrl = (TextView) findViewById(R.id.etUrl);
        this.initialUrl = getIntent().getStringExtra("url");
        // A missing "secured" extra defaults to true, which leaves unsecuredHost false.
        this.unsecuredHost = !getIntent().getBooleanExtra("secured", true);
        securedCheckBox.setChecked(!this.unsecuredHost);
        etUrl.setText(initialUrl);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Disposing an in-flight logout keeps its handlers from running after the screen stops; a
        // finished or already disposed subscription is left alone.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }



}
