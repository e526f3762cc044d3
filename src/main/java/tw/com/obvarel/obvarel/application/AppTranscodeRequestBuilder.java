package tw.com.obvarel.obvarel.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import t0.a_2;

/**
 * Request builder whose overrides only narrow return types, so chains stay typed as this class.
 * TranscodeType is the type a load resolves to, such as Bitmap or Drawable from
 * AppRequestManager.m and n. The generic casts are unchecked; they hold only because the base
 * methods return this builder or a copy of it.
 */
public class AppTranscodeRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    /**
     * Package-private, so instances come only from this package, for example AppRequestManager.l.
     */
    AppTranscodeRequestBuilder(
            @NonNull Glide glide,
            @NonNull com.bumptech.glide.RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> u0(@NonNull t0.e_2<TranscodeType> transitionOptions) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.u0(transitionOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> b(@NonNull a_2<?> options) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.b(options);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> d() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.d();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> f() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.f();
    }

    /**
     * A clone keeps the runtime class and type argument, so the cast on the copy holds.
     */
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> clone() {
        // noinspection CloneDoesntCallSuperClone,CloneDoesntDeclareCloneNotSupportedException
        return (AppTranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> i(Class<?> resourceClass) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.i(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> j(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.j(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> l(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.l(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> m(int resourceId) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.m(resourceId);
    }

    @NonNull
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> H0(@Nullable Object model) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.H0(model);
    }

    @NonNull
    @Override
    public AppTranscodeRequestBuilder<TranscodeType> I0(@Nullable String string) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.I0(string);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> V() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.V();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> X() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.X();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> Y() {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.Y();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> c0(int width, int height) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.c0(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> d0(@Nullable Drawable drawable) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.d0(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> e0(@NonNull com.bumptech.glide.Priority priority) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.e0(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppTranscodeRequestBuilder<TranscodeType> k0(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.k0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> l0(@NonNull com.bumptech.glide.load.f_2 key) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.l0(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> m0(float sizeMultiplier) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.m0(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> n0(boolean flag) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.n0(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> p0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.p0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<TranscodeType> t0(boolean flag) {
        return (AppTranscodeRequestBuilder<TranscodeType>) super.t0(flag);
    }

}
