/*
 * Binds the bank authorization item card: a MaterialCardView root with three TextViews and three
 * plain Views (a divider, an arrow and a top group). inflate builds the layout and hands the root
 * to bind, which finds the six children in a fixed order and stops at the first missing one. The
 * resulting object only holds references and sets no text or listeners itself.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ViewBankAuthItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * divider, vBankArrow and vTopGroup are typed as plain View, so any view class with the matching
   * id is accepted for them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvBankAuthLab;

  @NonNull
  public final TextView tvBankAuthSync;

  @NonNull
  public final TextView tvBankService;

  @NonNull
  public final View vBankArrow;

  @NonNull
  public final View vTopGroup;

  private ViewBankAuthItemBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull TextView tvBankAuthLab, @NonNull TextView tvBankAuthSync,
      @NonNull TextView tvBankService, @NonNull View vBankArrow, @NonNull View vTopGroup) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvBankAuthLab = tvBankAuthLab;
    this.tvBankAuthSync = tvBankAuthSync;
    this.tvBankService = tvBankService;
    this.vBankArrow = vBankArrow;
    this.vTopGroup = vTopGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it lets the root's XML layout params be resolved; the view is not
    // attached during inflation.
    View root = inflater.inflate(R.layout.view_bank_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankAuthItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, so when several ids are absent the first one wins. For
    // example, with both tvBankAuthSync and vTopGroup missing, the message names tvBankAuthSync.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvBankAuthLab;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id but of another class throws ClassCastException instead of breaking out.
      TextView tvBankAuthLab = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAuthLab == null) {
        break missingId;
      }

      id = R.id.tvBankAuthSync;
      TextView tvBankAuthSync = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAuthSync == null) {
        break missingId;
      }

      id = R.id.tvBankService;
      TextView tvBankService = ViewBindings.findChildViewById(rootView, id);
      if (tvBankService == null) {
        break missingId;
      }

      id = R.id.vBankArrow;
      View vBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (vBankArrow == null) {
        break missingId;
      }

      id = R.id.vTopGroup;
      View vTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (vTopGroup == null) {
        break missingId;
      }

      return new ViewBankAuthItemBinding((MaterialCardView) rootView, divider, tvBankAuthLab,
          tvBankAuthSync, tvBankService, vBankArrow, vTopGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
