/*
 * Wraps the ConstraintLayout root of layout item_td_ref, which has no bound children. bind only
 * rejects a null root and casts it, and inflate creates the tree and passes its root to bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

public final class ItemTdRefBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ItemTdRefBinding(final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null root that is not a ConstraintLayout fails the cast with ClassCastException.
   */
  public static ItemTdRefBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTdRefBinding((ConstraintLayout) rootView);
  }

  public static ItemTdRefBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTdRefBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_td_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
