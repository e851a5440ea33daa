/*
 * Lists every installed activity that declares itself a launcher entry and shows them in a
 * four-column grid, each cell able to start its app. The package manager query runs once per view
 * creation. Each result becomes an AddAppItem carrying label, icon and package name, and the whole
 * list goes to AppsAdapter. The close button is routed through ViewClickDispatcher with code 11.
 */
package com.lanlenex.oscar.apps.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.model.AddAppItem;

import java.util.ArrayList;
import java.util.List;

public class LauncherFragment extends AppIdFragment {
  public static final int DEFAULT_VALUE = 0;
  public int columnCount = 4;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      columnCount = 4;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_apps_launcher_list, container, false);

    // Set the adapter
    View recyclerview = view.findViewById(R.id.list);

    ((ImageButton) view.findViewById(R.id.close)).setOnClickListener(new ViewClickDispatcher(this, 11));

    // The layout manager, query and adapter are set up only when the list view really is a
    // RecyclerView; otherwise the inflated view is returned with no list content.
    if (recyclerview instanceof RecyclerView) {
      Context context = recyclerview.getContext();
      RecyclerView listView = (RecyclerView) recyclerview;

      // With columnCount fixed at 4 the grid branch is taken; a value of 1 or less would give a
      // single-column list instead.
      if (columnCount <= 1) {
        listView.setLayoutManager(new LinearLayoutManager(context));
      } else {
        listView.setLayoutManager(new GridLayoutManager(context, columnCount));
      }

      Context context1 = this.getContext();
      List<AddAppItem> items = new ArrayList<>();
      PackageManager manager = this.getActivity().getPackageManager();
      // Matching ACTION_MAIN with CATEGORY_LAUNCHER finds app-drawer entries, so an app with two
      // launcher activities yields two items sharing one package name.
      Intent intent = new Intent(Intent.ACTION_MAIN, null);
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // The ResolveInfoFlags overload exists only from Android 13, so older releases use the int
      // overload with no flags.
      List<ResolveInfo> res =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
              getActivity().getApplicationContext().getPackageManager().queryIntentActivities(
                  intent,
                  PackageManager.ResolveInfoFlags.of(0)
              ) :
              getActivity().getApplicationContext().getPackageManager().queryIntentActivities(
                  intent,
                  0
              );

      for (ResolveInfo ri : res) {
        ActivityInfo activity = ri.activityInfo;

        // Labels and icons load through the activity's package manager, while the query above uses
        // the application context's one.
        String label = activity.loadLabel(manager).toString();
        Drawable icon = activity.loadIcon(manager);
        String packageName = activity.packageName;
        AddAppItem item = new AddAppItem();

        item.setType(2);
        item.setIcon(icon);
        item.setName(label);
        item.setPackageName(packageName);
        items.add(item);
      }

      // The adapter keeps this context and later uses it to start the chosen app's activity.
      listView.setAdapter(new AppsAdapter(context1, items));
    }
    return view;
  }
}
