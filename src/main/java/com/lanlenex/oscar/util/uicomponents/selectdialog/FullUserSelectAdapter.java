/*
 * Adapter for FullUser rows that shows the full name, an avatar and a check mark. The check's
 * visibility is recomputed from selectedItems on every getView, so redrawn rows match the current
 * picks.
 */
package com.lanlenex.oscar.util.uicomponents.selectdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public class FullUserSelectAdapter extends BaseSelectAdapter<FullUser> {
    public FullUserSelectAdapter(Context context, List<FullUser> users) {
        super(context, R.layout.dialog_item_user_checkable, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item_user_checkable, parent, false);
        }

        FullUser user = getItem(position);

        TextView titleView = convertView.findViewById(R.id.tvName);
        titleView.setText(user.getFullName());

        // The avatar URL, a fixed resource id and this row's ImageView go through a Glide request
        // chain; the chain runs on every getView, including for recycled rows.
        ImageView iv = convertView.findViewById(R.id.ivAvatar);   
        Glide.with(iv.getContext())
                .load(user.getAvatarUrl())
                .error(2131231056)
                .into(iv);

        View imageView = convertView.findViewById(R.id.check);

        // Both branches are required because a recycled row may still show another user's check;
        // contains() relies on FullUser equality.
        if (selectedItems.contains(user)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
