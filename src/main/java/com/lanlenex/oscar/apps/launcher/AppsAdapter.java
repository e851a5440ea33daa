/*
 * Shows the launcher items as rows with an icon and a name and makes each row start its app.
 * onCreateViewHolder inflates the row layout, checks that both child views exist and wraps them in
 * a binding object for the holder. onBindViewHolder fills the holder from the list and attaches a
 * LaunchAppClickListener. The list and context are held as given and the list is read on every
 * bind and click.
 */
package com.lanlenex.oscar.apps.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.u;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.FragmentAppsLauncherBinding;
import com.lanlenex.oscar.model.AddAppItem;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
  public final List<AddAppItem> apps;
  public final Context context;

  public AppsAdapter(Context context, List<AddAppItem> apps) {
    this.apps = apps;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return this.apps.size();
  }

  @Override
  public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
    AddAppItem item = this.apps.get(position);

    holder.icon.setImageDrawable(this.apps.get(position).getIcon());
    holder.name.setText(this.apps.get(position).getName());
    // A new listener is made on every bind so it carries the row's current position.
    holder.container.setOnClickListener(new LaunchAppClickListener(AppsAdapter.this, position));
  }

  @NonNull
  @Override
  public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = u.inflate(parent, R.layout.fragment_apps_launcher, parent, false);
    LinearLayout layout = (LinearLayout) view;
    // Id reported when a required child view is missing
    int missingId = R.id.content;
    TextView content = (TextView) ConnectivityHelper.findView(view, R.id.content);
    // Child views are checked in order, content first and then icon, and missingId follows along
    // so the error names the first one absent. For example, with content present and icon missing,
    // the message names R.id.icon.
    if (content != null) {
      missingId = R.id.icon;
      ImageView icon = (ImageView) ConnectivityHelper.findView(view, R.id.icon);
      if (icon != null) {
        // The root layout is passed twice; the holder reads it back both as its item view and as
        // the clickable container.
        FragmentAppsLauncherBinding binding = new FragmentAppsLauncherBinding(layout, layout, content, icon);
        return new AppViewHolder(binding);
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    // Reached only when one of the two required child views is not in the inflated row.
    throw new NullPointerException(message);
  }

  public class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final LinearLayout container;

    public AppViewHolder(FragmentAppsLauncherBinding binding) {
      super((LinearLayout) binding.root);
      this.icon = (ImageView) binding.icon;
      this.name = (TextView) binding.content;
      this.container = (LinearLayout) binding.container;
    }

    @Override
    public String toString() {
      // Appends the row's shown name in quotes to the default description.
      return super.toString() + " '" + this.name.getText() + "'";
    }
  }
}
