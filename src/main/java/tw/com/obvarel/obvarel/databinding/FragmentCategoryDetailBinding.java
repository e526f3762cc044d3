/*
 * Gives typed access to the fragment_category_detail layout under a root ConstraintLayout. That
 * layout holds fourteen ImageFilterButtons, a TextInputEditText, an ImageFilterView, a Flow
 * helper, a RecyclerView, a Toolbar and two TextViews. The inflate overloads inflate the layout
 * and hand the root to bind. bind resolves the twenty-one child ids one after another and either
 * returns an object with every field set or throws, naming the first id it could not find. Nothing
 * is looked up later, so every field holds its view from construction onward.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tw.com.obvarel.obvarel.R;

/**
 * Fields are public and final, so callers read views directly and cannot replace them after bind.
 */
public final class FragmentCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fourteen color buttons are separate fields, not an array, so code that treats them as a
   * set must list all fourteen itself.
   */
  @NonNull
  public final ImageFilterButton btnColor1;

  @NonNull
  public final ImageFilterButton btnColor10;

  @NonNull
  public final ImageFilterButton btnColor11;

  @NonNull
  public final ImageFilterButton btnColor12;

  @NonNull
  public final ImageFilterButton btnColor13;

  @NonNull
  public final ImageFilterButton btnColor14;

  @NonNull
  public final ImageFilterButton btnColor2;

  @NonNull
  public final ImageFilterButton btnColor3;

  @NonNull
  public final ImageFilterButton btnColor4;

  @NonNull
  public final ImageFilterButton btnColor5;

  @NonNull
  public final ImageFilterButton btnColor6;

  @NonNull
  public final ImageFilterButton btnColor7;

  @NonNull
  public final ImageFilterButton btnColor8;

  @NonNull
  public final ImageFilterButton btnColor9;

  @NonNull
  public final TextInputEditText edtCustom;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. It is itself found
   * and held like any other child.
   */
  @NonNull
  public final Flow flowColors;

  @NonNull
  public final ImageFilterView imgCustom;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvColorLab;

  @NonNull
  public final TextView tvIconLab;

  /**
   * Parameter order follows the field names sorted as text, which places btnColor10 through
   * btnColor14 between btnColor1 and btnColor2. All fourteen share one type, so a slip in this
   * order would still compile.
   */
  private FragmentCategoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterButton btnColor1, @NonNull ImageFilterButton btnColor10,
      @NonNull ImageFilterButton btnColor11, @NonNull ImageFilterButton btnColor12,
      @NonNull ImageFilterButton btnColor13, @NonNull ImageFilterButton btnColor14,
      @NonNull ImageFilterButton btnColor2, @NonNull ImageFilterButton btnColor3,
      @NonNull ImageFilterButton btnColor4, @NonNull ImageFilterButton btnColor5,
      @NonNull ImageFilterButton btnColor6, @NonNull ImageFilterButton btnColor7,
      @NonNull ImageFilterButton btnColor8, @NonNull ImageFilterButton btnColor9,
      @NonNull TextInputEditText edtCustom, @NonNull Flow flowColors,
      @NonNull ImageFilterView imgCustom, @NonNull RecyclerView rcv, @NonNull Toolbar toolbar,
      @NonNull TextView tvColorLab, @NonNull TextView tvIconLab) {
    this.rootView = rootView;
    this.btnColor1 = btnColor1;
    this.btnColor10 = btnColor10;
    this.btnColor11 = btnColor11;
    this.btnColor12 = btnColor12;
    this.btnColor13 = btnColor13;
    this.btnColor14 = btnColor14;
    this.btnColor2 = btnColor2;
    this.btnColor3 = btnColor3;
    this.btnColor4 = btnColor4;
    this.btnColor5 = btnColor5;
    this.btnColor6 = btnColor6;
    this.btnColor7 = btnColor7;
    this.btnColor8 = btnColor8;
    this.btnColor9 = btnColor9;
    this.edtCustom = edtCustom;
    this.flowColors = flowColors;
    this.imgCustom = imgCustom;
    this.rcv = rcv;
    this.toolbar = toolbar;
    this.tvColorLab = tvColorLab;
    this.tvIconLab = tvIconLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same object every field was looked up
    // under.
    return rootView;
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by hand after inflation.
    View root = inflater.inflate(R.layout.fragment_category_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // Lookups run in the same sorted order as the fields. For example, btnColor10 is checked
      // second, so if both btnColor2 and btnColor10 were absent, the error would name btnColor10.
      id = R.id.btnColor1;
      ImageFilterButton btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      id = R.id.btnColor10;
      ImageFilterButton btnColor10 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor10 == null) {
        break missingId;
      }

      id = R.id.btnColor11;
      ImageFilterButton btnColor11 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor11 == null) {
        break missingId;
      }

      id = R.id.btnColor12;
      ImageFilterButton btnColor12 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor12 == null) {
        break missingId;
      }

      id = R.id.btnColor13;
      ImageFilterButton btnColor13 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor13 == null) {
        break missingId;
      }

      id = R.id.btnColor14;
      ImageFilterButton btnColor14 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor14 == null) {
        break missingId;
      }

      id = R.id.btnColor2;
      ImageFilterButton btnColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor2 == null) {
        break missingId;
      }

      id = R.id.btnColor3;
      ImageFilterButton btnColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor3 == null) {
        break missingId;
      }

      id = R.id.btnColor4;
      ImageFilterButton btnColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor4 == null) {
        break missingId;
      }

      id = R.id.btnColor5;
      ImageFilterButton btnColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor5 == null) {
        break missingId;
      }

      id = R.id.btnColor6;
      ImageFilterButton btnColor6 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor6 == null) {
        break missingId;
      }

      id = R.id.btnColor7;
      ImageFilterButton btnColor7 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor7 == null) {
        break missingId;
      }

      id = R.id.btnColor8;
      ImageFilterButton btnColor8 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor8 == null) {
        break missingId;
      }

      id = R.id.btnColor9;
      ImageFilterButton btnColor9 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor9 == null) {
        break missingId;
      }

      id = R.id.edtCustom;
      TextInputEditText edtCustom = ViewBindings.findChildViewById(rootView, id);
      if (edtCustom == null) {
        break missingId;
      }

      id = R.id.flowColors;
      Flow flowColors = ViewBindings.findChildViewById(rootView, id);
      if (flowColors == null) {
        break missingId;
      }

      id = R.id.imgCustom;
      ImageFilterView imgCustom = ViewBindings.findChildViewById(rootView, id);
      if (imgCustom == null) {
        break missingId;
      }

      // rcv and toolbar share id names with the account-selected binding. Each bind searches only
      // under the root it is given, so each binding finds the view in its own tree.
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvColorLab;
      TextView tvColorLab = ViewBindings.findChildViewById(rootView, id);
      if (tvColorLab == null) {
        break missingId;
      }

      id = R.id.tvIconLab;
      TextView tvIconLab = ViewBindings.findChildViewById(rootView, id);
      if (tvIconLab == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentCategoryDetailBinding((ConstraintLayout) rootView, btnColor1, btnColor10,
          btnColor11, btnColor12, btnColor13, btnColor14, btnColor2, btnColor3, btnColor4,
          btnColor5, btnColor6, btnColor7, btnColor8, btnColor9, edtCustom, flowColors, imgCustom,
          rcv, toolbar, tvColorLab, tvIconLab);
    }
    // If tvIconLab is missing, every other lookup has already passed, since it is checked last,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
