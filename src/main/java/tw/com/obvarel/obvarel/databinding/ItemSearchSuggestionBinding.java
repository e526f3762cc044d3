/*
 * Binds a search-suggestion row with an icon and a title inside a FrameLayout root. Either inflate
 * path ends in bind, which needs both children before it builds the binding.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSuggestionItemIcon;

  @NonNull
  public final TextView tvSuggestionItemTitle;

  private ItemSearchSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSuggestionItemIcon, @NonNull TextView tvSuggestionItemTitle) {
    this.rootView = rootView;
    this.ivSuggestionItemIcon = ivSuggestionItemIcon;
    this.tvSuggestionItemTitle = tvSuggestionItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the FrameLayout root layout params suited to
    // parent while keeping it detached. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ids here are snake_case, iv_suggestion_item_icon and
      // tv_suggestion_item_title, while the fields are camelCase. Code that looks up these views
      // must use the R.id names.
      id = R.id.iv_suggestion_item_icon;
      // findChildViewById searches only the views beneath rootView. An icon id placed on the root
      // itself would not be found here and would trigger the exception.
      ImageView ivSuggestionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestionItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_item_title;
      TextView tvSuggestionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionItemTitle == null) {
        break missingId;
      }

      return new ItemSearchSuggestionBinding((FrameLayout) rootView, ivSuggestionItemIcon,
          tvSuggestionItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
