/*
 * Binds a layout that consists only of a RecyclerView and exposes it under two names: getRoot and
 * recyclerView return the same view. Inflation passes through bind, which casts the root and does
 * no child lookup.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_add_reminder_list: the list of currencies a rate reminder can be
 * added for.
 */
public final class FragmentAddReminderListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Alias of rootView, so setting an adapter or layout manager through either field affects the
   * one list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAddReminderListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReminderListBinding bind(@NonNull View rootView) {
    // The root itself is the list, so there is no missing-id path. A root of another type throws a
    // ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentAddReminderListBinding((RecyclerView) rootView, recyclerView);
  }
}
