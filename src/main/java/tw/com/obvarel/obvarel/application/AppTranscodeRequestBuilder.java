/*
 * Carries one image load from AppRequestManager.as through option, listener and model calls. Each
 * call is forwarded to Glide's RequestBuilder and cast back, so the chain stays on this class.
 * Because every override only narrows the return type, caching, transformation and loading
 * behavior lives entirely in the base class. AppRequestManager.asBitmap, asDrawable and load
 * depend on as returning this class.
 */
package tw.com.obvarel.obvarel.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request builder whose overrides only narrow return types, so chains stay typed as this class.
 * TranscodeType is the type a load resolves to, such as Bitmap or Drawable from
 * AppRequestManager.asBitmap and asDrawable. The generic casts are unchecked; they hold only because the base
 * methods return this builder or a copy of it.
 */
public class AppTranscodeRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    /**
     * Package-private, so instances come only from this package, for example AppRequestManager.as.
     */
    AppTranscodeRequestBuilder(
            @NonNull Glide glide,
            @NonNull com.bumptech.glide.RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Replaces any listener set earlier on this builder with the given one; it receives the load
     * success and failure callbacks for TranscodeType.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> listener(@NonNull com.bumptech.glide.request.RequestListener<TranscodeType> transitionOptions) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.listener(transitionOptions);
    }

    /**
     * Merges the given options over this builder's own, and values explicitly set in the argument
     * win. For example, apply(new AppRequestOptions().fitCenter()) after centerCrop leaves
     * fitCenter in effect.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Scales the image to fill the target and crops what overflows, keeping the aspect ratio.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> centerCrop() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Center-crops to a square and masks it to a circle; the corners outside the circle are
     * transparent.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> circleCrop() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Copies the builder with its options, so one base chain can branch into two requests without
     * either changing the other. Object.clone keeps the runtime class, which is why the cast
     * holds.
     */
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> clone() {
        // noinspection CloneDoesntCallSuperClone,CloneDoesntDeclareCloneNotSupportedException
        return (AppTranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Glide picks a loader from the model's runtime class, so a String, Uri, File or resource id
     * each take a different path; the model also becomes part of the cache key.
     */
    @NonNull
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Without this override the call would resolve to the base method and return the wider
     * RequestBuilder type.
     */
    @NonNull
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> dontAnimate() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> dontTransform() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * Scales the whole image to fit inside the target, keeping its aspect ratio, so none of it is
     * cropped.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> fitCenter() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * Loads at this pixel size rather than the target view's measured size, so the request need
     * not wait for layout.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a value under a typed option key, replacing any earlier value for the same key.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> AppTranscodeRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * With true, only the memory cache is bypassed; disk caching still follows diskCacheStrategy.
     */
    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

}
