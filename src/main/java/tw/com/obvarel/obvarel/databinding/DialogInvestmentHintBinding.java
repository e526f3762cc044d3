/*
 * Binds R.layout.dialog_investment_hint, a ConstraintLayout with a title, content, note and
 * confirm TextView. bind checks btnConfirm, tvContent, tvHintTitle and tvNote by id, but
 * dialogLayout is not looked up: it is the root itself, so dialogLayout and getRoot() refer to the
 * same object. A missing child aborts with a NullPointerException naming its id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class DialogInvestmentHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView despite the btn prefix, and this class sets no click listener on it.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * The same instance as rootView, so changing one changes the other.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvNote;

  private DialogInvestmentHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView tvContent, @NonNull TextView tvHintTitle, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogLayout = dialogLayout;
    this.tvContent = tvContent;
    this.tvHintTitle = tvHintTitle;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvestmentHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvestmentHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_investment_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvestmentHintBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the one not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup here, because the root itself is taken by casting; a root that is not a
      // ConstraintLayout throws ClassCastException at this line, before tvContent is checked.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new DialogInvestmentHintBinding((ConstraintLayout) rootView, btnConfirm, dialogLayout,
          tvContent, tvHintTitle, tvNote);
    }
    // If, say, tvNote were the one absent, id would be R.id.tvNote and the message would end in
    // id/tvNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
