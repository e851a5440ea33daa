/*
 * Feeds a RecyclerView with a mixed list of BrowserItem rows: section titles and website
 * shortcuts. Each item's getType becomes the view type, onCreateViewHolder picks a layout and
 * holder from it, and onBindViewHolder hands the item to that holder's bind. Shortcut rows load a
 * site logo through ImageLoader from a URL built from the shortcut's host, with a text badge
 * holding the title's first letter as the fallback view.
 */
package com.lanlenex.oscar.apps.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.u;
import androidx.constraintlayout.widget.h;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.j6;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.Bookmark;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class ShortcutsAdapter extends RecyclerView.Adapter {
    public ShortcutListener listener;
    /**
     * Starts as an empty list so getItemCount returns 0 until items is replaced.
     */
    public List<BrowserItem> items = Collections.emptyList();
    public DisplayImageOptions imageOptions;

    public ShortcutsAdapter(ShortcutListener listener) {
        this.listener = listener;

        // Built once here and reused for every shortcut row's image request.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        imageOptions = builder.build();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BrowserItem item = items.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrowserItem item = items.get(position);
        // The cast holds because onCreateViewHolder only returns BaseShortcutViewHolder
        // subclasses.
        BaseShortcutViewHolder typeHolder = (BaseShortcutViewHolder) holder;
        typeHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseShortcutViewHolder holder;
        View v;
        // Type 2 is what ShortcutsTitleItem reports; any other type, unknown ones included, gets
        // the shortcut layout, so its item must be a Shortcut or the cast in bind fails.
        if (viewType != 2) {
            v = u.inflate(parent, R.layout.item_browser_shortcut, parent, false);
            holder = new ShortcutViewHolder(v);
        } else {
            v = u.inflate(parent, R.layout.item_browser_shortcuts_title, parent, false);
            holder = new TitleViewHolder(v);
        }
        return holder;
    }

    public interface ShortcutListener {
    }

    public class TitleViewHolder extends BaseShortcutViewHolder {
        public TextView titleView;

        public TitleViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.title);
        }

        @Override
        public void bind(BrowserItem item) {
            ShortcutsTitleItem shortcutsTitleItem = (ShortcutsTitleItem) item;
            titleView.setText(shortcutsTitleItem.title);
        }
    }

    public class ShortcutViewHolder extends BaseShortcutViewHolder {
        public ImageView iconView;
        public TextView defaultIconView;
        public TextView nameView;

        public ShortcutViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.icon);
            defaultIconView = (TextView) v.findViewById(R.id.tvDefaultIcon);
            nameView = (TextView) v.findViewById(R.id.name);
        }

        @Override
        public void bind(BrowserItem item) {
            final Bookmark shortcut = (Bookmark) item;
            String iconUrl = getIconUrl(shortcut.getURL());

            // Rows are recycled and may still show the previous shortcut's badge or icon, so the
            // callbacks below set the visibility of both views each time instead of changing one.
            ImageLoader.getInstance().displayImage(
                    iconUrl,
                    new ImageViewAware(iconView),
                    imageOptions,
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Shows the loaded logo and hides the letter badge.
                            defaultIconView.setVisibility(View.GONE);
                            iconView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                            // Shows the title's first character as the badge, so a title "News"
                            // shows N; an empty title shows an empty badge.
                            defaultIconView.setText(shortcut.getTitle().isEmpty() ? "" : "" + shortcut.getTitle().charAt(0));
                            defaultIconView.setVisibility(View.VISIBLE);
                            iconView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    },
                    null
            );

            nameView.setText(shortcut.getTitle());
            itemView.setOnClickListener(new j6(this, shortcut, 8));
        }

        private String getIconUrl(String shortcutUrl) {
            String iconHost = "http://logo.clearbit.com/";
            String iconUrl = "";

            try {
                if (!shortcutUrl.startsWith("http")) {
                    shortcutUrl = "http://" + shortcutUrl;
                }
                URL url = new URL(shortcutUrl);
                iconUrl = iconHost + url.getHost();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            return iconUrl;
        }
    }

    public abstract class BaseShortcutViewHolder extends RecyclerView.ViewHolder {

        public BaseShortcutViewHolder(View v) {
            super(v);
        }

        public abstract void bind(BrowserItem item);
    }
}
