/*
 * Request manager whose builder factory h() returns SvgRequestBuilder, so i(), j() and l(model)
 * all yield that type. Its o() converts any plain g options into SvgRequestOptions before passing
 * them on.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.manager.h;
import com.bumptech.glide.manager.n;
import com.bumptech.glide.request.g;

/**
 * A {@link k} subclass that creates {@link SvgRequestBuilder}s and applies
 * options as {@link SvgRequestOptions}.
 */
public class SvgRequestManager extends k {
	public SvgRequestManager(com.bumptech.glide.c glide, h lifecycle, n treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public <ResourceType> j<ResourceType> h(final Class<ResourceType> resourceClass) {
		// The inherited fields c and d become the glide and context arguments of the builder
		// constructor.
		return new SvgRequestBuilder<>(c, this, resourceClass, d);
	}

	@Override
	public j i() {
		return (SvgRequestBuilder) super.i();
	}

	@Override
	public j j() {
		return (SvgRequestBuilder) h(Drawable.class);
	}

	@Override
	public j l(String model) {
		// l(model) builds on j(), so a string model gets a Drawable-typed SvgRequestBuilder.
		return (SvgRequestBuilder) j().H(model);
	}

	@Override
	public void o(g toSet) {
		// Options already of this class pass straight through; any others are folded into a new
		// SvgRequestOptions first.
		if (toSet instanceof SvgRequestOptions) {
			super.o(toSet);
		} else {
			super.o(new SvgRequestOptions().applyOptions(toSet));
		}
	}
}
