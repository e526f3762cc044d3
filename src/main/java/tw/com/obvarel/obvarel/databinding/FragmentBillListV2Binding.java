/*
 * Binds the bill list screen: tabs, a toolbar and a ViewPager2 under a LinearLayout root. bind
 * finds tabs, toolBar and vp in that order and throws an error naming the first id that is absent.
 * The tabs and the pager are separate fields, and nothing here links them, so any connection
 * between them is made by the code that uses the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_bill_list_v2: the unpaid bills and payment history pages with their
 * tabs.
 */
public final class FragmentBillListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Looked up as R.id.toolBar, which is a different id from R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * ViewPager2 shows pages only after an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 vp;

  private FragmentBillListV2Binding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull Toolbar toolBar, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, because attach is false. The branch
    // below adds the root when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillListV2Binding bind(@NonNull View rootView) {
    int id;
    // If tabs is found but toolBar is not, the break leaves id as R.id.toolBar, so the message
    // names it and vp is never searched.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentBillListV2Binding((LinearLayout) rootView, tabs, toolBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
