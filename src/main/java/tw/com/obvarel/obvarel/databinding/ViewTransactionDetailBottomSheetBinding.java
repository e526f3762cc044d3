/*
 * Gives typed access to a bottom-sheet layout whose LinearLayout root holds two required
 * LinearLayout children. inflate builds the layout and hands it to bind, and bind alone can wrap
 * an existing tree, checking both children in order and throwing with the missing ID's name.
 * viewBottomSheet is the root itself, not a separate child.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewTransactionDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCategoryAndTag;

  @NonNull
  public final LinearLayout llNotCharged;

  @NonNull
  public final LinearLayout viewBottomSheet;

  private ViewTransactionDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategoryAndTag, @NonNull LinearLayout llNotCharged,
      @NonNull LinearLayout viewBottomSheet) {
    this.rootView = rootView;
    this.llCategoryAndTag = llCategoryAndTag;
    this.llNotCharged = llNotCharged;
    this.viewBottomSheet = viewBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here because inflation uses attachToRoot false; the manual
   * addView happens before bind, so a missing child throws after the view is already in parent.
   */
  @NonNull
  public static ViewTransactionDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_transaction_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llCategoryAndTag;
      LinearLayout llCategoryAndTag = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryAndTag == null) {
        break missingId;
      }

      id = R.id.llNotCharged;
      LinearLayout llNotCharged = ViewBindings.findChildViewById(rootView, id);
      if (llNotCharged == null) {
        break missingId;
      }

      // Both this field and the first constructor argument cast rootView, so a root that is not a
      // LinearLayout fails with ClassCastException only after both child lookups succeed.
      LinearLayout viewBottomSheet = (LinearLayout) rootView;

      return new ViewTransactionDetailBottomSheetBinding((LinearLayout) rootView, llCategoryAndTag,
          llNotCharged, viewBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
