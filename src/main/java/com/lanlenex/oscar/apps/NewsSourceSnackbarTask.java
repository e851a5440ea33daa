/*
 * Shows an indefinite snackbar that offers a new news source. Its action asks the news view model
 * to load the source typed in the search field and sets the fragment's loadFailed flag. Five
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
            fragment.snackbar = Snackbar.make(fragment.contentView, R.string.new_source, Snackbar.LENGTH_INDEFINITE);

            // The text views are found by the Material snackbar ids so the action can be set in
            // bold and the message in white; the retry snackbar repeats this styling.
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) fragment.snackbar.getView();
            TextView mainTextView = layout.findViewById(R.id.snackbar_text);
            TextView actionTextView = layout.findViewById(R.id.snackbar_action);
            actionTextView.setTextAppearance(R.style.RobotoTextViewStyleBold);
            mainTextView.setTextColor(Color.WHITE);
            fragment.snackbar.setAction(R.string.set, v -> {
                fragment.newsViewModel.loadSource(fragment.viewModel.sourceType,
                        fragment.searchInput.getText().toString(),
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
                                Snackbar snackbar = Snackbar.make(fragment.contentView, R.string.not_available, Snackbar.LENGTH_INDEFINITE);

                                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                                TextView mainTextView = layout.findViewById(R.id.snackbar_text);
                                TextView actionTextView = layout.findViewById(R.id.snackbar_action);
                                actionTextView.setTextAppearance(R.style.RobotoTextViewStyleBold);
                                mainTextView.setTextColor(Color.WHITE);
                                snackbar.setAction(R.string.try_again, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The retry reads searchInfo.query instead of the search
                                        // field, so it repeats whatever query that object holds at
                                        // the moment of the tap.
                                        fragment.newsViewModel.loadSource(fragment.viewModel.sourceType,
                                                fragment.searchInfo.query,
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
