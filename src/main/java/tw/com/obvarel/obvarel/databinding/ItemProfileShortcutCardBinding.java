/*
 * Binds the profile shortcut card layout, whose root is a MaterialCardView, to typed fields for
 * its guideline, icon, title, content and status views. Inflate builds the view tree and hands its
 * root to bind. Bind resolves each child in a fixed order and either returns a fully populated
 * binding or throws, naming the first absent id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import tw.com.obvarel.obvarel.R;

public final class ItemProfileShortcutCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView clFinancial;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView profileCardContent;

  @NonNull
  public final ImageView profileCardIcon;

  @NonNull
  public final MaterialTextView profileCardStatus;

  @NonNull
  public final TextView profileCardTitle;

  private ItemProfileShortcutCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView clFinancial, @NonNull Guideline guideline,
      @NonNull TextView profileCardContent, @NonNull ImageView profileCardIcon,
      @NonNull MaterialTextView profileCardStatus, @NonNull TextView profileCardTitle) {
    this.rootView = rootView;
    this.clFinancial = clFinancial;
    this.guideline = guideline;
    this.profileCardContent = profileCardContent;
    this.profileCardIcon = profileCardIcon;
    this.profileCardStatus = profileCardStatus;
    this.profileCardTitle = profileCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileShortcutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileShortcutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_profile_shortcut_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileShortcutCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the failing id. For example, if
    // guideline and content are found but the icon is missing, id equals R.id.profileCardIcon and
    // the message names it.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      MaterialCardView clFinancial = (MaterialCardView) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.profileCardContent;
      TextView profileCardContent = ViewBindings.findChildViewById(rootView, id);
      if (profileCardContent == null) {
        break missingId;
      }

      id = R.id.profileCardIcon;
      ImageView profileCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCardIcon == null) {
        break missingId;
      }

      id = R.id.profileCardStatus;
      MaterialTextView profileCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileCardStatus == null) {
        break missingId;
      }

      id = R.id.profileCardTitle;
      TextView profileCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileCardTitle == null) {
        break missingId;
      }

      return new ItemProfileShortcutCardBinding((MaterialCardView) rootView, clFinancial, guideline,
          profileCardContent, profileCardIcon, profileCardStatus, profileCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
