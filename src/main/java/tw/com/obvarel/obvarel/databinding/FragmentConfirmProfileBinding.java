/*
 * Binds the views of the fragment_confirm_profile layout to typed fields, so a fragment can read
 * and set them without looking them up by id each time. The inflate overloads build the view tree
 * and hand its root to bind. bind looks up each of the ten required child views in a fixed order
 * and passes them, with the root, to the private constructor only when all are found. If any
 * lookup returns null, bind throws a NullPointerException naming that id instead of returning a
 * partial binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * Instances never change after they are built: every field is final and is set once by the
 * constructor, which only bind calls.
 */
public final class FragmentConfirmProfileBinding implements ViewBinding {
  /**
   * Held as a CoordinatorLayout so getRoot can return that type; it is the view passed to bind
   * itself, not one of its children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Each Lab/Value pair of TextViews is only a reference to a view in the layout; any text shown
   * in them is set by callers through these fields.
   */
  @NonNull
  public final TextView tvIDLab;

  @NonNull
  public final TextView tvIDValue;

  @NonNull
  public final TextView tvMailLab;

  @NonNull
  public final TextView tvMailValue;

  @NonNull
  public final TextView tvPasswordLab;

  @NonNull
  public final TextView tvPasswordValue;

  @NonNull
  public final TextView tvPhoneLab;

  @NonNull
  public final TextView tvPhoneValue;

  /**
   * Private, so every instance comes from bind, after each view has been checked for null.
   */
  private FragmentConfirmProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CheckBox checkbox, @NonNull TextView tvIDLab,
      @NonNull TextView tvIDValue, @NonNull TextView tvMailLab, @NonNull TextView tvMailValue,
      @NonNull TextView tvPasswordLab, @NonNull TextView tvPasswordValue,
      @NonNull TextView tvPhoneLab, @NonNull TextView tvPhoneValue) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.tvIDLab = tvIDLab;
    this.tvIDValue = tvIDValue;
    this.tvMailLab = tvMailLab;
    this.tvMailValue = tvMailValue;
    this.tvPasswordLab = tvPasswordLab;
    this.tvPasswordValue = tvPasswordValue;
    this.tvPhoneLab = tvPhoneLab;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentConfirmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; passing parent still lets that root get layout params suited to parent. When
    // attachToParent is true the root is added by hand afterwards, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_confirm_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmProfileBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null sends control out of the block to the throw.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvIDLab;
      TextView tvIDLab = ViewBindings.findChildViewById(rootView, id);
      if (tvIDLab == null) {
        break missingId;
      }

      id = R.id.tvIDValue;
      TextView tvIDValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIDValue == null) {
        break missingId;
      }

      id = R.id.tvMailLab;
      TextView tvMailLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMailLab == null) {
        break missingId;
      }

      id = R.id.tvMailValue;
      TextView tvMailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMailValue == null) {
        break missingId;
      }

      id = R.id.tvPasswordLab;
      TextView tvPasswordLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLab == null) {
        break missingId;
      }

      id = R.id.tvPasswordValue;
      TextView tvPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      id = R.id.tvPhoneLab;
      TextView tvPhoneLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLab == null) {
        break missingId;
      }

      id = R.id.tvPhoneValue;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout; a root of any other type fails here
      // with ClassCastException even when every id was found.
      return new FragmentConfirmProfileBinding((CoordinatorLayout) rootView, btnNext, checkbox,
          tvIDLab, tvIDValue, tvMailLab, tvMailValue, tvPasswordLab, tvPasswordValue, tvPhoneLab,
          tvPhoneValue);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "tw.com.obvarel.obvarel:id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps the @NonNull promise
    // on every field true for each instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
