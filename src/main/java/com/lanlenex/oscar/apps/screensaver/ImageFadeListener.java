/*
 * Completes the cross-fade started by ScreenSaverFragment.showNextImage: once the fade-out ends,
 * it puts the new bitmap on the view, starts the stored fade-in and replaces the fragment's
 * current bitmap.
 */
package com.lanlenex.oscar.apps.screensaver;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public class ImageFadeListener implements Animation.AnimationListener {

	public final ScreenSaverFragment fragment;
	public final Bitmap bitmap;
	public final Animation animation;

	public ImageFadeListener(ScreenSaverFragment fragment, Bitmap bitmap, Animation animation) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation1) {
		fragment.binding.secondImage.setImageBitmap(bitmap);
		fragment.binding.secondImage.startAnimation(animation);
		// The old bitmap is recycled only after the view holds the new one, so the view is never
		// left drawing a recycled bitmap.
		if (fragment.currentBitmap != null) {
			fragment.currentBitmap.recycle();
		}
		fragment.currentBitmap = bitmap;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
