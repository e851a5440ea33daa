/*
 * Pages through a fixed list of device images for GalleryDetailFragment and creates views only for
 * the pages the pager asks for. instantiateItem inflates a page, loads its URL with Glide, adds it
 * to the container and returns that view as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the view again.
 */
package com.lanlenex.oscar.apps.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {

    public interface PhotoClickListener {

    }

    public LayoutInflater inflater;

    /**
     * The adapter's own list, filled once in the constructor; getCount and instantiateItem both
     * index into it.
     */
    public final List<DeviceImage> images = new ArrayList<>();

    /**
     * Set by the owning fragment after construction.
     */
    public PhotoClickListener listener;

    public GalleryPagerAdapter(Context context, @SuppressWarnings("unused") int currentPosition, List<DeviceImage> imageList) {
        inflater = LayoutInflater.from(context);
        // Copies the elements, so later edits to imageList are not seen here.
        images.addAll(imageList);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.considerExifParams(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        builder.build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching to the container, so it can be added explicitly below and
        // returned as the key.
        View imageLayout = inflater.inflate(R.layout.item_gallery_detail, container, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        DeviceImage image = images.get(position);
        Glide.with(imageView).load(image.getUrl()).into(imageView);
        container.addView(imageLayout);
        // Each page's image gets a ViewClickDispatcher built with this adapter.
        imageView.setOnClickListener(new ViewClickDispatcher(this, 7));
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match, because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}
