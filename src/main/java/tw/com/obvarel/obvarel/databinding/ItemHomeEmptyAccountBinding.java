/*
 * Wraps item_home_empty_account, a ConstraintLayout with a create-account button, an image and two
 * text views. bind looks up those four by id and passes them, with the root, to the constructor.
 * The root is passed twice, as rootView and as emptyView.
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

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class ItemHomeEmptyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateAccount;

  /**
   * Not a separate child: bind fills it with the root itself, so emptyView and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  private ItemHomeEmptyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateAccount, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView imgEmpty, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.emptyView = emptyView;
    this.imgEmpty = imgEmpty;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEmptyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEmptyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; the parent only provides layout params
    // until addView below.
    View root = inflater.inflate(R.layout.item_home_empty_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEmptyAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup that finds nothing breaks out with id naming it, and the first such id is the
    // one reported.
    missingId: {
      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      // emptyView is the root itself, so no lookup is done and id is not updated here. A root that
      // is not a ConstraintLayout throws ClassCastException at this line, before imgEmpty is
      // looked up.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new ItemHomeEmptyAccountBinding((ConstraintLayout) rootView, btnCreateAccount,
          emptyView, imgEmpty, tvDesc1, tvDesc2);
    }
    // Reports the resource name of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
