/*
 * Binds the item_profile_policy layout, a MaterialCardView holding a LinearLayout and a divider
 * view, to a binding object. inflate creates the view and passes it to bind, which requires both
 * children by ID and throws otherwise.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tw.com.obvarel.obvarel.R;

public final class ItemProfilePolicyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up by the itemPolicyLayout ID and assigned as LinearLayout, so another view type under
   * that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout itemPolicyLayout;

  @NonNull
  public final View itemProfilePolicyDivider;

  private ItemProfilePolicyBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout itemPolicyLayout, @NonNull View itemProfilePolicyDivider) {
    this.rootView = rootView;
    this.itemPolicyLayout = itemPolicyLayout;
    this.itemProfilePolicyDivider = itemProfilePolicyDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the card itself; parent, when
    // non-null, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_profile_policy, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePolicyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.itemPolicyLayout;
      LinearLayout itemPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPolicyLayout == null) {
        break missingId;
      }

      id = R.id.itemProfilePolicyDivider;
      View itemProfilePolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemProfilePolicyDivider == null) {
        break missingId;
      }

      return new ItemProfilePolicyBinding((MaterialCardView) rootView, itemPolicyLayout,
          itemProfilePolicyDivider);
    }
    // id holds R.id.itemPolicyLayout or R.id.itemProfilePolicyDivider, whichever lookup failed
    // first, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
