/*
 * Screen opened (action_nav_unlock) when the user's subscription has run out. Its unlock button
 * (ClickDispatcher 23) opens the project's subscription page when remote config names one, and the
 * sales offers otherwise; nothing here unlocks the app by itself, so the expiry stays in force.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;

public class UnlockOscarFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlock_oscar, container, false);
        view.findViewById(R.id.unlock_button).setOnClickListener(new ClickDispatcher(this, 23));
        return view;
    }

    @Override
    public String getScreenName() {
        return "Unlock";
    }
}
