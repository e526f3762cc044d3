/*
 * Binds the five views of this fragment's ConstraintLayout-rooted layout (a button, a checkbox, an
 * image, a toolbar and a text view) to final fields. inflate builds the layout and passes it to
 * bind. bind looks up each child by id and returns an instance only when all five are present;
 * otherwise it throws with the name of the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentSinopacAchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton btnGoTo;

  public final CheckBox checkbox;

  public final ImageView imgLogo;

  public final Toolbar toolbar;

  public final TextView tvContent;

  private FragmentSinopacAchBinding(ConstraintLayout rootView,
      MaterialButton btnGoTo, CheckBox checkbox, ImageView imgLogo,
      Toolbar toolbar, TextView tvContent) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.checkbox = checkbox;
    this.imgLogo = imgLogo;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSinopacAchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly; the
   * inflater itself is always told not to attach.
   */
  public static FragmentSinopacAchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sinopac_ach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSinopacAchBinding bind(View rootView) {
    int id;
    // Lookups run in the order btnGoTo, checkbox, imgLogo, toolbar, tvContent. The first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.btnGoTo;
      MaterialButton btnGoTo = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of the arguments is null. The root
      // cast requires a ConstraintLayout.
      return new FragmentSinopacAchBinding((ConstraintLayout) rootView, btnGoTo, checkbox, imgLogo,
          toolbar, tvContent);
    }
    // Converts the remembered id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
