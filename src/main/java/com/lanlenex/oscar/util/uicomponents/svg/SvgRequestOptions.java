/*
 * Subclass of g that keeps the SvgRequestOptions type through method chains. Each override calls
 * the same super method and casts the result back, which works only while that method returns this
 * object or another of this class. SvgRequestManager.o wraps any plain g in one of these via
 * applyOptions, so options stored by that manager keep this type.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.f;
import com.bumptech.glide.load.resource.bitmap.j;
import com.bumptech.glide.request.g;

/**
 * A {@link com.bumptech.glide.request.g} subclass whose option methods return
 * {@link SvgRequestOptions}.
 */
public final class SvgRequestOptions extends g {
	
	/**
	 * Same body as a(other) under a name that is not an override; SvgRequestManager calls it on a
	 * fresh instance to fold another options object into it.
	 */
	public SvgRequestOptions applyOptions(com.bumptech.glide.request.a<?> other) {
		return (SvgRequestOptions) super.a(other);
	}

	@Override
	public SvgRequestOptions a(com.bumptech.glide.request.a other) {
		return (SvgRequestOptions) super.a(other);
	}

	@Override
	public SvgRequestOptions b() {
		return (SvgRequestOptions) super.b();
	}

	@Override
	public SvgRequestOptions c_6() {
		return (SvgRequestOptions) super.c_6();
	}

	@Override
	public SvgRequestOptions d(Class<?> resourceClass) {
		return  (SvgRequestOptions) super.d(resourceClass);
	}

	@Override
	public SvgRequestOptions e(k diskCacheStrategy) {
		return (SvgRequestOptions) super.e(diskCacheStrategy);
	}

	@Override
	public SvgRequestOptions f(j strategy) {
		return (SvgRequestOptions) super.f(strategy);
	}

	@Override
	public SvgRequestOptions g(int resourceId) {
		return (SvgRequestOptions) super.g(resourceId);
	}

	@Override
	public SvgRequestOptions h(Drawable drawable) {
		return (SvgRequestOptions) super.h(drawable);
	}

	@Override
	public SvgRequestOptions j() {
		// Unlike the other overrides, this sets the inherited field B directly and returns this
		// without calling super.j().
		B = true;
		return this;
	}

	@Override
	public SvgRequestOptions k() {
		return (SvgRequestOptions) super.k();
	}

	@Override
	public SvgRequestOptions l() {
		return (SvgRequestOptions) super.l();
	}

	@Override
	public SvgRequestOptions m() {
		return (SvgRequestOptions) super.m();
	}

	@Override
	public SvgRequestOptions o(int width, int height) {
		return (SvgRequestOptions) super.o(width, height);
	}

	@Override
	public SvgRequestOptions p(int value) {
		return (SvgRequestOptions) super.p(value);
	}

	@Override
	public SvgRequestOptions q(com.bumptech.glide.g priority) {
		return (SvgRequestOptions) super.q(priority);
	}

	@Override
	public <T> SvgRequestOptions s(com.bumptech.glide.load.g<T> option, T value) {
		return (SvgRequestOptions) super.s(option, value);
	}

	@Override
	public SvgRequestOptions t(f signature) {
		return (SvgRequestOptions) super.t(signature);
	}

	@Override
	public SvgRequestOptions u(boolean enabled) {
		return (SvgRequestOptions) super.u(enabled);
	}

	@Override
	public SvgRequestOptions x(boolean flag) {
		return (SvgRequestOptions) super.x(flag);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (SvgRequestOptions) super.c_6();
	}
}
