package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;

/**
 * Shows the fragment_empty layout and nothing else. It keeps no state of its own and inherits all
 * other behaviour from BaseFragment.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

}
