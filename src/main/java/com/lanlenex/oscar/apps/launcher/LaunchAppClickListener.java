/*
 * Starts the app behind one adapter row when that row is tapped, asking the package manager for
 * the package's launch intent and doing nothing if there is none.
 */
package com.lanlenex.oscar.apps.launcher;

import android.content.Intent;
import android.view.View;

public final class LaunchAppClickListener implements View.OnClickListener {
   public final AppsAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View v) {
      AppsAdapter adapter = this.adapter;
      int position = this.position;
      // The position was fixed when the row was bound, so the item is looked up again by that
      // index at click time.
      Intent launchIntent = adapter.context.getPackageManager().getLaunchIntentForPackage(adapter.apps.get(position).getPackageName());
      if (launchIntent != null) {
         adapter.context.startActivity(launchIntent);
      }
   }

   public LaunchAppClickListener(AppsAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
