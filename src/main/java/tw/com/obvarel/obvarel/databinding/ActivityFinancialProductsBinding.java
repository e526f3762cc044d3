/*
 * Gives typed access to the FrameLayout root of activity_financial_products and to six required
 * descendants: app bar, overlay container, page container, tabs, toolbar and pricing reminder
 * text. inflate builds the tree detached, adds it to the parent only when asked, and passes it to
 * bind. bind looks up each view by id in a fixed order. It either returns a complete binding or
 * throws, naming the first id it could not find, so no field of a returned binding is null.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.activity_financial_products. The tab pages go into financialProductsContainer;
 * container lies over everything and is shown only while a page is stacked on top.
 */
public final class ActivityFinancialProductsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout financialProductsContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPricingReminder;

  private ActivityFinancialProductsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container,
      @NonNull FrameLayout financialProductsContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvPricingReminder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.financialProductsContainer = financialProductsContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvPricingReminder = tvPricingReminder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinancialProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinancialProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so the parent only lends layout params;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_financial_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinancialProductsBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's children and their descendants, not the
    // root itself. Lookups run in the order appbar, container, financialProductsContainer,
    // tabLayout, toolbar, tvPricingReminder. id is set before each one, so the break carries the
    // failing id out. Example: if tabLayout and toolbar are both missing, the loop stops at
    // tabLayout and the message names only tabLayout.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.financialProductsContainer;
      FrameLayout financialProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (financialProductsContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPricingReminder;
      TextView tvPricingReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingReminder == null) {
        break missingId;
      }

      // The casts are unchecked against the layout, so a view with one of these ids but another
      // type would fail here at bind time.
      return new ActivityFinancialProductsBinding((FrameLayout) rootView, appbar, container,
          financialProductsContainer, tabLayout, toolbar, tvPricingReminder);
    }
    // The numeric id is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
