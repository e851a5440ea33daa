/*
 * LiveData observer that reacts to each emission only when it was built with redirectToOnboarding.
 * It then stops BottomNavService and starts OnboardingActivity with LAUNCHER_SELECT in a fresh
 * task. It also finishes the context when that context is an Activity.
 */
package com.lanlenex.oscar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.services.BottomNavService;

public final class OnboardingRedirectObserver implements Observer {

    public final boolean redirectToOnboarding;
    public final Context context;

    public OnboardingRedirectObserver(boolean redirectToOnboarding, Context context) {
        this.redirectToOnboarding = redirectToOnboarding;
        this.context = context;
    }

    @Override
    public final void onChanged(Object value) {
        boolean redirectToOnboarding = this.redirectToOnboarding;
        Context context = this.context;
        // The cast throws ClassCastException if the observed LiveData emits anything other than a
        // ProjectConfig.
        ProjectConfig config = (ProjectConfig) value;
        if (redirectToOnboarding) {
            Intent bottomNavService = new Intent(
                    context,
                    BottomNavService.class);
            context.stopService(bottomNavService);
            // NEW_TASK lets a non-Activity context start the screen. Together with CLEAR_TASK it
            // removes the task's existing activities, leaving onboarding as the only screen.
            Intent startIntent = new Intent(context, OnboardingActivity.class)
                    .putExtra("LAUNCHER_SELECT", true)
                    .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    );
            context.startActivity(startIntent);
            // Finishing the calling activity as well keeps it from staying behind the new task.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

    }
}
