/*
 * Binds a time-slot picker layout under a ConstraintLayout root. The views are a title, cancel and
 * confirm texts, two divider views and a list of slots. Inflate builds the tree and delegates to
 * bind, which resolves all six children in order. It yields a binding only if each one exists, and
 * otherwise throws an exception naming the first missing id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class FragmentAutoSyncTimeSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel and confirm views are MaterialTextView instances rather than buttons, so taps must
   * be handled with click listeners set on these fields.
   */
  @NonNull
  public final MaterialTextView cancel;

  @NonNull
  public final MaterialTextView confirm;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RecyclerView timeSlotsList;

  @NonNull
  public final MaterialTextView title;

  private FragmentAutoSyncTimeSlotBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView cancel, @NonNull final MaterialTextView confirm,
      @NonNull final View divider, @NonNull final View dividerBottom,
      @NonNull final RecyclerView timeSlotsList, @NonNull final MaterialTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.timeSlotsList = timeSlotsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSyncTimeSlotBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSyncTimeSlotBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated without attaching so that the returned view is the layout root that
    // bind expects. A true attachToParent requires a non-null parent, since the root is added to
    // it directly.
    final View root = inflater.inflate(R.layout.fragment_auto_sync_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSyncTimeSlotBinding bind(@NonNull final View rootView) {
    int id;
    // The block label lets any failed lookup jump past the constructor to the exception. The
    // variable id at that point identifies which child was missing.
    missingId: {
      id = R.id.cancel;
      final MaterialTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      final MaterialTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.timeSlotsList;
      final RecyclerView timeSlotsList = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsList == null) {
        break missingId;
      }

      // Title is looked up last, so a missing title is reported only when every earlier view was
      // found.
      id = R.id.title;
      final MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The six found views are passed in the same order as the constructor parameters.
      return new FragmentAutoSyncTimeSlotBinding((ConstraintLayout) rootView, cancel, confirm,
          divider, dividerBottom, timeSlotsList, title);
    }
    // Converts the numeric id left by the failed step into its full resource name, so the error
    // reads as a named view rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
