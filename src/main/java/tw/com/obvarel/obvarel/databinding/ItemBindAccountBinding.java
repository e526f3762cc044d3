/*
 * Wraps the item_bind_account layout so callers reach its four child views through final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which resolves each child by id in a fixed order and then constructs the instance. The
 * root must be a ConstraintLayout, because bind casts it. A missing child stops binding with a
 * NullPointerException that names that id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvIID;

  @NonNull
  public final TextView tvName;

  private ItemBindAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glStart,
      @NonNull ImageView ivCheck, @NonNull TextView tvIID, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.glStart = glStart;
    this.ivCheck = ivCheck;
    this.tvIID = tvIID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout attributes against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets parent supply layout params without attaching
    // twice. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      // The cast runs only after every child is found, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ItemBindAccountBinding((ConstraintLayout) rootView, glStart, ivCheck, tvIID,
          tvName);
    }
    // id still holds the value set just before the failing lookup. For example, if glStart and
    // ivCheck are found but tvIID is not, id equals R.id.tvIID here, the message names tvIID, and
    // tvName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
