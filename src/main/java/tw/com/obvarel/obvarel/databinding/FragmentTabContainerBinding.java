/*
 * Binds the fragment_tab_container layout, whose root is itself the FragmentContainerView, so the
 * binding holds one view under two names and bind needs no child lookups.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

public final class FragmentTabContainerBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView tabContainer;

  private FragmentTabContainerBinding(FragmentContainerView rootView,
      FragmentContainerView tabContainer) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentTabContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTabContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTabContainerBinding bind(View rootView) {
    // With no lookup to dereference rootView, the null check is made explicitly here. A root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabContainer and rootView are the same object, so getRoot and tabContainer return the same
    // view.
    FragmentContainerView tabContainer = (FragmentContainerView) rootView;

    return new FragmentTabContainerBinding((FragmentContainerView) rootView, tabContainer);
  }
}
