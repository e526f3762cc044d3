/*
 * Gives typed access to the icon ImageView and three TextViews of layout item_tag_with_count,
 * whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind checks
 * each child by id and either throws naming the first one absent or returns an instance holding
 * all of them.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

public final class ItemTagWithCountBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from R.id.iv_suggestion_item_icon, so a search for this field's id needs the underscore
   * spelling, unlike the other ids here.
   */
  public final ImageView ivSuggestionItemIcon;

  public final TextView tvTagCount;

  public final TextView tvTagTitle;

  public final TextView tvUnit;

  private ItemTagWithCountBinding(final LinearLayout rootView,
      final ImageView ivSuggestionItemIcon, final TextView tvTagCount, final TextView tvTagTitle,
      final TextView tvUnit) {
    this.rootView = rootView;
    this.ivSuggestionItemIcon = ivSuggestionItemIcon;
    this.tvTagCount = tvTagCount;
    this.tvTagTitle = tvTagTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout; any other type fails the cast at the return after all four
   * lookups pass.
   */
  public static ItemTagWithCountBinding bind(final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_suggestion_item_icon;
      ImageView ivSuggestionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestionItemIcon == null) {
        break missingId;
      }

      id = R.id.tvTagCount;
      TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemTagWithCountBinding((LinearLayout) rootView, ivSuggestionItemIcon, tvTagCount,
          tvTagTitle, tvUnit);
    }
    // id names the lookup that failed, e.g. R.id.tvTagCount when the icon exists but the count
    // view does not.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTagWithCountBinding inflate(final LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params, so a
    // caller adding the view later supplies its own.
    return inflate(inflater, null, false);
  }

  public static ItemTagWithCountBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_tag_with_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
