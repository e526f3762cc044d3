/*
 * Wraps item_bank_setting: a ConstraintLayout root holding two Guidelines, a
 * CustomCircularBankView and three TextViews. inflate builds the tree and passes it to bind. bind
 * resolves the six ids in order and creates the object only when every lookup succeeds, so all
 * public fields are non-null. The first missing child ends binding with a NullPointerException
 * carrying that child's resource name.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

public final class ItemBankSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are required like any other child, so removing glEnd or glStart from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A view with this id must be a CustomCircularBankView or a subclass, because bind assigns the
   * lookup result directly to this type.
   */
  @NonNull
  public final CustomCircularBankView ivLogo;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSync;

  /**
   * Private, so only bind creates instances, and only after all six views were found.
   */
  private ItemBankSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull CustomCircularBankView ivLogo, @NonNull TextView tvIID,
      @NonNull TextView tvName, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivLogo = ivLogo;
    this.tvIID = tvIID;
    this.tvName = tvName;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. Attachment happens only via addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemBankSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is glEnd, glStart, ivLogo, tvIID, tvName, tvSync; the first null ends the block and
    // skips later lookups.
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      CustomCircularBankView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvIID;
      TextView tvIID = ViewBindings.findChildViewById(rootView, id);
      if (tvIID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ItemBankSettingBinding((ConstraintLayout) rootView, glEnd, glStart, ivLogo, tvIID,
          tvName, tvSync);
    }
    // Example: if both Guidelines and ivLogo resolve but tvIID is missing, id holds R.id.tvIID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
