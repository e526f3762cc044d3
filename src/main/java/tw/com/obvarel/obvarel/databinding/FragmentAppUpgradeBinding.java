/*
 * Binds the upgrade prompt, whose ConstraintLayout root is also exposed as clLayout. bind looks up
 * btnUpgrade, tvUpgradeContent, tvUpgradeTitle and vSkyBg, but takes clLayout from the root
 * without any search, so clLayout can never be the id reported as missing. vSkyBg is held as a
 * plain View, so only View methods are available on it without a cast.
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

/**
 * Binds R.layout.fragment_app_upgrade: the update title and notes below the sky background,
 * and the button that opens the store.
 */
public final class FragmentAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpgrade;

  /**
   * The same object as rootView, taken straight from the root in bind.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Typed only as View, so callers need a cast to use anything more specific than View methods.
   */
  @NonNull
  public final View vSkyBg;

  private FragmentAppUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpgrade, @NonNull ConstraintLayout clLayout,
      @NonNull TextView tvUpgradeContent, @NonNull TextView tvUpgradeTitle, @NonNull View vSkyBg) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.clLayout = clLayout;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.vSkyBg = vSkyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here, because attach is always false in this call.
    // Adding to parent happens in the branch below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_app_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnUpgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned. The root itself is clLayout, and each
      // later lookup sets id first, so a failure after this point still reports its own id.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.tvUpgradeContent;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTitle;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // If the four earlier steps succeed but vSkyBg is absent, id is R.id.vSkyBg at the break and
      // the exception names it.
      id = R.id.vSkyBg;
      View vSkyBg = ViewBindings.findChildViewById(rootView, id);
      if (vSkyBg == null) {
        break missingId;
      }

      return new FragmentAppUpgradeBinding((ConstraintLayout) rootView, btnUpgrade, clLayout,
          tvUpgradeContent, tvUpgradeTitle, vSkyBg);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
