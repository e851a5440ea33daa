package com.nostra13.universalimageloader.core.assist;

/**
 * Defines scale type for the view which shows an image.
 */
public enum ViewScaleType {

	/** Scale the image so that it completely fit inside a target view bounds (no cropping). */
	FIT_INSIDE,

	/** Scale the image down so that it completely fills the target view bounds. Image parts can get cropped. */
	CROP
}
