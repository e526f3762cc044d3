/*
 * Binds the fragment_bank_setting_scope layout: an app bar with a Material toolbar, a Material
 * button and a LinearLayoutCompat container, all under a ConstraintLayout root. Callers inflate
 * through either overload, which add the root to a parent only when asked and then call bind, or
 * they call bind on an existing root. bind finds the four ids in order and stops with a
 * NullPointerException that names the first absent resource, so a returned binding always has
 * every field set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentBankSettingScopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A Material Components button, so Material styling calls such as icon and stroke setters apply
   * to it directly.
   */
  @NonNull
  public final MaterialButton bankSettingScopeOptionBtn;

  /**
   * Typed as LinearLayoutCompat, the AppCompat linear container; views added to it are laid out in
   * its single row or column.
   */
  @NonNull
  public final LinearLayoutCompat bankSettingScopeServices;

  /**
   * Unlike the other bindings in this package, this toolbar is typed as MaterialToolbar, so code
   * that expects the AppCompat Toolbar type can still use it through that superclass.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentBankSettingScopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bankSettingScopeOptionBtn,
      @NonNull LinearLayoutCompat bankSettingScopeServices, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bankSettingScopeOptionBtn = bankSettingScopeOptionBtn;
    this.bankSettingScopeServices = bankSettingScopeServices;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankSettingScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankSettingScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches manually; attachToParent true demands a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_setting_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankSettingScopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Writing id before each search makes a break report exactly the first missing view. If the
    // button were missing, for example, the error names bankSettingScopeOptionBtn, and the two
    // later lookups are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bankSettingScopeOptionBtn;
      MaterialButton bankSettingScopeOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (bankSettingScopeOptionBtn == null) {
        break missingId;
      }

      id = R.id.bankSettingScopeServices;
      LinearLayoutCompat bankSettingScopeServices = ViewBindings.findChildViewById(rootView, id);
      if (bankSettingScopeServices == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast fails if the layout's
      // root is not a ConstraintLayout.
      return new FragmentBankSettingScopeBinding((ConstraintLayout) rootView, appBar,
          bankSettingScopeOptionBtn, bankSettingScopeServices, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
