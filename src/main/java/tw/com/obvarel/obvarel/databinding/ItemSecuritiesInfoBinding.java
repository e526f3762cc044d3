/*
 * Binds the item_securities_info layout: one ImageView and seven TextViews are held as final
 * fields next to the ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind checks the eight ids in the order ivInfo, tvDescGainLoss, tvDescNow, tvDescSync, tvGLRatio,
 * tvGainLoss, tvNowValue, tvSync, and throws on the first one absent. Otherwise it returns a
 * binding whose fields are never null.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvDescGainLoss;

  @NonNull
  public final TextView tvDescNow;

  @NonNull
  public final TextView tvDescSync;

  @NonNull
  public final TextView tvGLRatio;

  @NonNull
  public final TextView tvGainLoss;

  @NonNull
  public final TextView tvNowValue;

  @NonNull
  public final TextView tvSync;

  /**
   * Argument order matches the lookup order in bind, and bind is the only caller.
   */
  private ItemSecuritiesInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull TextView tvDescGainLoss, @NonNull TextView tvDescNow, @NonNull TextView tvDescSync,
      @NonNull TextView tvGLRatio, @NonNull TextView tvGainLoss, @NonNull TextView tvNowValue,
      @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvDescGainLoss = tvDescGainLoss;
    this.tvDescNow = tvDescNow;
    this.tvDescSync = tvDescSync;
    this.tvGLRatio = tvGLRatio;
    this.tvGainLoss = tvGainLoss;
    this.tvNowValue = tvNowValue;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing true to the inflater would make it
    // return the parent instead of this root.
    View root = inflater.inflate(R.layout.item_securities_info, parent, false);
    // Adding the root manually keeps the returned binding tied to the new row whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: a break skips the constructor
    // call and falls through to the error below. If ivInfo and tvSync were both absent, only
    // ivInfo would be reported, since its lookup runs first.
    missingId: {
      id = R.id.ivInfo;
      // The generic return type is taken from this variable, so a view with this id that is not an
      // ImageView causes a ClassCastException instead of a null.
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvDescGainLoss;
      TextView tvDescGainLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGainLoss == null) {
        break missingId;
      }

      id = R.id.tvDescNow;
      TextView tvDescNow = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNow == null) {
        break missingId;
      }

      id = R.id.tvDescSync;
      TextView tvDescSync = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSync == null) {
        break missingId;
      }

      id = R.id.tvGLRatio;
      TextView tvGLRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvGLRatio == null) {
        break missingId;
      }

      id = R.id.tvGainLoss;
      TextView tvGainLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvGainLoss == null) {
        break missingId;
      }

      id = R.id.tvNowValue;
      TextView tvNowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNowValue == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ItemSecuritiesInfoBinding((ConstraintLayout) rootView, ivInfo, tvDescGainLoss,
          tvDescNow, tvDescSync, tvGLRatio, tvGainLoss, tvNowValue, tvSync);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
