/*
 * Subclass of the library's RequestBuilder that overrides its chainable option and load methods so
 * each one returns GlideRequestBuilder instead of the base type, letting a caller keep chaining on
 * this class. Every override calls the superclass method with the same arguments. It then returns
 * either the cast result or, for G, this builder. No fields are added, so all request state lives
 * in the superclass. Instances come from GlideRequestManager.as, which is why the constructor is
 * package-private. The casts are unchecked and hold only while the superclass hands back this
 * builder or a copy with the same runtime class.
 */
package com.solnofen.android.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the finished request yields, for example Bitmap or Drawable
 * as chosen in GlideRequestManager.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Package-private so that only code in this package, GlideRequestManager.as in particular, can
     * create builders; all four arguments go straight to the superclass unchanged.
     */
    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull
            Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);

    }

    /**
     * The multiplier is annotated to the range 0.0 to 1.0, but nothing here checks it; any float
     * is passed to the superclass as given.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    /**
     * Unlike its neighbours, this casts to the raw GlideRequestBuilder, so the conversion to the
     * parameterized return type is unchecked at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean vee) {
        return (GlideRequestBuilder) super.b(vee);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The int is annotated as a drawable resource id and is forwarded without any lookup or check
     * here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.a(skipMemoryCache);
    }

    /**
     * Width and height are forwarded as a pair, with no range check in this override.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so a value of the wrong
     * type is a compile error rather than a runtime failure.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * This and the other no-argument overrides down to d are pure pass-throughs: they add no
     * behaviour and exist only to narrow the return type.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> H() {
        return (GlideRequestBuilder<TranscodeType>) super.H();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> J() {
        return (GlideRequestBuilder<TranscodeType>) super.J();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> I() {
        return (GlideRequestBuilder<TranscodeType>) super.I();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    /**
     * Varargs form: the array is handed to the superclass as is, so an empty array is not rejected
     * here.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    /**
     * Not marked CheckResult, unlike the others. super.G() runs first, its return value is
     * discarded, and this builder itself is returned.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> G() {
        super.G();
        return this;
    }

    /**
     * The wildcard lets options of any BaseRequestOptions subtype be merged, including
     * GlideRequestOptions.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * The listener may be null, and null is forwarded as is.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    /**
     * The model is typed as Object and may be null, so any source type reaches the superclass
     * unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Accepts a boxed Integer, so null is possible; it is annotated as either a drawable or a raw
     * resource id.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Covariant clone, used when the chain needs an independent copy. The cast relies on the
     * superclass copy keeping the runtime class, as Object.clone does.
     */
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>)super.clone();
    }

}
