/*
 * Binds the asset trend group header: a LinearLayout root with a divider view and a group title
 * text view. bind finds both children and fails with the missing view's name if either is absent.
 * The inflate overloads inflate the layout and then delegate to bind.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemAssetTrendGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvTrendGroup;

  private ItemAssetTrendGroupBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull TextView tvTrendGroup) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvTrendGroup = tvTrendGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTrendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTrendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_asset_trend_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTrendGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id divider_line differs from the field name dividerLine, so look up the
      // layout by this id, not by the field's name.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tvTrendGroup;
      TextView tvTrendGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemAssetTrendGroupBinding((LinearLayout) rootView, dividerLine, tvTrendGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
