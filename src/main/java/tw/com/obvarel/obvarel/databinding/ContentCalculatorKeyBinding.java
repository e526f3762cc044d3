/*
 * Binds the calculator keypad layout. inflate builds the tree from R.layout.content_calculator_key
 * and hands it to bind, which finds each key by id and stores it in a final field, so callers
 * reach keys without their own findViewById calls. The root must be a LinearLayout and all
 * eighteen keys must be present, or bind throws before any binding exists. Once built, the binding
 * only holds references and registers no listeners.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ContentCalculatorKeyBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind casts the inflated root to LinearLayout, so a root of
   * another type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Digit keys bt0 to bt9 are plain Buttons, so each can carry a text label.
   */
  @NonNull
  public final Button bt0;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button bt5;

  @NonNull
  public final Button bt6;

  @NonNull
  public final Button bt7;

  @NonNull
  public final Button bt8;

  @NonNull
  public final Button bt9;

  /**
   * An ImageButton, not a TextView, so it shows an icon and has no setText; the same holds for
   * btDivide, btMinus, btMultiply and btPlus.
   */
  @NonNull
  public final ImageButton btBackspace;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btDecimal;

  @NonNull
  public final ImageButton btDivide;

  @NonNull
  public final ImageButton btMinus;

  @NonNull
  public final ImageButton btMultiply;

  @NonNull
  public final Button btOK;

  @NonNull
  public final ImageButton btPlus;

  /**
   * Private, so every instance comes through bind, which has already checked that no argument is
   * null.
   */
  private ContentCalculatorKeyBinding(@NonNull LinearLayout rootView, @NonNull Button bt0,
      @NonNull Button bt1, @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4,
      @NonNull Button bt5, @NonNull Button bt6, @NonNull Button bt7, @NonNull Button bt8,
      @NonNull Button bt9, @NonNull ImageButton btBackspace, @NonNull Button btClear,
      @NonNull Button btDecimal, @NonNull ImageButton btDivide, @NonNull ImageButton btMinus,
      @NonNull ImageButton btMultiply, @NonNull Button btOK, @NonNull ImageButton btPlus) {
    this.rootView = rootView;
    this.bt0 = bt0;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.bt9 = bt9;
    this.btBackspace = btBackspace;
    this.btClear = btClear;
    this.btDecimal = btDecimal;
    this.btDivide = btDivide;
    this.btMinus = btMinus;
    this.btMultiply = btMultiply;
    this.btOK = btOK;
    this.btPlus = btPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCalculatorKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so whoever adds the root later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCalculatorKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout root itself
    // rather than the parent; a given parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.content_calculator_key, parent, false);
    // Attachment is done here instead, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCalculatorKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first missing view in
    // this order; if bt0 to bt9 exist but btBackspace does not, id is R.id.btBackspace and later
    // keys are never searched.
    missingId: {
      id = R.id.bt0;
      // findChildViewById searches below rootView, and its result is assigned to the declared
      // widget type, so a view of another class under this id fails with ClassCastException.
      Button bt0 = ViewBindings.findChildViewById(rootView, id);
      if (bt0 == null) {
        break missingId;
      }

      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = ViewBindings.findChildViewById(rootView, id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = ViewBindings.findChildViewById(rootView, id);
      if (bt3 == null) {
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = ViewBindings.findChildViewById(rootView, id);
      if (bt4 == null) {
        break missingId;
      }

      id = R.id.bt5;
      Button bt5 = ViewBindings.findChildViewById(rootView, id);
      if (bt5 == null) {
        break missingId;
      }

      id = R.id.bt6;
      Button bt6 = ViewBindings.findChildViewById(rootView, id);
      if (bt6 == null) {
        break missingId;
      }

      id = R.id.bt7;
      Button bt7 = ViewBindings.findChildViewById(rootView, id);
      if (bt7 == null) {
        break missingId;
      }

      id = R.id.bt8;
      Button bt8 = ViewBindings.findChildViewById(rootView, id);
      if (bt8 == null) {
        break missingId;
      }

      id = R.id.bt9;
      Button bt9 = ViewBindings.findChildViewById(rootView, id);
      if (bt9 == null) {
        break missingId;
      }

      id = R.id.btBackspace;
      ImageButton btBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btBackspace == null) {
        break missingId;
      }

      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.btDecimal;
      Button btDecimal = ViewBindings.findChildViewById(rootView, id);
      if (btDecimal == null) {
        break missingId;
      }

      id = R.id.btDivide;
      ImageButton btDivide = ViewBindings.findChildViewById(rootView, id);
      if (btDivide == null) {
        break missingId;
      }

      id = R.id.btMinus;
      ImageButton btMinus = ViewBindings.findChildViewById(rootView, id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.btMultiply;
      ImageButton btMultiply = ViewBindings.findChildViewById(rootView, id);
      if (btMultiply == null) {
        break missingId;
      }

      id = R.id.btOK;
      Button btOK = ViewBindings.findChildViewById(rootView, id);
      if (btOK == null) {
        break missingId;
      }

      id = R.id.btPlus;
      ImageButton btPlus = ViewBindings.findChildViewById(rootView, id);
      if (btPlus == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new ContentCalculatorKeyBinding((LinearLayout) rootView, bt0, bt1, bt2, bt3, bt4, bt5,
          bt6, bt7, bt8, bt9, btBackspace, btClear, btDecimal, btDivide, btMinus, btMultiply, btOK,
          btPlus);
    }
    // getResourceName turns the integer id into the package:id/name form, for example one ending
    // in id/btBackspace, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
