/*
 * Holds typed references to the views of the fragment_add_bank layout: an app bar and toolbar,
 * three text input fields each wrapped in its own TextInputLayout, a label, and an included layout
 * exposed as a nested ViewAddBankNoticeBinding. inflate builds the tree and hands its root to
 * bind. bind resolves every child by id in a fixed order, turns the included layout's root into
 * its own binding, and then passes everything to the private constructor. Any view that cannot be
 * found ends bind with an exception naming that id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentAddBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText edtCode;

  @NonNull
  public final TextInputEditText edtID;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ViewAddBankNoticeBinding lBankNotice;

  @NonNull
  public final TextInputLayout lCodeLayout;

  @NonNull
  public final TextInputLayout lIDLayout;

  @NonNull
  public final TextInputLayout lPasswordLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLab;

  private FragmentAddBankBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextInputEditText edtCode, @NonNull TextInputEditText edtID,
      @NonNull TextInputEditText edtPassword, @NonNull ViewAddBankNoticeBinding lBankNotice,
      @NonNull TextInputLayout lCodeLayout, @NonNull TextInputLayout lIDLayout,
      @NonNull TextInputLayout lPasswordLayout, @NonNull Toolbar toolBar, @NonNull TextView tvLab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.edtCode = edtCode;
    this.edtID = edtID;
    this.edtPassword = edtPassword;
    this.lBankNotice = lBankNotice;
    this.lCodeLayout = lCodeLayout;
    this.lIDLayout = lIDLayout;
    this.lPasswordLayout = lPasswordLayout;
    this.toolBar = toolBar;
    this.tvLab = tvLab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root passed to bind is the layout's own root;
    // attaching, when requested, happens by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run top to bottom and break at the first null, so the error always names the
    // earliest missing id; for example, if edtID and tvLab are both missing, the message names
    // edtID.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edtCode;
      TextInputEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtID;
      TextInputEditText edtID = ViewBindings.findChildViewById(rootView, id);
      if (edtID == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.lBankNotice;
      // The include is first found as a plain View, because only its id in this layout is known
      // here; its inner views belong to the nested binding.
      View lBankNotice = ViewBindings.findChildViewById(rootView, id);
      if (lBankNotice == null) {
        break missingId;
      }
      // This nested bind runs before lCodeLayout and the later views are looked up, so at this
      // step the include's root is known to be present.
      ViewAddBankNoticeBinding binding_lBankNotice = ViewAddBankNoticeBinding.bind(lBankNotice);

      id = R.id.lCodeLayout;
      TextInputLayout lCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lCodeLayout == null) {
        break missingId;
      }

      id = R.id.lIDLayout;
      TextInputLayout lIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (lIDLayout == null) {
        break missingId;
      }

      id = R.id.lPasswordLayout;
      TextInputLayout lPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      // Every lookup has succeeded; the cast requires the root to be a ConstraintLayout, or bind
      // throws ClassCastException.
      return new FragmentAddBankBinding((ConstraintLayout) rootView, appBar, edtCode, edtID,
          edtPassword, binding_lBankNotice, lCodeLayout, lIDLayout, lPasswordLayout, toolBar, tvLab);
    }
    // Reached only by a break; id holds the failing lookup, and getResourceName gives it as a
    // readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
