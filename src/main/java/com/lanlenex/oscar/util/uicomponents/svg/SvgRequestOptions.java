/*
 * Subclass of RequestOptions that keeps the SvgRequestOptions type through method chains. Each
 * override calls the same super method and casts the result back, which works only while that
 * method returns this object or another of this class. SvgRequestManager.setRequestOptions wraps
 * any plain RequestOptions in one of these via applyOptions, so options stored by that manager keep
 * this type.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link com.bumptech.glide.request.g} subclass whose option methods return
 * {@link SvgRequestOptions}.
 */
public final class SvgRequestOptions extends RequestOptions {
	
	/**
	 * Same body as a(other) under a name that is not an override; SvgRequestManager calls it on a
	 * fresh instance to fold another options object into it.
	 */
	public SvgRequestOptions applyOptions(BaseRequestOptions<?> other) {
		return (SvgRequestOptions) super.apply(other);
	}

	@Override
	public SvgRequestOptions apply(BaseRequestOptions<?> other) {
		return (SvgRequestOptions) super.apply(other);
	}

	@Override
	public SvgRequestOptions autoClone() {
		return (SvgRequestOptions) super.autoClone();
	}

	@Override
	public SvgRequestOptions clone() {
		return (SvgRequestOptions) super.clone();
	}

	@Override
	public SvgRequestOptions decode(Class<?> resourceClass) {
		return  (SvgRequestOptions) super.decode(resourceClass);
	}

	@Override
	public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (SvgRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public SvgRequestOptions downsample(DownsampleStrategy strategy) {
		return (SvgRequestOptions) super.downsample(strategy);
	}

	@Override
	public SvgRequestOptions error(int resourceId) {
		return (SvgRequestOptions) super.error(resourceId);
	}

	@Override
	public SvgRequestOptions error(Drawable drawable) {
		return (SvgRequestOptions) super.error(drawable);
	}

	@Override
	public SvgRequestOptions lock() {
		// The locked flag is private to BaseRequestOptions, so super.lock() sets it and returns
		// this object.
		return (SvgRequestOptions) super.lock();
	}

	@Override
	public SvgRequestOptions optionalCenterCrop() {
		return (SvgRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public SvgRequestOptions optionalCenterInside() {
		return (SvgRequestOptions) super.optionalCenterInside();
	}

	@Override
	public SvgRequestOptions optionalFitCenter() {
		return (SvgRequestOptions) super.optionalFitCenter();
	}

	@Override
	public SvgRequestOptions override(int width, int height) {
		return (SvgRequestOptions) super.override(width, height);
	}

	@Override
	public SvgRequestOptions placeholder(int value) {
		return (SvgRequestOptions) super.placeholder(value);
	}

	@Override
	public SvgRequestOptions priority(Priority priority) {
		return (SvgRequestOptions) super.priority(priority);
	}

	@Override
	public <T> SvgRequestOptions set(Option<T> option, T value) {
		return (SvgRequestOptions) super.set(option, value);
	}

	@Override
	public SvgRequestOptions signature(Key signature) {
		return (SvgRequestOptions) super.signature(signature);
	}

	@Override
	public SvgRequestOptions skipMemoryCache(boolean enabled) {
		return (SvgRequestOptions) super.skipMemoryCache(enabled);
	}

	@Override
	public SvgRequestOptions useAnimationPool(boolean flag) {
		return (SvgRequestOptions) super.useAnimationPool(flag);
	}

}
