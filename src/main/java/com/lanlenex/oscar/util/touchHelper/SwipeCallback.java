/*
 * ItemTouchHelper callback that lets the apps grid or list be reordered by dragging while the
 * fragment is in edit mode. getMovementFlags decides what may move, and onMove swaps entries in
 * the adapter's list and saves the new order through the view model. onChildDraw,
 * onSelectedChanged and clearView handle the visual state. The adapter passed in must be an
 * AppListAdapter and its order listener an AppsFragment, because both are cast.
 */
package com.lanlenex.oscar.util.touchHelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.adapters.AppListAdapter;
import com.lanlenex.oscar.model.UserApp;

import java.util.Collections;
import java.util.List;

public class SwipeCallback extends ItemTouchHelper.Callback {
    public final SwipeMarker adapter;
    public AppsFragment fragment;

    public SwipeCallback(SwipeMarker adapter, AppsFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is set back to 1 here because onChildDraw fades the item during a swipe; the
        // holder's onDragFinished hook then runs when the interaction ends.
        viewHolder.itemView.setAlpha(1.0f);
        if ((viewHolder instanceof TouchViewHolder))
            ((TouchViewHolder) viewHolder).onDragFinished();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Nothing can move outside edit mode or from a fixed position. Grids allow drags in all
        // four directions and other layouts only up and down; swipe directions are always 0, so no
        // swipe gesture is enabled.
        if (fragment.appsViewModel.isPendingSync()) {
            int position = viewHolder.getAdapterPosition();
            boolean positionFixed = fragment.appsAdapter.isPositionFixed(position);
            if (!positionFixed) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        AppListAdapter appListAdapter = (AppListAdapter) adapter;
        UserApp fromApp = appListAdapter.apps.get(fromPosition);
        UserApp toApp = appListAdapter.apps.get(toPosition);
        // празните места, магазинът за приложения и фиксираните позиции не се разместват
        if (!fromApp.getId().equals("empty_app_placeholder") && !toApp.getId().equals("empty_app_placeholder")
                && !fromApp.getId().equals("appstore") && !toApp.getId().equals("appstore")
                && !appListAdapter.isPositionFixed(fromPosition) && !appListAdapter.isPositionFixed(toPosition)) {
            // For example, dragging a normal app from position 2 onto 3 swaps those two entries,
            // saves the whole list and then animates the move, so a long drag saves the order at
            // every step. A refused move still returns true.
            Collections.swap(appListAdapter.apps, fromPosition, toPosition);
            AppListAdapter.Callbacks orderListener = appListAdapter.listener;
            List<UserApp> apps = appListAdapter.apps;
            ((AppsFragment) orderListener).appsViewModel.saveUserApps(apps);
            appListAdapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        AppListAdapter appListAdapter = (AppListAdapter) adapter;
        // The app is removed through the adapter before the removal is animated at the same
        // position.
        appListAdapter.removeApp(appListAdapter.apps.get(position));
        appListAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On any state other than idle, that is when a drag or swipe begins, the holder's
        // onDragStarted hook runs and the whole adapter is rebound.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof TouchViewHolder)
                ((TouchViewHolder) viewHolder).onDragStarted();
            fragment.appsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The fade grows with distance: on a 400 px item, a dX of -100 gives alpha 0.75 and a
            // full 400 gives 0. Translation is set directly here, while drags use the default
            // drawing.
            float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
