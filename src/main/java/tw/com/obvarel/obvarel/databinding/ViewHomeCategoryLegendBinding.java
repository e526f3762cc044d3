/*
 * Gives typed access to a layout with a LinearLayout root holding a plain view named formView and
 * a text view. inflate builds the views from the layout resource and passes the root to bind,
 * which finds formView and then legendLab and throws on the first one absent.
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

public final class ViewHomeCategoryLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View formView;

  @NonNull
  public final TextView legendLab;

  private ViewHomeCategoryLegendBinding(@NonNull LinearLayout rootView, @NonNull View formView,
      @NonNull TextView legendLab) {
    this.rootView = rootView;
    this.formView = formView;
    this.legendLab = legendLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCategoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCategoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent.
    // addView below attaches it only when asked, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_category_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCategoryLegendBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.formView;
      View formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      id = R.id.legendLab;
      TextView legendLab = ViewBindings.findChildViewById(rootView, id);
      if (legendLab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ViewHomeCategoryLegendBinding((LinearLayout) rootView, formView, legendLab);
    }
    // If formView is missing, legendLab is never looked up and the message names formView, as in
    // ...:id/formView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
