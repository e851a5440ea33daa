/*
 * Turns an incoming deep link into an intent for MainActivity with a marker extra, or into
 * ChangeBaseUrlActivity for server address links, and then finishes itself. Both the link's host
 * and its path (with one leading slash removed) are compared with the same keywords, so a keyword
 * works either as the host or as the whole path.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.di.AppComponent;

public class DeepLinkHelperActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle bundle) {
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_deep_link_helper);
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final Uri data = this.getIntent().getData();
        if (data == null) {
            this.startActivity(intent);
            this.finish();
            return;
        }
        // A null host or path becomes an empty string, so the equals checks below cannot throw.
        final String host = data.getHost() == null ? "" : data.getHost();
        String path = data.getPath() == null ? "" : data.getPath();
        // Example: a path of /sales becomes sales and matches the sales branch.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (host.equals("addfriend") || path.equals("addfriend")) {
            intent.putExtra("add_friend", "add_friend");
        } else if (host.equals("subscription") || path.equals("subscription")) {
            intent.putExtra("subscription", "subscription");
        } else if (host.equals("sales") || path.equals("sales")) {
            intent.putExtra("sales", "sales");
        }
        // This check is separate from the chain above, so subscription-members can be added
        // alongside one of those extras; exact equals keeps subscription_members from matching
        // subscription.
        if (host.equals("subscription_members") || path.equals("subscription_members")) {
            intent.putExtra("subscription-members", "subscription-members");
        } else if ("changeserveraddress".equals(host)) {
            final String address = data.getQueryParameter("address");
            final String secured = data.getQueryParameter("isSecured");
            // The intent is replaced, so a server address link drops any extras set above. secured
            // is true unless isSecured is exactly false, which includes a missing parameter.
            intent = new Intent(this, ChangeBaseUrlActivity.class);
            intent.putExtra("secured", !"false".equals(secured));
            intent.putExtra("url", address);
        }
        this.startActivity(intent);
        this.finish();
    }
}
