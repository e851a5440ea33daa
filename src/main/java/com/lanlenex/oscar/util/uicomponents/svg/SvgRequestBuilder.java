/*
 * Subclass of the raw RequestBuilder type whose chained calls keep returning a SvgRequestBuilder.
 * Every override delegates to the matching super method and casts the result, even where the
 * declared return type is only RequestBuilder or BaseRequestOptions. SvgRequestManager creates
 * these through its as() override, so loads started from that manager pass through here. Because
 * RequestBuilder is extended raw, the casts are unchecked; they succeed only while the super
 * methods return this object or another of this class.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A {@link RequestBuilder} subclass whose builder methods return {@link SvgRequestBuilder}.
 */
public class SvgRequestBuilder<TranscodeType> extends RequestBuilder {

    /**
     * Arguments go to RequestBuilder unchanged; SvgRequestManager.as fills the first and last from
     * its inherited fields glide and context.
     */
    public SvgRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        return (SvgRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        return (SvgRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String model) {
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
    	return (SvgRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return (SvgRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (SvgRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions error(int resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public BaseRequestOptions error(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * As in SvgRequestOptions.lock(), the locked flag is private to BaseRequestOptions, so
     * super.lock() sets it and returns this object.
     */
    @Override
    public BaseRequestOptions lock() {
        return (SvgRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public BaseRequestOptions placeholder(int value) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (SvgRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Raw option and value types let this override take any pairing, and the cast back is
     * unchecked.
     */
    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (SvgRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key signature) {
        return (SvgRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean enabled) {
        return (SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(enabled);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }


}
