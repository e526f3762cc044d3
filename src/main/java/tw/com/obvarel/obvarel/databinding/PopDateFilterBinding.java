/*
 * Binds the pop_date_filter layout, a ConstraintLayout root holding four TextViews for the custom,
 * month, week and year filters. inflate builds the view tree and delegates to bind. bind resolves
 * the four children by id and throws a NullPointerException naming the first one that is absent;
 * otherwise every field is non-null.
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

/**
 * View binding for the {@code pop_date_filter} layout.
 */
@SuppressWarnings("unused")
public final class PopDateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterCustom;

  @NonNull
  public final TextView filterMonth;

  @NonNull
  public final TextView filterWeek;

  @NonNull
  public final TextView filterYear;

  private PopDateFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filterCustom,
      @NonNull TextView filterMonth, @NonNull TextView filterWeek, @NonNull TextView filterYear) {
    this.rootView = rootView;
    this.filterCustom = filterCustom;
    this.filterMonth = filterMonth;
    this.filterWeek = filterWeek;
    this.filterYear = filterYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added explicitly
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateFilterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the failure message can name the view that was missing.
    int id;
    missingId: {
      id = R.id.filterCustom;
      TextView filterCustom = ViewBindings.findChildViewById(rootView, id);
      // A miss jumps past the return to the throw. Because lookups go custom, month, week, year, a
      // layout lacking both filterWeek and filterYear reports filterWeek.
      if (filterCustom == null) {
        break missingId;
      }

      id = R.id.filterMonth;
      TextView filterMonth = ViewBindings.findChildViewById(rootView, id);
      if (filterMonth == null) {
        break missingId;
      }

      id = R.id.filterWeek;
      TextView filterWeek = ViewBindings.findChildViewById(rootView, id);
      if (filterWeek == null) {
        break missingId;
      }

      id = R.id.filterYear;
      TextView filterYear = ViewBindings.findChildViewById(rootView, id);
      if (filterYear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopDateFilterBinding((ConstraintLayout) rootView, filterCustom, filterMonth,
          filterWeek, filterYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
