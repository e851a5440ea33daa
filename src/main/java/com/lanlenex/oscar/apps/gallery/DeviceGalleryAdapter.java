/*
 * Shows device images in a RecyclerView grid, mixing date header rows with image cells from one
 * flat items list. getItemViewType returns 1 for each DateItem and 2 for anything else.
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder casts both
 * holder and item back along the same split, so items may only hold DateItem and ImageItem. Images
 * load through the shared ImageLoader with displayOptions, which the constructor builds once. The
 * nested NonScrollableGridView is a GridView that sizes itself to show all its rows.
 */
package com.lanlenex.oscar.apps.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.e5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.ArrayList;
import java.util.List;

public class DeviceGalleryAdapter extends RecyclerView.Adapter<DeviceGalleryAdapter.ViewHolder> {

    public DisplayImageOptions displayOptions;

    public AdapterListener listener;

    /**
     * Ordered list of header and image entries. DateSpanLookup also reads it to size grid cells,
     * so after any change this adapter must be notified before the next layout.
     */
    public List<Item> items;

    public List<DeviceImage> images;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ImageViewHolder extends ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    public static class DateViewHolder extends ViewHolder {

        public TextView dateText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
        }
    }

    public interface AdapterListener {

    }

    /**
     * Starts with an empty items list, so nothing shows until entries are added; the options built
     * here are reused for every bound image.
     */
    public DeviceGalleryAdapter(AdapterListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.drawable.ic_error);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.considerExifParams(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());

        displayOptions = builder.build();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder depends on these exact values: 1 means a date header, 2 means
        // anything else.
        return items.get(position) instanceof DateItem ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id belongs to a slot, not to the image in it.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view;
        // Any view type other than 1 gets the image layout and holder.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_gallary_date, parent, false);
            vh = new DateViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_gallary_image, parent, false);
            vh = new ImageViewHolder(view);
        }
        return (ViewHolder) vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The branch is chosen by holder class, which matches the item because both come from
        // getItemViewType at this position; a list changed without notifying the adapter would
        // break the casts below.
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            DateItem dateItem = (DateItem) items.get(position);
            dateViewHolder.dateText.setText(dateItem.text);
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            final ImageItem imageItem = (ImageItem) items.get(position);
            // A recycled holder's view is simply pointed at the new URL, with the adapter's shared
            // options.
            ImageLoader.getInstance().displayImage(imageItem.image.getUrl(), imageViewHolder.imageView, displayOptions);
            // Each bind attaches a new click listener built by e5 from this adapter and this item,
            // replacing the one a recycled holder still had.
            imageViewHolder.imageView.setOnClickListener(new e5(this, imageItem, 12));
        }
    }

    /**
     * Common base for the entries in items; only DateItem and ImageItem are ever bound.
     */
    public abstract static class Item {

    }

    public static class ImageItem extends Item {

        public DeviceImage image;

        public ImageItem(DeviceImage image) {
            this.image = image;
        }

    }

    public static class DateItem extends Item {

        public String text;

        public DateItem(String itemText) {
            this.text = itemText;
        }
    }

	/**
	 * GridView that reports the full height of all its rows, so it can sit inside a parent that
	 * does the scrolling.
	 */
	public static class NonScrollableGridView extends GridView {
		public NonScrollableGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measure with an unbounded height so the grid shows all rows instead of scrolling
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			// Integer.MAX_VALUE shifted right by two is the largest size that fits below the two
			// mode bits of a MeasureSpec, and AT_MOST lets the grid take as much of it as its rows
			// need.
			super.onMeasure(widthMeasureSpec, expandSpec);
			// The measured height is written back into the layout params so later layout passes
			// keep the full height; this needs the view to already have layout params from a
			// parent.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		}
	}

}
