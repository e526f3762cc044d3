/*
 * Static helpers that return Glide's request manager for a view or fragment, cast to
 * AppRequestManager; the cast throws ClassCastException unless Glide creates that subclass.
 */
package tw.com.obvarel.obvarel.application;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideWith {

    @NonNull
    public static AppRequestManager withView(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    @NonNull
    public static AppRequestManager withFragment(@NonNull Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

}
