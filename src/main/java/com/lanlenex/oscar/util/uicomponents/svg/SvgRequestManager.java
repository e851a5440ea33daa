/*
 * Request manager whose builder factory as() returns SvgRequestBuilder, so asBitmap(),
 * asDrawable() and load(model) all yield that type. Its setRequestOptions() converts any plain
 * RequestOptions into SvgRequestOptions before passing them on.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link RequestManager} subclass that creates {@link SvgRequestBuilder}s and applies
 * options as {@link SvgRequestOptions}.
 */
public class SvgRequestManager extends RequestManager {
	public SvgRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public <ResourceType> RequestBuilder<ResourceType> as(final Class<ResourceType> resourceClass) {
		// The inherited fields glide and context become the glide and context arguments of the
		// builder constructor.
		return new SvgRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	public RequestBuilder asBitmap() {
		return (SvgRequestBuilder) super.asBitmap();
	}

	@Override
	public RequestBuilder asDrawable() {
		return (SvgRequestBuilder) as(Drawable.class);
	}

	@Override
	public RequestBuilder load(String model) {
		// load(model) builds on asDrawable(), so a string model gets a Drawable-typed
		// SvgRequestBuilder.
		return (SvgRequestBuilder) asDrawable().load(model);
	}

	@Override
	public void setRequestOptions(RequestOptions toSet) {
		// Options already of this class pass straight through; any others are folded into a new
		// SvgRequestOptions first.
		if (toSet instanceof SvgRequestOptions) {
			super.setRequestOptions(toSet);
		} else {
			super.setRequestOptions(new SvgRequestOptions().applyOptions(toSet));
		}
	}
}
