/*
 * Binds the left-side chat item: a ConstraintLayout root holding a guideline, a horizontal scroll
 * view, a LinearLayout group, a time label and a portrait view. bind looks up each child in turn
 * and either returns a full binding or throws with the resource name of the first one missing.
 * Both inflate overloads end in bind. The root is exposed twice, as rootView and as groupLayout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView;

/**
 * Holds the views of item_support_chat_left; the root itself is groupLayout.
 */
public final class ItemSupportChatLeftBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout groupLayout;

  public final Guideline guideline;

  public final LinearLayout llGroupLayout;

  public final HorizontalScrollView scrollView;

  public final TextView tvTime;

  public final CustomCircularBankView vPortrait;

  private ItemSupportChatLeftBinding(final ConstraintLayout rootView, final Guideline guideline,
      final LinearLayout llGroupLayout, final HorizontalScrollView scrollView, final TextView tvTime,
      final CustomCircularBankView vPortrait) {
    this.rootView = rootView;
    // groupLayout is not looked up: it is the same ConstraintLayout object as rootView, so changes
    // through either field act on one view.
    this.groupLayout = rootView;
    this.guideline = guideline;
    this.llGroupLayout = llGroupLayout;
    this.scrollView = scrollView;
    this.tvTime = tvTime;
    this.vPortrait = vPortrait;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSupportChatLeftBinding bind(final View rootView) {
    int id;
    // The order is guideline, llGroupLayout, scrollView, tvTime, vPortrait. id always names the
    // view being searched, so it holds the missing one when the block is left.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llGroupLayout;
      LinearLayout llGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vPortrait;
      CustomCircularBankView vPortrait = ViewBindings.findChildViewById(rootView, id);
      if (vPortrait == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and that same object becomes groupLayout.
      return new ItemSupportChatLeftBinding((ConstraintLayout) rootView, guideline, llGroupLayout,
          scrollView, tvTime, vPortrait);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSupportChatLeftBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSupportChatLeftBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated without attaching. When attachToParent is true it is added below, which
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_support_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
