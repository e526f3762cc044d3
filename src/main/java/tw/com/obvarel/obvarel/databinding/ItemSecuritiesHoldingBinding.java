/*
 * Binds the item_securities_holding layout to one object: a card, a divider view and four text
 * views become final fields, so callers reach them without repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when every one is found. A missing child ends in a
 * NullPointerException naming its resource.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemSecuritiesHoldingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialTextView code;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView netValue;

  @NonNull
  public final MaterialTextView roi;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSecuritiesHoldingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialTextView code, @NonNull View divider,
      @NonNull MaterialTextView name, @NonNull MaterialTextView netValue,
      @NonNull MaterialTextView roi) {
    this.rootView = rootView;
    this.card = card;
    this.code = code;
    this.divider = divider;
    this.name = name;
    this.netValue = netValue;
    this.roi = roi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecuritiesHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecuritiesHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the inflated root itself rather than the
    // parent. The parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_securities_holding, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecuritiesHoldingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing it, so after a break id holds the first missing
    // view's id. For example, if card is found but code is absent, id equals R.id.code and no
    // later view is checked.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.code;
      MaterialTextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.netValue;
      MaterialTextView netValue = ViewBindings.findChildViewById(rootView, id);
      if (netValue == null) {
        break missingId;
      }

      id = R.id.roi;
      MaterialTextView roi = ViewBindings.findChildViewById(rootView, id);
      if (roi == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new ItemSecuritiesHoldingBinding((ConstraintLayout) rootView, card, code, divider,
          name, netValue, roi);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
