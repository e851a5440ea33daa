/*
 * Shows ContactItem entries as tiles in a RecyclerView. An "add contact" tile is recognized by its
 * id, "oscar"-type contacts get a square image loaded by Universal Image Loader, and all other
 * contacts get a circular image set from a URI. Tile clicks go to clickListener, which is only
 * attached if it is set when the row is bound. In removable mode each tile's remove button deletes
 * that contact through updateContacts and tells actionListener; otherwise user status icons are
 * shown instead.
 * updateContacts runs a fine-grained DiffUtil pass only when the old and new lists have the same
 * size.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>{
	public LayoutInflater inflater;
	public Context context;
	public DisplayImageOptions imageOptions;
	public List<ContactItem> contacts;
	public ContactClickListener clickListener;
	public ContactActionListener actionListener;
	public boolean removable;
	
	public interface ContactActionListener {
		void toggleSelection(ContactItem contact);
	}

	public interface ContactClickListener {
		void onContactSelected(ContactItem contact);

		void onAddContactClicked();
	}
	
	public ContactAdapter(Context context, boolean removable) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		

		// Used only for "oscar"-type images: shows ic_empty on failure and a transparent drawable
		// while loading, and caches in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_empty)
				.showImageOnLoading(R.drawable.transparent)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
		contacts = new ArrayList<>();
		this.removable = removable;
	}
	
	/**
	 * Looks up each child view once per inflated tile, so binding needs no further searches.
	 */
	public static class ContactViewHolder extends RecyclerView.ViewHolder {
		public TextView title;
		public ImageView image;
		public ImageView circularImage;
		public ImageView removeButton;
		public ImageView activeStatusIcon;
		public ImageView inactiveStatusIcon;
		public ImageView goneStatusIcon;

		public ContactViewHolder(View itemView){
			super(itemView);

			title = (TextView) itemView.findViewById(R.id.text);
			image = (ImageView)itemView.findViewById(R.id.image);
			circularImage = (ImageView)itemView.findViewById(R.id.circular_image);
			removeButton = (ImageView) itemView.findViewById(R.id.remove_btn);
			activeStatusIcon = itemView.findViewById(R.id.active_status_icon);
			inactiveStatusIcon = itemView.findViewById(R.id.inactive_status_icon);
			goneStatusIcon = itemView.findViewById(R.id.gone_status_icon);
		}
	}

	/**
	 * The add tile is marked only by the exact id "add_contact"; a null id returns false.
	 */
	public static boolean isAddContact(String id) {
		return "add_contact".equals(id);
	}

	/**
	 * The hidden image is made INVISIBLE rather than GONE, so it still takes up layout space and
	 * the tile keeps its size.
	 */
	public final void setImageVisible(ContactViewHolder holder, boolean usesCircularImage) {
		if (usesCircularImage) {
			holder.circularImage.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.INVISIBLE);
		} else {
			holder.circularImage.setVisibility(View.INVISIBLE);
			holder.image.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Performs updates on the current list of contacts if the same size
	 * as updated list. Otherwise, we default to full list update
	 */
	public void updateContacts(List<ContactItem> updatedList) {
		// The old list is copied before being replaced, because DiffUtil needs both lists;
		// contacts is swapped before dispatch so any rebinding reads the new data.
		ArrayList<ContactItem> updatedContacts = new ArrayList<>(contacts);
		this.contacts = updatedList;
		// Example: removing one of five contacts compares 5 with 4 and takes the full-refresh
		// branch. Same-size lists are diffed with move detection and dispatched as granular
		// notifications.
		if (updatedContacts.size() == updatedList.size()) {
			DiffUtil.calculateDiff(new ContactDiffCallback(updatedContacts, updatedList), true).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ContactViewHolder holder = new ContactViewHolder(inflater.inflate(R.layout.item_list_image, parent, false));
		return holder;
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(ContactViewHolder holder, int position) {
		// A new touch listener is attached on every bind and replaces the one from the tile's
		// previous contact.
		ClickAnimationListener mClickAnimationListener = new ClickAnimationListener();
		holder.itemView.setOnTouchListener(mClickAnimationListener);
		ContactItem contact = contacts.get(position);
		holder.title.setText(contact.getName());
		// The add tile shows only its drawable in the square image, with no title and no remove
		// button.
		if(isAddContact(contact.getId())){
			setImageVisible(holder, false);
			holder.removeButton.setVisibility(View.GONE);
			holder.title.setVisibility(View.GONE);
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.bg_contact_add);
			if (clickListener != null){
				holder.itemView.setOnClickListener(v -> clickListener.onAddContactClicked());
			}

		}else
		{
			if("oscar".equals(contact.getType())){
				setImageVisible(holder, false);
				ImageLoader.getInstance().displayImage(contact.getImage(), holder.image, imageOptions);
			} else {
				setImageVisible(holder, true);
				// A null image falls back to the ic_empty drawable; otherwise the image string is
				// parsed as a URI.
				if(contact.getImage() != null) {
					holder.circularImage.setImageURI(Uri.parse(contact.getImage()));
				}
				else{
					holder.circularImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty));
				}
			}
			holder.removeButton.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.VISIBLE);
			if (clickListener != null){
				holder.itemView.setOnClickListener(v -> clickListener.onContactSelected(contact));
			}
		}
		// The tag records the position at bind time and is only refreshed when the tile is bound
		// again.
		holder.itemView.setTag(position);
		if(removable){
			// Removes the captured contact by equals. When it is found the list shrinks by one, so
			// updateContacts always takes the full-refresh path here.
			holder.removeButton.setOnClickListener(v -> {
				List<ContactItem> remainingContacts = new ArrayList<>(contacts);
				remainingContacts.remove(contact);
				updateContacts(remainingContacts);
				if (actionListener != null) {
					actionListener.toggleSelection(contact);
				}
			});
		} else {
			// Without removal, status icons are shown only for regular contacts; the add tile and
			// operators have their status icons hidden.
			holder.removeButton.setVisibility(View.GONE);

			if (!isAddContact(contact.getId()) && !contact.isOperator()){
				ScreenUtils.showForStatus(contact.getUserStatus(), holder.activeStatusIcon, holder.inactiveStatusIcon, holder.goneStatusIcon);
			}else{
				holder.activeStatusIcon.setVisibility(View.GONE);
				holder.inactiveStatusIcon.setVisibility(View.GONE);
				holder.goneStatusIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public long getItemId(int position) {
		// Derived from the string id's hashCode, so two different ids can produce the same value.
		return contacts.get(position).getId().hashCode();
	}

	public class ContactDiffCallback extends DiffUtil.Callback {

		public List<ContactItem> oldList;
		public List<ContactItem> newList;

		public ContactDiffCallback(List<ContactItem> oldList, List<ContactItem> newList){
			this.oldList = oldList;
			this.newList = newList;
		}


		@Override
		public int getOldListSize() {
			return oldList.size();
		}

		@Override
		public int getNewListSize() {
			return newList.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Rows count as the same contact when their ids are equal.
			return oldList.get(oldItemPosition).getId().equals(newList.get(newItemPosition).getId());
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			ContactItem oldItem = oldList.get(oldItemPosition);
			ContactItem newItem = newList.get(newItemPosition);
			// Type and name are compared with equals and must be non-null; the image is compared
			// null-safely and the status by value.
			return oldItem.getType().equals(newItem.getType())
							&& oldItem.getName().equals(newItem.getName())
							&& Objects.equals(oldItem.getImage(), newItem.getImage())
							&& oldItem.getUserStatus() == newItem.getUserStatus();
		}

	}

}
