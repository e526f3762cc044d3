/*
 * Binds the nineteen named child views of the fragment_choice_bank_auth layout into final public
 * fields under a ConstraintLayout root. Instances come from bind, either called directly on an
 * inflated root or reached through the two inflate overloads, which share one path. bind looks up
 * every child by id and constructs the object only if all lookups succeed, throwing
 * NullPointerException with the missing resource's name otherwise. Once built, the object keeps
 * the same references and returns the root from getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentChoiceBankAuthBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts it to ConstraintLayout, so it must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * clBottom and contentContainer are ConstraintLayout containers nested inside the root, separate
   * from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group. A visibility change on it also applies to the views it references in
   * the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout providerLayout;

  /**
   * space, space1 and space2 are Space views that take up room without drawing. bind still
   * requires all three to be present.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final LinearLayout syncMethodLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgentNote;

  @NonNull
  public final TextView tvProviderTitle;

  @NonNull
  public final TextView tvSyncMethodInfo;

  @NonNull
  public final TextView tvSyncMethodTitle;

  /**
   * vBg and divider are plain View fields, so bind casts neither of them.
   */
  @NonNull
  public final View vBg;

  private FragmentChoiceBankAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnNext,
      @NonNull LinearLayout cardLayout, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout contentContainer, @NonNull View divider, @NonNull Group group,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout providerLayout,
      @NonNull Space space, @NonNull Space space1, @NonNull Space space2,
      @NonNull LinearLayout syncMethodLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgentNote, @NonNull TextView tvProviderTitle,
      @NonNull TextView tvSyncMethodInfo, @NonNull TextView tvSyncMethodTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.cardLayout = cardLayout;
    this.clBottom = clBottom;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.group = group;
    this.nestedScrollView = nestedScrollView;
    this.providerLayout = providerLayout;
    this.space = space;
    this.space1 = space1;
    this.space2 = space2;
    this.syncMethodLayout = syncMethodLayout;
    this.toolbar = toolbar;
    this.tvAgentNote = tvAgentNote;
    this.tvProviderTitle = tvProviderTitle;
    this.tvSyncMethodInfo = tvSyncMethodInfo;
    this.tvSyncMethodTitle = tvSyncMethodTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root carries no layout params from a
   * container.
   */
  @NonNull
  public static FragmentChoiceBankAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that the inflater returns the
   * layout's own root, and attachment happens afterwards through addView. With attachToParent
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentChoiceBankAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choice_bank_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id and then breaks out of the labeled block on null, so the code
   * after the block knows which view was missing without a separate variable per view.
   */
  @NonNull
  public static FragmentChoiceBankAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Casts such as this assume the view in the layout has a compatible class. A different class
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.providerLayout;
      LinearLayout providerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.syncMethodLayout;
      LinearLayout syncMethodLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (syncMethodLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAgentNote;
      TextView tvAgentNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgentNote == null) {
        break missingId;
      }

      id = R.id.tvProviderTitle;
      TextView tvProviderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderTitle == null) {
        break missingId;
      }

      id = R.id.tvSyncMethodInfo;
      TextView tvSyncMethodInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMethodInfo == null) {
        break missingId;
      }

      id = R.id.tvSyncMethodTitle;
      TextView tvSyncMethodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMethodTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. rootView is cast here and nowhere
      // earlier.
      return new FragmentChoiceBankAuthBinding((ConstraintLayout) rootView, appbar, btnNext,
          cardLayout, clBottom, contentContainer, divider, group, nestedScrollView, providerLayout,
          space, space1, space2, syncMethodLayout, toolbar, tvAgentNote, tvProviderTitle,
          tvSyncMethodInfo, tvSyncMethodTitle, vBg);
    }
    // For example, with every other view present but btnNext absent, id holds R.id.btnNext here,
    // and the thrown message ends with that resource's full name in id/btnNext form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
