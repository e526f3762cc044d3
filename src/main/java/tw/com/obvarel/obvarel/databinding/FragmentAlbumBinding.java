/*
 * Binds the album screen's photo grid and toolbar under a LinearLayout root. bind resolves rcv
 * first, then toolBar. A failed lookup skips the constructor and throws with the name of the id
 * being sought, so a missing rcv is reported even if toolBar is also absent.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_album: the photo grid and the toolbar whose first menu item sends
 * the selected photos.
 */
public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Spelled toolBar to match R.id.toolBar. R.id.toolbar, used by other bindings in this package,
   * is a separate id, so the two spellings are not interchangeable in the layout.
   */
  @NonNull
  public final Toolbar toolBar;

  private FragmentAlbumBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only takes layout parameters from parent. The
    // explicit addView below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentAlbumBinding((LinearLayout) rootView, rcv, toolBar);
    }
    // getResourceName turns the numeric id into its entry name, so the exception text shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
