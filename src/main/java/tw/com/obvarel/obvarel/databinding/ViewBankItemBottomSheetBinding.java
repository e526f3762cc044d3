/*
 * Wraps the bank item bottom sheet, whose layout is a single LinearLayout with no bound children.
 * bind does no id lookups: it only checks for null and casts the root, which is exposed both
 * through getRoot and as viewBottomSheet.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

public final class ViewBankItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewBottomSheet;

  private ViewBankItemBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewBottomSheet) {
    this.rootView = rootView;
    this.viewBottomSheet = viewBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bank_item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankItemBottomSheetBinding bind(@NonNull View rootView) {
    // Needed because casting null never fails in Java; without this check a binding with null
    // fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout viewBottomSheet = (LinearLayout) rootView;

    return new ViewBankItemBottomSheetBinding((LinearLayout) rootView, viewBottomSheet);
  }
}
