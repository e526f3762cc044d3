/*
 * Binds the item_profile_premium layout, whose root is a CustomCurveLinearLayout, to a binding
 * with typed fields for eleven child views: two Groups, a MaterialCardView, a Guideline, four
 * image views and three text views. It also has curveLayout, which is the root itself. inflate
 * creates the tree and calls bind, which looks up each child by ID in order. bind builds the
 * binding only when all are found; otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCurveLinearLayout;

public final class ItemProfilePremiumBinding implements ViewBinding {
  @NonNull
  private final CustomCurveLinearLayout rootView;

  /**
   * Group and Guideline are looked up and null-checked like any other child, so the layout must
   * define both Groups and the guideline with these IDs.
   */
  @NonNull
  public final Group checkPremium;

  @NonNull
  public final MaterialCardView clPremium;

  /**
   * Holds the same object as rootView, so curveLayout and getRoot() return one view.
   */
  @NonNull
  public final CustomCurveLinearLayout curveLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final AppCompatImageView imgCheckPremiumArrow;

  @NonNull
  public final AppCompatImageView imgPremiumArrow;

  @NonNull
  public final Group subscribePremium;

  @NonNull
  public final TextView tvCheckPremiumTitle;

  @NonNull
  public final TextView tvPremiumContent;

  @NonNull
  public final TextView tvPremiumTitle;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * curveLayout.
   */
  private ItemProfilePremiumBinding(@NonNull CustomCurveLinearLayout rootView,
      @NonNull Group checkPremium, @NonNull MaterialCardView clPremium,
      @NonNull CustomCurveLinearLayout curveLayout, @NonNull Guideline guideline,
      @NonNull ImageView img, @NonNull ImageView imgCheck,
      @NonNull AppCompatImageView imgCheckPremiumArrow,
      @NonNull AppCompatImageView imgPremiumArrow, @NonNull Group subscribePremium,
      @NonNull TextView tvCheckPremiumTitle, @NonNull TextView tvPremiumContent,
      @NonNull TextView tvPremiumTitle) {
    this.rootView = rootView;
    this.checkPremium = checkPremium;
    this.clPremium = clPremium;
    this.curveLayout = curveLayout;
    this.guideline = guideline;
    this.img = img;
    this.imgCheck = imgCheck;
    this.imgCheckPremiumArrow = imgCheckPremiumArrow;
    this.imgPremiumArrow = imgPremiumArrow;
    this.subscribePremium = subscribePremium;
    this.tvCheckPremiumTitle = tvCheckPremiumTitle;
    this.tvPremiumContent = tvPremiumContent;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public CustomCurveLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is unattached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.item_profile_premium, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePremiumBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkPremium;
      Group checkPremium = ViewBindings.findChildViewById(rootView, id);
      if (checkPremium == null) {
        break missingId;
      }

      id = R.id.clPremium;
      MaterialCardView clPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPremium == null) {
        break missingId;
      }

      // curveLayout is taken from the root by cast rather than looked up. This cast runs after the
      // first two lookups, so a root that is not a CustomCurveLinearLayout throws
      // ClassCastException only once checkPremium and clPremium were found.
      CustomCurveLinearLayout curveLayout = (CustomCurveLinearLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgCheckPremiumArrow;
      // Assigned as AppCompatImageView, a narrower type than the ImageView used for img and
      // imgCheck, so these two arrow IDs must be on AppCompatImageView instances.
      AppCompatImageView imgCheckPremiumArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckPremiumArrow == null) {
        break missingId;
      }

      id = R.id.imgPremiumArrow;
      AppCompatImageView imgPremiumArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumArrow == null) {
        break missingId;
      }

      id = R.id.subscribePremium;
      Group subscribePremium = ViewBindings.findChildViewById(rootView, id);
      if (subscribePremium == null) {
        break missingId;
      }

      id = R.id.tvCheckPremiumTitle;
      TextView tvCheckPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tvPremiumContent;
      TextView tvPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumContent == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      return new ItemProfilePremiumBinding((CustomCurveLinearLayout) rootView, checkPremium,
          clPremium, curveLayout, guideline, img, imgCheck, imgCheckPremiumArrow, imgPremiumArrow,
          subscribePremium, tvCheckPremiumTitle, tvPremiumContent, tvPremiumTitle);
    }
    // For instance, when guideline is absent but checkPremium and clPremium exist, id equals
    // R.id.guideline here, and the later lookups such as img never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
