/*
 * Subclass of the raw j type whose chained calls keep returning a SvgRequestBuilder. Every
 * override delegates to the matching super method and casts the result, even where the declared
 * return type is only j or request.a. SvgRequestManager creates these through its h() override, so
 * loads started from that manager pass through here. Because j is extended raw, the casts are
 * unchecked; they succeed only while the super methods return this object or another of this
 * class.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.g;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.request.f;

/**
 * A {@link j} subclass whose builder methods return {@link SvgRequestBuilder}.
 */
public class SvgRequestBuilder<TranscodeType> extends j {

    /**
     * Arguments go to j unchanged; SvgRequestManager.h fills the first and last from its inherited
     * fields c and d.
     */
    public SvgRequestBuilder(com.bumptech.glide.c glide, k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public SvgRequestBuilder<TranscodeType> c_6() {
        return (SvgRequestBuilder<TranscodeType>) super.c_6();
    }

    @Override
    public j F(f listener) {
        return (SvgRequestBuilder<TranscodeType>) super.F(listener);
    }

    @Override
    public j z_3(com.bumptech.glide.request.a options) {
        return (SvgRequestBuilder<TranscodeType>) super.z_3(options);
    }

    /**
     * Both model overloads call I(model) instead of super.G or super.H, so an Object model and a
     * String model take the same path.
     */
    @Override
    public j<TranscodeType> G(Object model) {
        return (SvgRequestBuilder<TranscodeType>) I(model);
    }

    @Override
    public j<TranscodeType> H(String model) {
        return (SvgRequestBuilder<TranscodeType>) I(model);
    }

    @Override
    public j K(l transitionOptions) {
    	return (SvgRequestBuilder<TranscodeType>) super.K(transitionOptions);
    }

    /**
     * a(other) is routed to super.z_3 rather than super.a, so a() and z_3() behave the same on
     * this class.
     */
    @Override
    public com.bumptech.glide.request.a a(com.bumptech.glide.request.a other) {
        return (SvgRequestBuilder<TranscodeType>) super.z_3(other);
    }

    @Override
    public j y(f listener) {
        return (SvgRequestBuilder<TranscodeType>) super.y(listener);
    }

    @Override
    public com.bumptech.glide.request.a d(Class resourceClass) {
        return (SvgRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.a e(com.bumptech.glide.load.engine.k diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.request.a f(com.bumptech.glide.load.resource.bitmap.j strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public com.bumptech.glide.request.a g(int resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.g(resourceId);
    }

    @Override
    public com.bumptech.glide.request.a h(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.h(drawable);
    }

    /**
     * As in SvgRequestOptions.j(), this sets the inherited field B directly and returns this
     * without calling super.j().
     */
    @Override
    public com.bumptech.glide.request.a j() {
        B = true;
        return this;
    }

    @Override
    public com.bumptech.glide.request.a k() {
        return (SvgRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public com.bumptech.glide.request.a l() {
        return (SvgRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public com.bumptech.glide.request.a m() {
        return (SvgRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public com.bumptech.glide.request.a o(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.o(width, height);
    }

    @Override
    public com.bumptech.glide.request.a p(int value) {
        return (SvgRequestBuilder<TranscodeType>) super.p(value);
    }

    @Override
    public com.bumptech.glide.request.a q(g priority) {
        return (SvgRequestBuilder<TranscodeType>) super.q(priority);
    }

    /**
     * Raw option and value types let this override take any pairing, and the cast back is
     * unchecked.
     */
    @Override
    public com.bumptech.glide.request.a s(com.bumptech.glide.load.g option, Object value) {
        return (SvgRequestBuilder<TranscodeType>) super.s(option, value);
    }

    @Override
    public com.bumptech.glide.request.a t(com.bumptech.glide.load.f signature) {
        return (SvgRequestBuilder<TranscodeType>) super.t(signature);
    }

    @Override
    public com.bumptech.glide.request.a u(boolean enabled) {
        return (SvgRequestBuilder<TranscodeType>) super.u(enabled);
    }

    @Override
    public com.bumptech.glide.request.a x(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.x(flag);
    }

    /**
     * clone() goes through the c_6() override above, so its result has already been cast to
     * SvgRequestBuilder.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_6();
    }

}
