/*
 * Binds the views of the apply_reason_dialog_fragment layout to typed fields. inflate builds the
 * layout and hands the root to bind, which finds each required child by id and throws a
 * NullPointerException naming the first one missing. The root must be a ConstraintLayout and is
 * exposed both through getRoot and as the container field.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

@SuppressWarnings("unused")
public final class ApplyReasonDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView close;

  /**
   * The same object as the root: bind assigns it from rootView rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText otherUsageText;

  @NonNull
  public final MaterialTextView send;

  /**
   * A ConstraintLayout helper that arranges the views it references; it is a View, so bind looks
   * it up like any other child.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final MaterialTextView title;

  private ApplyReasonDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView close, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView content, @NonNull ConstraintLayout contentContainer,
      @NonNull View divider, @NonNull TextInputEditText otherUsageText,
      @NonNull MaterialTextView send, @NonNull Flow tagFlow, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.content = content;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.otherUsageText = otherUsageText;
    this.send = send;
    this.tagFlow = tagFlow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyReasonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyReasonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout's own root is returned; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.apply_reason_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyReasonDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      // close is checked first; if it is missing, the exception names it before the root's type is
      // ever checked.
      ShapeableImageView close = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root directly, since the lookup searches only beneath it. A root that is
      // not a ConstraintLayout throws ClassCastException here, and only after close has been
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      MaterialTextView content = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.otherUsageText;
      TextInputEditText otherUsageText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (otherUsageText == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialTextView send = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      Flow tagFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills both the root and the container parameters, so getRoot and container refer
      // to the same view.
      return new ApplyReasonDialogFragmentBinding((ConstraintLayout) rootView, close, container,
          content, contentContainer, divider, otherUsageText, send, tagFlow, title);
    }
    // id still holds the last id assigned before the break, which is the first required view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
