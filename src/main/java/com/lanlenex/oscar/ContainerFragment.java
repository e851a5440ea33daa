/*
 * Hosts the nav_main graph with its start destination forced to nav_empty, and on creation hands
 * its NavController to NavigationStacks.pushController. onDestroy pops the top entry of the
 * controllers stack and logs the remaining size to Crashlytics, so creations and destructions
 * must stay paired.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.helper.NavigationStacks;

public class ContainerFragment extends NavHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavController navController = getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(R.id.nav_empty);
        navController.setGraph(graph);
        NavigationStacks.getInstance().pushController(navController);
    }

    @Override
    public void onDestroy() {
        NavigationStacks navigator = NavigationStacks.getInstance();
        navigator.controllers.pop();
        navigator.controllers.size();
        FirebaseCrashlytics.getInstance().log("popNavController  => " + navigator.controllers.size());
        super.onDestroy();
    }
}
