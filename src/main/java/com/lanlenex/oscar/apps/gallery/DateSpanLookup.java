/*
 * Gives the gallery grid the number of columns each position spans, reading the adapter's items
 * through the fragment's view model.
 */
package com.lanlenex.oscar.apps.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

public class DateSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final GridLayoutManager layoutManager;

    public final DeviceGalleryFragment fragment;

    public DateSpanLookup(DeviceGalleryFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // Date headers take the whole row, images one cell
    @Override
    public int getSpanSize(int position) {
        // Needs galleryViewModel and its adapter to be set, and position to be within items.
        List<DeviceGalleryAdapter.Item> items = fragment.galleryViewModel.adapter.items;
        // With a span count of 5, a DateItem returns 5 and fills its row, so the next image starts
        // a new row; every other item returns 1.
        return items.get(position) instanceof DeviceGalleryAdapter.DateItem ? layoutManager.getSpanCount() : 1;
    }

}
