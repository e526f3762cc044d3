/*
 * Binds a securities list row of four TextViews (code, name, ratio and value) in a
 * ConstraintLayout root. Inflate creates the row and passes it to bind. Bind looks up each text in
 * that order, throws at the first one missing, and otherwise returns a binding whose fields all
 * refer to views in that row.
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

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvValue;

  private ItemSecuritiesContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCode, @NonNull TextView tvName, @NonNull TextView tvRatio,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvRatio = tvRatio;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. The row is attached by addView below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_securities_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesContentListBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tvCode and tvName present but tvRatio absent, the third check breaks with id
    // equal to R.id.tvRatio. tvValue is never looked up, and the message reports tvRatio's
    // resource name.
    missingId: {
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemSecuritiesContentListBinding((ConstraintLayout) rootView, tvCode, tvName,
          tvRatio, tvValue);
    }
    // A missing view ends in a NullPointerException carrying the id's full resource name, not in a
    // null field, so no binding instance ever exists with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
