/*
 * Bottom sheet that shows only the menu buttons a caller registered in menuItems, each paired with
 * a Runnable. The caller must fill menuItems before the view is created, since onCreateView
 * reveals and wires the buttons once. onStart dims the screen behind the dialog, and onViewCreated
 * opens the sheet fully after the first layout.
 */
package com.lanlenex.oscar.apps.contacts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.braintreepayments.api.j6;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.FiveButtonsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactMenuFragment extends BottomSheetDialogFragment {

    /**
     * Each action maps to one button id in the fragment_contact_menu layout.
     */
    public enum MenuAction {
        REMOVE(R.id.bRemove),
        REQUEST_REMOTE(R.id.bRequestRemoteHelp),
        CANCEL_REMOTE(R.id.bCancelRemote),
        EDIT(R.id.bEdit),
        CANCEL(R.id.bCancel);

        public int viewId;
        MenuAction(int viewId) {
            this.viewId = viewId;
        }
    }

    /**
     * Duplicate actions wire the same button twice, and the later listener wins.
     */
    public List<Pair<MenuAction, Runnable>> menuItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws NullPointerException if the application's component is not built yet.
        Objects.requireNonNull(((OscarApplication) getActivity().getApplication()).appComponent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FiveButtonsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_menu, container, false);

        for (Pair<MenuAction, Runnable> pair: menuItems) {
            // Every registered action's id must exist in the inflated layout, or findViewById
            // returns null and the next line throws.
            View view = binding.getRoot().findViewById(pair.first.viewId);
            view.setVisibility(View.VISIBLE);
            // The listener receives this fragment and the action/Runnable pair.
            view.setOnClickListener(new j6(this, pair, 13));
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // A dim amount of 0.8 darkens the content behind the sheet to 80 percent.
            lp.dimAmount = 0.8f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the sheet is forced open only on the
                        // first layout pass.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // Expanded state plus a zero peek height makes the sheet open fully
                        // instead of stopping at a partial peek.
                        behavior.setPeekHeight(0);
                    }
                });
    }
}
