/*
 * Binds the fragment_credit_card_bill layout, whose root is a NestedScrollView, to two nested card
 * bindings. bind finds the child views with ids cvMega and cvNormal, wraps each one with its own
 * binding class and passes both to the private constructor. If either id is missing, it throws a
 * NullPointerException naming that id.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.com.obvarel.obvarel.R;

/**
 * Exposes no direct child views, only the two nested bindings and the root.
 */
public final class FragmentCreditCardBillBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemCreditCardCardviewMegabankBinding cvMega;

  @NonNull
  public final ItemCreditCardCardviewBinding cvNormal;

  private FragmentCreditCardBillBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemCreditCardCardviewMegabankBinding cvMega,
      @NonNull ItemCreditCardCardviewBinding cvNormal) {
    this.rootView = rootView;
    this.cvMega = cvMega;
    this.cvNormal = cvNormal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; when attachToParent
    // is true, it is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_credit_card_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardBillBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.cvMega;
      View cvMega = ViewBindings.findChildViewById(rootView, id);
      if (cvMega == null) {
        break missingId;
      }
      // cvMega is bound with ItemCreditCardCardviewMegabankBinding and cvNormal with
      // ItemCreditCardCardviewBinding; the two binding types are different classes and cannot be
      // swapped.
      ItemCreditCardCardviewMegabankBinding binding_cvMega = ItemCreditCardCardviewMegabankBinding.bind(cvMega);

      id = R.id.cvNormal;
      View cvNormal = ViewBindings.findChildViewById(rootView, id);
      if (cvNormal == null) {
        break missingId;
      }
      ItemCreditCardCardviewBinding binding_cvNormal = ItemCreditCardCardviewBinding.bind(cvNormal);

      // The cast requires the layout root to be a NestedScrollView, the same type that getRoot
      // returns.
      return new FragmentCreditCardBillBinding((NestedScrollView) rootView, binding_cvMega,
          binding_cvNormal);
    }
    // id is the last id tried, cvMega or cvNormal, so the message names whichever of the two was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
