/*
 * Shows a chosen image in a CropImageView, downsampled for display, with buttons to rotate, save
 * the crop and go back. The image URI comes from the navigation arguments or, after recreation,
 * from the state saved in onSaveInstanceState. The done button hands off to SaveClickListener,
 * which reads cropImageView from this fragment, so the view must be bound before a click.
 * cropViewModel is shared with the activity.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.isseiaoki.simplecropview.CropImageView;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.animations.TouchAnimationListener;
import com.lanlenex.oscar.apps.viewmodels.UriEventViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

public class CropImageFragment extends BaseFragment {
    public CropImageView cropImageView;
    public Uri imageUri;
    public UriEventViewModel cropViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.apiService = component.apiRepositoryProvider.get();
        this.analyticsTracker = component.eventTrackerProvider.get();
        this.appSettings = component.appLauncherProvider.get();
        this.callManager = component.callRepository();
        this.callViewModel = component.virtualCallStateProvider.get();
        this.repository = component.connectivityRepositoryProvider.get();
        this.remoteConfig = component.projectConfigHolderProvider.get();
        this.userSettings = component.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropViewModel = new ViewModelProvider(getActivity()).get(UriEventViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);

        if (getArguments() != null) {
            CropImageFragmentArgs args = CropImageFragmentArgs.fromBundle(getArguments());
            imageUri = args.getImageUri();
        }

        // Arguments take precedence; the saved URI is read only when the arguments supplied none.
        if (imageUri == null && savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }

        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        Context activity = getActivity();
        Bitmap bitmap = null;
        try {
            // First pass reads only the image bounds to pick a sample size
            InputStream boundsStream = activity.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            // Aims at about 500 by 500 pixels; for example, a sample size of 4 turns a 4000 by
            // 3000 image into a 1000 by 750 bitmap.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 500, 500);
            // A second stream is opened because the bounds pass has already read the first one.
            InputStream imageStream = activity.getContentResolver().openInputStream(imageUri);
            options.inJustDecodeBounds = false;
            // Orientation is corrected on the decoded, already downsampled bitmap.
            Bitmap decoded = BitmapFactory.decodeStream(imageStream, null, options);
            imageStream.close();
            bitmap = BitmapUtils.rotateIfRequired(activity, imageUri, decoded);
        } catch (IOException e) {
            // On a missing file the bitmap stays null and the crop view is given null.
            e.printStackTrace();
        }
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        // The crop frame starts at three quarters of the image size.
        cropImageView.setInitialFrameScale(0.75f);
        cropImageView.isSaveEnabled();

        TextView doneView = (TextView) view.findViewById(R.id.ivDone);
        doneView.setOnClickListener(new SaveClickListener(this));
        TouchAnimationListener touchListener = new TouchAnimationListener(getActivity());
        // One touch animation listener instance is shared by the done, rotate and back views.
        doneView.setOnTouchListener(touchListener);

        TextView rotateView = (TextView) view.findViewById(R.id.ivRotate);
        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        rotateView.setOnTouchListener(touchListener);

        ImageView backView = (ImageView) view.findViewById(R.id.back);
        backView.setOnClickListener(new com.braintreepayments.api.b(this, 19));
        backView.setOnTouchListener(touchListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the URI so a recreated fragment without arguments can still reload the image.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
