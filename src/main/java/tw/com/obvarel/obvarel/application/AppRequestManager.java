/*
 * Glide request manager that hands out AppTranscodeRequestBuilder instances and stores its options
 * as AppRequestOptions. The as method builds the builder directly, and the other overrides call
 * the base version and cast the result back. setRequestOptions converts other options, so a later
 * cast of the stored options to the app type holds.
 */
package tw.com.obvarel.obvarel.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager
        extends com.bumptech.glide.RequestManager {

    public AppRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle connectivityMonitorFactory,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, connectivityMonitorFactory, treeNode, context);
    }

    /**
     * Creates the builder directly; the casts in asBitmap, asDrawable and load rely on the base class building
     * through this method.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppTranscodeRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new AppTranscodeRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<Bitmap> asBitmap() {
        return (AppTranscodeRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public AppTranscodeRequestBuilder<Drawable> asDrawable() {
        return (AppTranscodeRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public AppTranscodeRequestBuilder<Drawable> load(@Nullable String string) {
        // The narrowed return type lets a call such as load(url).centerCrop() continue on the app
        // builder without a cast.
        return (AppTranscodeRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Options already of the app type are passed through as they are. Any other RequestOptions
        // is merged into a fresh AppRequestOptions with apply, so the stored object is the new
        // copy, not the caller's.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

}
