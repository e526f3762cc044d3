/*
 * Binds the bank failure layout, a ConstraintLayout holding two TextViews and a MaterialButton.
 * The path is: inflate, optionally add to the parent, then bind checks the three ids in order and
 * throws, naming the first absent one.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ViewBankFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFailInfo;

  @NonNull
  public final TextView tvFailMessage;

  /**
   * Typed as a MaterialButton even though the id starts with tv; bind casts the found view to that
   * class.
   */
  @NonNull
  public final MaterialButton tvFailReport;

  private ViewBankFailureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFailInfo,
      @NonNull TextView tvFailMessage, @NonNull MaterialButton tvFailReport) {
    this.rootView = rootView;
    this.tvFailInfo = tvFailInfo;
    this.tvFailMessage = tvFailMessage;
    this.tvFailReport = tvFailReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bank_failure, parent, false);
    // Adding after inflation, rather than through attachToRoot, keeps the return value the
    // layout's root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFailInfo;
      TextView tvFailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFailInfo == null) {
        break missingId;
      }

      id = R.id.tvFailMessage;
      TextView tvFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMessage == null) {
        break missingId;
      }

      id = R.id.tvFailReport;
      MaterialButton tvFailReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReport == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed, so a wrong root class surfaces
      // as ClassCastException only when every child exists.
      return new ViewBankFailureBinding((ConstraintLayout) rootView, tvFailInfo, tvFailMessage,
          tvFailReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
