/*
 * Binds the bill payment screen: a toolbar and a LinearLayout named ll inside a LinearLayout root.
 * bind finds ll before toolBar, so if ll is missing the exception names ll even when toolBar is
 * missing too.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_bill_pay: the fragment adds the payment form rows to ll at run time.
 */
public final class FragmentBillPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so ll is a different LinearLayout from rootView. Views added to
   * ll go into it, not directly into the root.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final Toolbar toolBar;

  private FragmentBillPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.ll = ll;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call whatever the caller asked for. The root is added to parent only
    // in the branch below, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillPayBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup was running. With ll present and toolBar missing, control breaks
    // with id set to R.id.toolBar.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentBillPayBinding((LinearLayout) rootView, ll, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
