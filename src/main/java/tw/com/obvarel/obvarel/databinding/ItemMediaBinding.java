/*
 * Binds the item_media layout: an ImageView for the media and an untyped viewSelectMask view, both
 * on a ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both
 * children, or fails with a NullPointerException that names whichever id is missing first.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMedia;

  /**
   * Kept as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View viewSelectMask;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMedia,
      @NonNull View viewSelectMask) {
    this.rootView = rootView;
    this.imageMedia = imageMedia;
    this.viewSelectMask = viewSelectMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imageMedia;
      ImageView imageMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMedia == null) {
        break missingId;
      }

      id = R.id.viewSelectMask;
      // No cast is made here, so this lookup can fail only because the view is absent, never
      // because of its type.
      View viewSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectMask == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a ConstraintLayout.
      return new ItemMediaBinding((ConstraintLayout) rootView, imageMedia, viewSelectMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
