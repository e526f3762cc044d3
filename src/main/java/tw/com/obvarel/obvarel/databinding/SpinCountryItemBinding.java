/*
 * Binds the spin_country_item layout: a ConstraintLayout root with a FlagImageView from the
 * flagkit library and a TextView for the name. inflate creates the tree, and bind finds both
 * children by id. If a child is missing, bind throws a NullPointerException naming the first one
 * not found.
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

import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code spin_country_item} layout.
 */
@SuppressWarnings("unused")
public final class SpinCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with id ivFlag is of another class, the assignment in bind throws a
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final FlagImageView ivFlag;

  @NonNull
  public final TextView tvName;

  private SpinCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlagImageView ivFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies LayoutParams for the row. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.spin_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinCountryItemBinding bind(@NonNull View rootView) {
    int id;
    // ivFlag is checked before tvName, so a layout lacking both reports ivFlag.
    missingId: {
      id = R.id.ivFlag;
      FlagImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SpinCountryItemBinding((ConstraintLayout) rootView, ivFlag, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
