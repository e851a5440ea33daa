/*
 * Hosts the nav_main graph with its start destination forced to nav_empty, and on creation hands
 * its NavController to o2.h().m. onDestroy pops the top entry of that object's c stack and logs
 * the remaining size to Crashlytics, so creations and destructions must stay paired.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.braintreepayments.api.o2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Stack;

public class ContainerFragment extends NavHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavController navController = getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(R.id.nav_empty);
        navController.setGraph(graph);
        o2.h().m(navController);
    }

    @Override
    public void onDestroy() {
        o2 navigator = o2.h();
        ((Stack) navigator.c).pop();
        ((Stack) navigator.c).size();
        FirebaseCrashlytics.getInstance().log("popNavController  => " + ((Stack) navigator.c).size());
        super.onDestroy();
    }
}
