/*
 * Binds fragment_user_info. After inflation, bind looks up ten required children below the root
 * ConstraintLayout in a fixed order and throws a NullPointerException naming the first absent id.
 * Three of them, userID, userMail and userPhone, are included rows. Each is wrapped by
 * ItemSettingBinding.bind as soon as it is found, so callers reach the rows' inner views through
 * those nested bindings. The guidelines, toolbar and text views are held as plain typed references
 * next to them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView descIDPros;

  @NonNull
  public final TextView descMBRemind;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRemindMessage;

  @NonNull
  public final ItemSettingBinding userID;

  @NonNull
  public final ItemSettingBinding userMail;

  @NonNull
  public final ItemSettingBinding userPhone;

  private FragmentUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView descIDPros, @NonNull TextView descMBRemind,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull Toolbar toolbar,
      @NonNull TextView tvRemindMessage, @NonNull ItemSettingBinding userID,
      @NonNull ItemSettingBinding userMail, @NonNull ItemSettingBinding userPhone) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.descIDPros = descIDPros;
    this.descMBRemind = descMBRemind;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.toolbar = toolbar;
    this.tvRemindMessage = tvRemindMessage;
    this.userID = userID;
    this.userMail = userMail;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to addView below, while a non-null parent still shapes the layout
    // params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A run that succeeds returns from inside this block and never reaches the throw below. Any
    // miss leaves the block with id naming that view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.descIDPros;
      TextView descIDPros = ViewBindings.findChildViewById(rootView, id);
      if (descIDPros == null) {
        break missingId;
      }

      id = R.id.descMBRemind;
      TextView descMBRemind = ViewBindings.findChildViewById(rootView, id);
      if (descMBRemind == null) {
        break missingId;
      }

      id = R.id.glEnd;
      // The generic result is cast on assignment, so a view with the right id but the wrong class
      // fails with ClassCastException, not with the missing-id message.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRemindMessage;
      TextView tvRemindMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMessage == null) {
        break missingId;
      }

      id = R.id.userID;
      View userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. If userMail is then missing, this
      // userID binding has already been made but is dropped when the exception is thrown.
      ItemSettingBinding binding_userID = ItemSettingBinding.bind(userID);

      id = R.id.userMail;
      View userMail = ViewBindings.findChildViewById(rootView, id);
      if (userMail == null) {
        break missingId;
      }
      ItemSettingBinding binding_userMail = ItemSettingBinding.bind(userMail);

      id = R.id.userPhone;
      View userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }
      ItemSettingBinding binding_userPhone = ItemSettingBinding.bind(userPhone);

      return new FragmentUserInfoBinding((ConstraintLayout) rootView, appbar, descIDPros,
          descMBRemind, glEnd, glStart, toolbar, tvRemindMessage, binding_userID, binding_userMail,
          binding_userPhone);
    }
    // When only the phone row is absent, every earlier lookup passes and the message ends in
    // id/userPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
