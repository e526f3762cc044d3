/*
 * Holds typed references to the securities asset detail views under a FrameLayout root: an app
 * bar, two text views, an inner FrameLayout, tabs, a toolbar and a ViewPager2. inflate creates the
 * tree and passes it to bind. bind finds the seven views in turn and builds the binding only if
 * all exist; otherwise it throws, naming the first missing id. Adapters, tab links and whatever
 * goes into securitiesContainer are left to the caller; this class only holds the references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_securities_asset_detail: the account header, the trade type tabs and
 * pages, and securitiesContainer, shown over them while a holding or trade page is open.
 */
public final class FragmentSecuritiesAssetDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An AppBarLayout found by id like any other child; nothing here configures its scrolling.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bankAccount;

  @NonNull
  public final TextView note;

  /**
   * An inner FrameLayout; this class adds nothing to it, so its contents and visibility are
   * managed by the caller.
   */
  @NonNull
  public final FrameLayout securitiesContainer;

  /**
   * Independent of tradeTypePager here; nothing in this class keeps the selected tab and the
   * current page in step.
   */
  @NonNull
  public final TabLayout tabTradeTypes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 tradeTypePager;

  /**
   * Private; only bind calls it, after all seven views are found.
   */
  private FragmentSecuritiesAssetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView bankAccount, @NonNull TextView note,
      @NonNull FrameLayout securitiesContainer, @NonNull TabLayout tabTradeTypes,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 tradeTypePager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bankAccount = bankAccount;
    this.note = note;
    this.securitiesContainer = securitiesContainer;
    this.tabTradeTypes = tabTradeTypes;
    this.toolbar = toolbar;
    this.tradeTypePager = tradeTypePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentSecuritiesAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and must be non-null when attachToParent is
   * true, since addView is then called on it.
   */
  @NonNull
  public static FragmentSecuritiesAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_securities_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves the failing lookup in it. For example,
    // if tabTradeTypes is absent, appBar, bankAccount, note and securitiesContainer pass and id
    // ends as R.id.tabTradeTypes, so toolbar and tradeTypePager are never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bankAccount;
      TextView bankAccount = ViewBindings.findChildViewById(rootView, id);
      if (bankAccount == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.securitiesContainer;
      FrameLayout securitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitiesContainer == null) {
        break missingId;
      }

      id = R.id.tabTradeTypes;
      TabLayout tabTradeTypes = ViewBindings.findChildViewById(rootView, id);
      if (tabTradeTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tradeTypePager;
      ViewPager2 tradeTypePager = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypePager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentSecuritiesAssetDetailBinding((FrameLayout) rootView, appBar, bankAccount,
          note, securitiesContainer, tabTradeTypes, toolbar, tradeTypePager);
    }
    // getResourceName renders the id as package:id/entry so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
