/*
 * Glide request options typed as AppRequestOptions. Each override calls the RequestOptions method
 * and casts the result back, so a chain such as new AppRequestOptions().fitCenter().override(100,
 * 100) keeps this type and can be passed where AppRequestOptions is expected.
 * AppRequestManager.setRequestOptions wraps other options in this class, so options stored through
 * it have this type.
 */
package tw.com.obvarel.obvarel.application;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions {

    private static AppRequestOptions fitCenterTransform0;

    private static AppRequestOptions centerInsideTransform1;

    private static AppRequestOptions centerCropTransform2;

    private static AppRequestOptions circleCropTransform3;

    private static AppRequestOptions noTransformation4;

    private static AppRequestOptions noAnimation5;

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions decode(Class<?> resourceClass) {
        // Tells Glide which resource class the decode step must produce, for example Bitmap.class.
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The strategy decides whether source data, transformed results, both or neither are
        // written to the disk cache.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions lock() {
        // After lock, changing this instance throws IllegalStateException. If autoClone was
        // called, the change goes to a copy instead.
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        // Fixes the target size in pixels, so override(100, 50) decodes for 100 by 50 whatever
        // size the view has.
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts only values from 0 to 1 and throws IllegalArgumentException otherwise; 0.5
        // on a 200 by 200 target loads at 100 by 100.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies only the options explicitly set on the argument, so they override values already
        // set here, while options the argument leaves unset keep this instance's values.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions autoClone() {
        // Later changes to a locked instance then act on a clone instead of throwing.
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is an AppRequestOptions and the cast
     * holds.
     */
    @Override
    public AppRequestOptions clone() {
        // noinspection CloneDoesntCallSuperClone,CloneDoesntDeclareCloneNotSupportedException
        return (AppRequestOptions) super.clone();
    }

}
