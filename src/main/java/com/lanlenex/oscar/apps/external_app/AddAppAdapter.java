/*
 * A RecyclerView adapter that shows one row per UserApp, with the app's name, its SVG logo, a
 * card-coloured background, availability text and add/remove buttons. Each row's button state
 * comes from installedIds, which the owning fragment replaces after loading and after removals. A
 * header view type exists, but getItemViewType always returns 1. Every row is therefore an
 * AppViewHolder, and the rows map one-to-one onto the apps list.
 */
package com.lanlenex.oscar.apps.external_app;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ToolbarClickHandler;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.uicomponents.SvgImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddAppAdapter extends RecyclerView.Adapter {

    public List<UserApp> apps;

    public AppLauncher helper;

    /**
     * The list starts empty, so every row shows its add button until the fragment supplies the
     * installed ids.
     */
    public List<String> installedIds = new ArrayList<>();

    /**
     * The remove listener casts this to AddAppFragment.
     */
    public final AddAppListener listener;

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
        }
    }

    public class AppViewHolder extends BaseViewHolder {
        public TextView name;
        public ImageView logo;
        public Button addButton;
        public Button removeButton;
        public TextView unavailableText;


        public AppViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_app_name);
            logo = view.findViewById(R.id.iv_app_logo);
            FrameLayout logoContainer = view.findViewById(R.id.fl_app_logo);
            addButton = view.findViewById(R.id.add_btn);
            removeButton = view.findViewById(R.id.remove_btn);
            unavailableText = view.findViewById(R.id.tv_app_not_available);
        }
    }

    public AddAppAdapter(AppLauncher helper, List<UserApp> apps, AddAppListener listener) {
        this.helper = helper;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflator = LayoutInflater.from(parent.getContext());
        // Type 0 builds a header row, and every other type builds an app row.
        switch (itemType) {
            case 0:
                View headerView = inflator.inflate(R.layout.item_add_app_header, parent, false);
                return new HeaderViewHolder(headerView);
            default:
                View appView = inflator.inflate(R.layout.item_add_app_item, parent, false);
                return new AppViewHolder(appView);
        }
    }

    /**
     * For an active app the add button is hidden. The remove button shows only for apps whose data
     * is not default, so a default app that is installed shows neither button. An inactive app
     * always shows add and hides remove.
     */
    public final void setButtonState(final UserApp app, AppViewHolder holder, boolean active) {
        if (active) {
            holder.addButton.setVisibility(View.GONE);
            if (!app.getAppData().isDefault()) {
                holder.removeButton.setVisibility(View.VISIBLE);
            } else {
                holder.removeButton.setVisibility(View.GONE);
            }
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.GONE);
        }
    }

    public final void bindActions(final AppViewHolder holder, final UserApp app) {
        // A row counts as installed when its app id appears in installedIds. This is a linear
        // search of the list.
        boolean active = installedIds.contains(app.getId());
        setButtonState(app, holder, active);

        // The listeners are rebuilt on every bind, so a recycled holder always acts on the app it
        // currently shows.
        holder.addButton.setOnClickListener(new ToolbarClickHandler(this, app, holder, 1));
        holder.removeButton.setOnClickListener(new AddAppClickListener(this, app, holder));
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, which never selects the header layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        UserApp app = apps.get(position);

        // The unconditional cast relies on getItemViewType always returning 1.
        AppViewHolder holder = (AppViewHolder) rawHolder;
        holder.name.setText(app.getCard().getTitle());
        holder.name.setTextColor(app.getCard().getParsedTitleColor());

        // The shared SVG loader is created on the first bind and reused for later rows.
        if (SvgImageLoader.instance == null) {
            SvgImageLoader.instance = new SvgImageLoader();
        }
        SvgImageLoader.instance.load(app.getCard().getIconUrl(), holder.logo);

        int color = app.getCard().getParsedColor();
        // PorterDuff SRC replaces the background's own pixels with the card colour.
        holder.itemView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);

        bindActions(holder, app);
        helper.showAvailability(holder.unavailableText, app);
    }

    @Override
    public int getItemCount() {
        // The count is the apps list size alone, with no header row added.
        return apps.size();
    }

    public interface AddAppListener {
    }
}
