/*
 * Feeds a list of FullUser members, each row showing full name, email and a localized role label.
 * getView reuses rows through a MemberViewHolder stored as the view tag, and all data comes from
 * the list passed to the constructor.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public class MemberAdapter extends BaseAdapter {
    public Context context;
    public List<FullUser> members;

    public MemberAdapter(Context context, List<FullUser> members) {
        // The list is stored as given, not copied, so getCount and getView read the caller's list.
        this.members = members;
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the FullUser.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MemberViewHolder holder;
        View rowView = convertView;
        // Views are looked up once per inflated row and cached in the tag for reuse.
        if (rowView == null) {
            holder = new MemberViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
            holder.nameView = rowView.findViewById(R.id.member_name);
            holder.emailView = rowView.findViewById(R.id.member_email);
            holder.roleView = rowView.findViewById(R.id.member_type);
            rowView.setTag(holder);
        } else {
            holder = (MemberViewHolder) rowView.getTag();
        }

        FullUser m = members.get(position);
        // First and last names are joined with a single space.
        holder.nameView.setText(m.getFirst() + " " + m.getLast());
        holder.emailView.setText(m.getEmail());
        // Only the exact role owner shows as organizer; any other value, including null, shows as
        // member.
        holder.roleView.setText("owner".equals(m.getSubscriptionRole()) ? context.getString(R.string.organizer)
                : context.getString(R.string.member));

        return rowView;
    }

    public class MemberViewHolder {
        public TextView nameView;
        public TextView emailView;
        public TextView roleView;
    }
}
