package tw.com.obvarel.obvarel.application;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import t0.a_2;

/**
 * Each override only narrows the return type by casting the base result, so chained calls keep
 * AppRequestOptions and callers need no casts. The casts hold because the base methods return this
 * object or a copy of it; a base method returning any other class would make them throw.
 */
public final class AppRequestOptions extends t0.f_2 {

    private static AppRequestOptions fitCenterTransform0;

    private static AppRequestOptions centerInsideTransform1;

    private static AppRequestOptions centerCropTransform2;

    private static AppRequestOptions circleCropTransform3;

    private static AppRequestOptions noTransformation4;

    private static AppRequestOptions noAnimation5;

    /**
     * Keep the returned value: with auto-clone on, the base class applies the change to a copy and
     * leaves this object unchanged.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions i(Class<?> resourceClass) {
        return (AppRequestOptions) super.i(resourceClass);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions j(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.j(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions l(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.l(downsampleStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions m(int resourceId) {
        return (AppRequestOptions) super.m(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions Y() {
        return (AppRequestOptions) super.Y();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions c0(int width, int height) {
        return (AppRequestOptions) super.c0(width, height);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions d0(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.d0(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions e0(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.e0(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions k0(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.k0(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions l0(@NonNull com.bumptech.glide.load.f_2 key) {
        return (AppRequestOptions) super.l0(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions m0(float sizeMultiplier) {
        return (AppRequestOptions) super.m0(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions n0(boolean flag) {
        return (AppRequestOptions) super.n0(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions p0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.p0(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions t0(boolean flag) {
        return (AppRequestOptions) super.t0(flag);
    }

    /**
     * Copies the settings made on options onto this object.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions b(@NonNull a_2<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * A clone keeps the runtime class, so this cast cannot fail.
     */
    @Override
    public AppRequestOptions clone() {
        // noinspection CloneDoesntCallSuperClone,CloneDoesntDeclareCloneNotSupportedException
        return (AppRequestOptions) super.clone();
    }

}
