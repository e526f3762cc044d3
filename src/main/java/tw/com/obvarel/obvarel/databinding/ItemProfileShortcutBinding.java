/*
 * Wraps a profile-shortcut layout whose root is a ConstraintLayout and exposes its ViewPager2 and
 * TabLayout as final fields, so callers do not repeat view lookups. Both inflate overloads end in
 * bind. Bind looks up each required child, throws if one is absent, and calls the private
 * constructor only when both are found.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

public final class ItemProfileShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 financialPager;

  @NonNull
  public final TabLayout financialTabLayout;

  private ItemProfileShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 financialPager, @NonNull TabLayout financialTabLayout) {
    this.rootView = rootView;
    this.financialPager = financialPager;
    this.financialTabLayout = financialTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_profile_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileShortcutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. The
    // exception below therefore names the first missing view, checked in the order pager then
    // tabs.
    missingId: {
      id = R.id.financialPager;
      ViewPager2 financialPager = ViewBindings.findChildViewById(rootView, id);
      if (financialPager == null) {
        break missingId;
      }

      id = R.id.financialTabLayout;
      TabLayout financialTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (financialTabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // children were found.
      return new ItemProfileShortcutBinding((ConstraintLayout) rootView, financialPager,
          financialTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
