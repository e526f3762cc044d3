/*
 * Binds a dialog's constraint layout to typed fields: four images, four text views and a divider.
 * inflate inflates R.layout.view_security_dialog and passes the root to bind. bind takes clLayout
 * from the root itself and resolves the other nine children by id in a fixed order. The first
 * child not found ends bind with a NullPointerException carrying its resource name; otherwise all
 * ten public fields are set.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ViewSecurityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * Declared as plain View, so the lookup accepts any widget under this id.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final ImageView imgIso;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvIso;

  @NonNull
  public final TextView tvQuestion;

  private ViewSecurityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull View divide, @NonNull ImageView imgBack,
      @NonNull ImageView imgCloud, @NonNull ImageView imgFolder, @NonNull ImageView imgIso,
      @NonNull TextView tvCloud, @NonNull TextView tvFolder, @NonNull TextView tvIso,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.divide = divide;
    this.imgBack = imgBack;
    this.imgCloud = imgCloud;
    this.imgFolder = imgFolder;
    this.imgIso = imgIso;
    this.tvCloud = tvCloud;
    this.tvFolder = tvFolder;
    this.tvIso = tvIso;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is what bind receives.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_security_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order from divide to tvQuestion. If, say, imgCloud and tvIso
   * are both absent, only imgCloud is named.
   */
  @NonNull
  public static ViewSecurityDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCloud;
      ImageView imgCloud = ViewBindings.findChildViewById(rootView, id);
      if (imgCloud == null) {
        break missingId;
      }

      id = R.id.imgFolder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.imgIso;
      ImageView imgIso = ViewBindings.findChildViewById(rootView, id);
      if (imgIso == null) {
        break missingId;
      }

      id = R.id.tvCloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvIso;
      TextView tvIso = ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside clLayout; both arguments are the same
      // view.
      return new ViewSecurityDialogBinding((ConstraintLayout) rootView, clLayout, divide, imgBack,
          imgCloud, imgFolder, imgIso, tvCloud, tvFolder, tvIso, tvQuestion);
    }
    // getResourceName yields package:type/entry, for example
    // "tw.com.obvarel.obvarel:id/imgIso".
    String missingId = rootView.getResources().getResourceName(id);
    // id here is whichever id was assigned just before the break, never one of the ids still
    // unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
