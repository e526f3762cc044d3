/*
 * Holds typed references to the views of the item_account_setting_input layout, which are an edit
 * field and the input layout around it. An inflate call builds the view tree from that layout and
 * passes its root to bind. bind looks up each child by id and stores it in a final field. Callers
 * either inflate a new row or bind a root they already have, then use the public fields for the
 * children and getRoot for the whole row.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class ItemAccountSettingInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edInput;

  @NonNull
  public final TextInputLayout tilID;

  private ItemAccountSettingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edInput, @NonNull TextInputLayout tilID) {
    this.rootView = rootView;
    this.edInput = edInput;
    this.tilID = tilID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSettingInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSettingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // parameters; the row is added by hand just below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_setting_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSettingInputBinding bind(@NonNull View rootView) {
    // Breaks out to the error with the id of the first missing view.
    int id;
    // id always keeps the last id tried, so after a break it names the failing lookup: with
    // edInput found but tilID absent, the message names tilID.
    missingId: {
      id = R.id.edInput;
      TextInputEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.tilID;
      TextInputLayout tilID = ViewBindings.findChildViewById(rootView, id);
      if (tilID == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ItemAccountSettingInputBinding((ConstraintLayout) rootView, edInput, tilID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
