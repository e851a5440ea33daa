/*
 * Shows one device image at a time in a ViewPager, starting at the position given in the
 * navigation arguments, with a position counter and an optional description. onCreate reads
 * GalleryDetailArgs and registers the delete result launcher, and onCreateView builds a
 * GalleryPagerAdapter over the same images. Every page change passes through PageChangeListener to
 * showPage, which keeps currentItem, the counter and the description in step.
 * viewModel.dataLoadEvent gets postEvent(true) on create and postEvent(false) when the view is destroyed.
 */
package com.lanlenex.oscar.apps.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryDetailFragment extends BaseFragment implements GalleryPagerAdapter.PhotoClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Index into images of the page on screen; it stays 0 when no arguments were passed.
     */
    public int currentItem;

    public ViewPager pager;

    public GalleryPagerAdapter adapter;

    public List<DeviceImage> images = new ArrayList<>();

    public LoginViewModel viewModel;

    public ImageButton deleteButton;

    public ImageButton backButton;

    public TextView countText;

    public TextView descriptionText;

    public ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> deleteLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, images stays empty and currentItem stays 0; with arguments,
        // fromBundle throws if either required value is missing.
        if (getArguments() != null) {
            GalleryDetailArgs args = GalleryDetailArgs.fromBundle(getArguments());
            currentItem = args.getCurrentItem();
            Collections.addAll(images, args.getImages());
        }

        DeviceGalleryViewModel galleryViewModel = new ViewModelProvider(getActivity()).get(DeviceGalleryViewModel.class);
        viewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
        viewModel.dataLoadEvent.postEvent(true);
        // Registered while the fragment is being created, as registerForActivityResult requires;
        // results go to a ContactCallbackDispatcher holding this fragment.
        deleteLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(),
                new ContactCallbackDispatcher(this, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_detail, container, false);
        pager = v.findViewById(R.id.pager);
        countText = v.findViewById(R.id.count);
        backButton = v.findViewById(R.id.ivBack);
        deleteButton = v.findViewById(R.id.ibDelete);
        descriptionText = v.findViewById(R.id.tvDescription);
        backButton.setOnClickListener(new ViewClickDispatcher(this, 8));
        deleteButton.setOnClickListener(new ClickListener(this, 14));
        // The adapter copies images, so later edits to this list do not reach the pager.
        adapter = new GalleryPagerAdapter(getActivity(), currentItem, images);
        pager.setAdapter(adapter);
        adapter.listener = this;
        // PageChangeListener is added only after setCurrentItem, so the starting page is shown by
        // calling showPage directly.
        pager.setCurrentItem(currentItem);
        showPage(currentItem);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // The counter is 1-based: with currentItem 0 and 12 images it is formatted with 1 and 12.
        countText.setText(String.format(getString(R.string.of_with_spaces), (currentItem + 1), images.size()));
        return v;
    }

    /**
     * position must be a valid index into images, otherwise images.get throws; an empty list fails
     * on the first call.
     */
    public void showPage(int position) {
        // Skipped once the fragment is no longer added, because getString and the views depend on
        // it.
        if (!isAdded()) {
            return;
        }
        currentItem = position;
        countText.setText(String.format(getString(R.string.of_with_spaces), (currentItem + 1), images.size()));
        String descriptionValue = images.get(currentItem).getDescription();
        if (descriptionValue != null && !descriptionValue.isEmpty()) {
            descriptionText.setText(descriptionValue);
            // The description copies the counter's visibility instead of always becoming visible,
            // so hiding the counter hides both.
            descriptionText.setVisibility(countText.getVisibility());
        } else {
            // A null or empty description is cleared and removed from layout, so the previous
            // page's text never remains.
            descriptionText.setText("");
            descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the postEvent(true) call in onCreate.
        viewModel.dataLoadEvent.postEvent(false);
    }

}
