/*
 * Binds a selector row whose ConstraintLayout root holds an edit field, two images, a spacer, a
 * label and two plain Views. inflate produces the tree and passes it to bind, and bind also
 * accepts a tree inflated elsewhere, so that layout must contain all seven IDs. Lookups run in a
 * fixed order and stop at the first absent ID, whose resource name goes into a
 * NullPointerException. Only a complete set builds the binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionDetailSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtSelectorInfo;

  @NonNull
  public final ImageView imgIconOfSelector;

  @NonNull
  public final ImageView imgSpinner;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLab;

  /**
   * Typed only as View, so any widget class under this ID satisfies the lookup.
   */
  @NonNull
  public final View vForeground;

  @NonNull
  public final View vUnderline;

  /**
   * Every argument is non-null because bind leaves the block before reaching this constructor on
   * any failed lookup.
   */
  private ViewTransactionDetailSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtSelectorInfo, @NonNull ImageView imgIconOfSelector,
      @NonNull ImageView imgSpinner, @NonNull Space space, @NonNull TextView tvLab,
      @NonNull View vForeground, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.edtSelectorInfo = edtSelectorInfo;
    this.imgIconOfSelector = imgIconOfSelector;
    this.imgSpinner = imgSpinner;
    this.space = space;
    this.tvLab = tvLab;
    this.vForeground = vForeground;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; with true, addView is called on it. The
   * view is added before bind runs, so a bind failure leaves it attached.
   */
  @NonNull
  public static ViewTransactionDetailSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionDetailSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edtSelectorInfo;
      AppCompatEditText edtSelectorInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtSelectorInfo == null) {
        break missingId;
      }

      id = R.id.imgIconOfSelector;
      ImageView imgIconOfSelector = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOfSelector == null) {
        break missingId;
      }

      id = R.id.imgSpinner;
      ImageView imgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      // vForeground and vUnderline are plain View lookups, so unlike the typed children before
      // them they can fail only by being absent, not by widget class.
      id = R.id.vForeground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      return new ViewTransactionDetailSelectorBinding((ConstraintLayout) rootView, edtSelectorInfo,
          imgIconOfSelector, imgSpinner, space, tvLab, vForeground, vUnderline);
    }
    // If the first five IDs resolve but vForeground does not, id is R.id.vForeground here and its
    // name is reported; vUnderline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
