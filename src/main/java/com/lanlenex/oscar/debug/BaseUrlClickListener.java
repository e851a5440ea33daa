/*
 * Click listener for ChangeBaseUrlActivity. Type 0 applies the activity's custom URL, or a fixed
 * development URL with flag false when none is set; any other type applies a fixed URL with flag
 * false.
 */
package com.lanlenex.oscar.debug;

import android.view.View;

public final class BaseUrlClickListener implements View.OnClickListener {
    public final int type;
    public final ChangeBaseUrlActivity activity;

    public BaseUrlClickListener(ChangeBaseUrlActivity activity, int id) {
        this.type = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                ChangeBaseUrlActivity activity = this.activity;
                // unsecuredHost is stored on the activity as the inverse of the checkbox at
                // click time. It is passed on only together with the custom URL.
                activity.unsecuredHost = !activity.securedCheckBox.isChecked();
                String customUrl = activity.initialUrl;
                // A null or an empty customUrl both fall back to the fixed URL.
                if (customUrl != null && !customUrl.isEmpty()) {
                    activity.applyUrl(activity.initialUrl, activity.unsecuredHost);
                } else {
                    activity.applyUrl("https://api.dev.service.example", false);
                }
                return;
            }
            default:
                this.activity.applyUrl("https://api.service.example", false);
                return;
        }
    }
}
