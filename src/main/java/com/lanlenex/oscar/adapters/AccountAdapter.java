/*
 * Feeds a list widget one row per Account and shows the account's name in each row; each row keeps
 * its looked-up name view in a holder stored as the view's tag so a reused row skips the lookup.
 */
package com.lanlenex.oscar.adapters;

import android.accounts.Account;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlenex.oscar.R;

public class AccountAdapter extends BaseAdapter {

   /**
    * getCount and getView read this array directly, so it must be non-null, and every position the
    * widget asks for must be inside it.
    */
   public Account[] accounts;
   public Context context;

    public AccountAdapter(Context context, Account[] accounts) {
       this.accounts = accounts;
       this.context = context;
    }

    @Override
    public int getCount() {
        return accounts.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Account, so a caller that wants the account must
        // index accounts with that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AccountViewHolder holder = null;
        // A null convertView means there is no row to reuse: inflate one, find the name view once
        // and store the holder as the tag, so the else branch can recover the holder from a reused
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_group_account, parent, false);
            holder = new AccountViewHolder();
            holder.nameView = convertView.findViewById(R.id.account_name);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        holder.nameView.setText(accounts[position].name);

        return convertView;
    }

    public static class AccountViewHolder {
        public TextView nameView;
    }
}
