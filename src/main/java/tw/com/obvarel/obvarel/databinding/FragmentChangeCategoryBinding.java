/*
 * Holds direct references to the views of the fragment_change_category layout, so callers do not
 * repeat id lookups. An instance comes from one of the inflate methods, which inflate the layout
 * and pass its root to bind, or from calling bind on a root that is already inflated. bind
 * resolves all eleven children by id and calls the private constructor only when every lookup
 * succeeds; otherwise it throws. The finished object never changes and hands back the layout root
 * through getRoot.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class FragmentChangeCategoryBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before any field
   * is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterButton btnSetting;

  @NonNull
  public final View divide;

  @NonNull
  public final AppCompatRadioButton radioBtnAll;

  @NonNull
  public final AppCompatRadioButton radioBtnThis;

  @NonNull
  public final RadioGroup radioGroupClass;

  @NonNull
  public final RadioGroup radioGroupRule;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RadioButton toggleBtn1;

  @NonNull
  public final RadioButton toggleBtn2;

  @NonNull
  public final RadioButton toggleBtn3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after it has checked every argument for null, so each public
   * field holds a real view for the whole life of the object.
   */
  private FragmentChangeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterButton btnSetting, @NonNull View divide,
      @NonNull AppCompatRadioButton radioBtnAll, @NonNull AppCompatRadioButton radioBtnThis,
      @NonNull RadioGroup radioGroupClass, @NonNull RadioGroup radioGroupRule,
      @NonNull RecyclerView rcv, @NonNull RadioButton toggleBtn1, @NonNull RadioButton toggleBtn2,
      @NonNull RadioButton toggleBtn3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.divide = divide;
    this.radioBtnAll = radioBtnAll;
    this.radioBtnThis = radioBtnThis;
    this.radioGroupClass = radioGroupClass;
    this.radioGroupRule = radioGroupRule;
    this.rcv = rcv;
    this.toggleBtn1 = toggleBtn1;
    this.toggleBtn2 = toggleBtn2;
    this.toggleBtn3 = toggleBtn3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the root gets no layout params from a container and
   * is attached to nothing.
   */
  @NonNull
  public static FragmentChangeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and the root is added afterwards if
   * asked, so the returned root is the layout's own view and not the parent. Passing parent still
   * lets the inflater build layout params for the root. If attachToParent is true while parent is
   * null, addView throws NullPointerException.
   */
  @NonNull
  public static FragmentChangeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order inside the labeled block. The first lookup
   * that returns null breaks out while id still holds that view's id, which the error message then
   * uses.
   */
  @NonNull
  public static FragmentChangeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSetting;
      // Each cast assumes the layout declares the view with a matching class. A mismatch throws
      // ClassCastException instead of taking the missing-view path.
      ImageFilterButton btnSetting = (ImageFilterButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.radioBtnAll;
      AppCompatRadioButton radioBtnAll = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAll == null) {
        break missingId;
      }

      id = R.id.radioBtnThis;
      AppCompatRadioButton radioBtnThis = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnThis == null) {
        break missingId;
      }

      id = R.id.radioGroupClass;
      RadioGroup radioGroupClass = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupClass == null) {
        break missingId;
      }

      id = R.id.radioGroupRule;
      RadioGroup radioGroupRule = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRule == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.toggleBtn1;
      RadioButton toggleBtn1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn1 == null) {
        break missingId;
      }

      id = R.id.toggleBtn2;
      RadioButton toggleBtn2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn2 == null) {
        break missingId;
      }

      id = R.id.toggleBtn3;
      RadioButton toggleBtn3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentChangeCategoryBinding((ConstraintLayout) rootView, btnSetting, divide,
          radioBtnAll, radioBtnThis, radioGroupClass, radioGroupRule, rcv, toggleBtn1, toggleBtn2,
          toggleBtn3, toolbar);
    }
    // For example, if btnSetting exists but divide does not, id equals R.id.divide at this point,
    // and the message ends with that resource's name in package:id/divide form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
