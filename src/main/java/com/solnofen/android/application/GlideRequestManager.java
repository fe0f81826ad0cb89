/*
 * Subclass of the library's RequestManager that makes requests come back as GlideRequestBuilder
 * and keeps its request options as GlideRequestOptions. as() is the factory that creates builders
 * bound to this manager. The other overrides cast superclass results to the builder subclass,
 * which works while those results are created through as(). setRequestOptions converts any plain
 * RequestOptions before storing it.
 */
package com.solnofen.android.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    /**
     * Passes this manager plus the inherited glide and context fields, so each builder is tied to
     * this manager. The casting overrides below depend on builders being created here.
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Unchecked cast; it succeeds only if the superclass creates this builder through the as()
     * override above.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> b() {
        return (GlideRequestBuilder<Bitmap>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> c() {
        return (GlideRequestBuilder<Drawable>) super.c();
    }

    /**
     * Options already of type GlideRequestOptions are stored as given. Any other RequestOptions is
     * applied onto a new GlideRequestOptions, and that new object is stored in its place. For
     * example, a plain RequestOptions passed in is replaced by a fresh GlideRequestOptions
     * carrying the same settings, so the caller's object is not the one kept.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if(toSet instanceof GlideRequestOptions){
            super.setRequestOptions(toSet);
        }else{
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    /**
     * The three load overloads produce Drawable builders. A null string, uri or resource id is
     * accepted and passed on unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }
}
