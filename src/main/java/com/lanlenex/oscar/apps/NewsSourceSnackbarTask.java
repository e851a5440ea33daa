/*
 * Shows an indefinite snackbar that offers a new news source. Its action sends the URL in the URL
 * bar as the news page of the open app's user and sets the fragment's loadFailed flag. Five
 * seconds later, if the flag is still set, a second indefinite snackbar says the source is not
 * available and offers a retry. An IllegalArgumentException raised while building either snackbar
 * is recorded with Crashlytics and does not crash the app.
 */
package com.lanlenex.oscar.apps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;

public class NewsSourceSnackbarTask implements Runnable{

    public final NewsAppFragment fragment;

    public NewsSourceSnackbarTask(NewsAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.snackbar = Snackbar.make(fragment.getView(), R.string.new_source, Snackbar.LENGTH_INDEFINITE);

            // The text views are found by the Material snackbar ids so the action can be set in
            // bold and the message in white; the retry snackbar repeats this styling.
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) fragment.snackbar.getView();
            TextView mainTextView = layout.findViewById(R.id.snackbar_text);
            TextView actionTextView = layout.findViewById(R.id.snackbar_action);
            actionTextView.setTextAppearance(R.style.RobotoTextViewStyleBold);
            mainTextView.setTextColor(Color.WHITE);
            fragment.snackbar.setAction(R.string.set, v -> {
                fragment.newsViewModel.emitToSocket(fragment.viewModel.userToken,
                        fragment.urlBar.getText().toString(),
                        fragment);
                // loadFailed is set to true right after the load starts, so the retry snackbar
                // stays hidden only if the flag is reset within the 5000 ms delay.
                fragment.loadFailed = true;

                // if the flag is still set after five seconds, offer a retry
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (fragment.loadFailed) {
                                Snackbar snackbar = Snackbar.make(fragment.getView(), R.string.not_available, Snackbar.LENGTH_INDEFINITE);

                                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                                TextView mainTextView = layout.findViewById(R.id.snackbar_text);
                                TextView actionTextView = layout.findViewById(R.id.snackbar_action);
                                actionTextView.setTextAppearance(R.style.RobotoTextViewStyleBold);
                                mainTextView.setTextColor(Color.WHITE);
                                snackbar.setAction(R.string.try_again, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The retry reads the last loaded URL instead of the URL
                                        // bar, so it repeats whatever page was loaded last at the
                                        // moment of the tap.
                                        fragment.newsViewModel.emitToSocket(fragment.viewModel.userToken,
                                                fragment.browserViewModel.lastUrl,
                                                fragment);

                                    }
                                });
                                snackbar.show();
                            }
                        } catch (IllegalArgumentException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                },5000);
            });
            fragment.snackbar.show();
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
