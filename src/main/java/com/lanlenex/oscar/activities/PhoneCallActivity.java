/*
 * Opens the phone call screen from an intent built by createIntent and picks one of three
 * navigation targets from the call hash and the answered flag. A nonzero hash with answered false
 * shows the incoming call. With answered true, the call is first started in CallViewModel and then
 * shown as answered. A zero hash opens PhoneCallArgs as not answered.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.IncomingCallArgs;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.PhoneCallArgs;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;

public class PhoneCallActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The keys written here must match those read in onCreate, including the calleHash spelling.
     */
    public static Intent createIntent(final Context context, final Integer calleeHash, final String number, final String calleeName, final String calleeAvatar, final boolean isAnswered) {
        final Intent intent = new Intent(context, PhoneCallActivity.class);
        intent.putExtra("calleHash", calleeHash);
        intent.putExtra("number", number);
        intent.putExtra("calleeName", calleeName);
        intent.putExtra("calleeAvatar", calleeAvatar);
        intent.putExtra("isAnswered", isAnswered);
        return intent;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final AppComponent component = (AppComponent) ((OscarApplication) this.getApplication()).appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        this.setContentView(R.layout.activity_phone_call);
        this.setShowOverLockScreen(true);
        // A missing extra reads as 0, the same as a zero hash, so both take the last branch.
        final int callHash = this.getIntent().getIntExtra("calleHash", 0);
        final String number = this.getIntent().getStringExtra("number");
        final String calleeName = this.getIntent().getStringExtra("calleeName");
        final String calleeAvatar = this.getIntent().getStringExtra("calleeAvatar");
        final boolean isAnswered = this.getIntent().getBooleanExtra("isAnswered", false);
        if (callHash != 0) {
            if (!isAnswered) {
                DeepLinkRouter.navigateSafely(this.getNavController(), new IncomingCallArgs(callHash, calleeName, calleeAvatar));
            } else {
                // The view model is prepared before navigating: it loads the call by hash, starts
                // it with the number and name, posts the connecting status text and notifies
                // observers, so the call screen opens already connecting.
                final CallViewModel callViewModel = new ViewModelProvider(this).get(CallViewModel.class);
                callViewModel.loadCallById(callHash);
                callViewModel.startCall(number, calleeName);
                callViewModel.statusSource.postValue(callViewModel.getApplication().getString(R.string.connecting));
                callViewModel.notifyPropertyChanged(0);
                DeepLinkRouter.navigateSafely(this.getNavController(), new PhoneCallArgs(number, calleeName, calleeAvatar, callHash, true));
            }
        } else {
            // With no hash, the call screen opens with answered false.
            DeepLinkRouter.navigateSafely(this.getNavController(), new PhoneCallArgs(number, calleeName, calleeAvatar, callHash, false));
        }
    }
}
