/*
 * Holds typed references to the card editing views and the LinearLayout root. The inflate
 * overloads load fragment_edit_card and pass the result to bind. bind resolves all five ids one
 * after another and constructs the binding only if none is missing. No adapters, listeners or
 * initial values are set here; the code using the binding configures them through the public
 * fields, which stay fixed for the binding's lifetime.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_edit_card: the card image pager, the card association spinner, the
 * card name input and the toolbar with the finish item.
 */
public final class FragmentEditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner associationSpinner;

  /**
   * A Material TextInputLayout, the wrapper where hint and error state are shown; the typed text
   * is read from cardNameInputText.
   */
  @NonNull
  public final TextInputLayout cardNameInputLayout;

  /**
   * Looked up by its own id, independently of cardNameInputLayout, so both must be present for
   * bind to succeed.
   */
  @NonNull
  public final TextInputEditText cardNameInputText;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 cardPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; the only caller is bind, after every view has been found.
   */
  private FragmentEditCardBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner associationSpinner, @NonNull TextInputLayout cardNameInputLayout,
      @NonNull TextInputEditText cardNameInputText, @NonNull ViewPager2 cardPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.associationSpinner = associationSpinner;
    this.cardNameInputLayout = cardNameInputLayout;
    this.cardNameInputText = cardNameInputText;
    this.cardPager = cardPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation; it must be non-null if attachToParent is
   * true, because addView is then called on it.
   */
  @NonNull
  public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCardBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means the exception always names the lookup that failed. For
    // example, with cardPager absent, the spinner, layout and edit text pass and id ends as
    // R.id.cardPager, so toolbar is not checked.
    missingId: {
      id = R.id.associationSpinner;
      Spinner associationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (associationSpinner == null) {
        break missingId;
      }

      id = R.id.cardNameInputLayout;
      TextInputLayout cardNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNameInputLayout == null) {
        break missingId;
      }

      id = R.id.cardNameInputText;
      TextInputEditText cardNameInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameInputText == null) {
        break missingId;
      }

      id = R.id.cardPager;
      ViewPager2 cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a non-LinearLayout root surfaces as
      // ClassCastException once all five views exist.
      return new FragmentEditCardBinding((LinearLayout) rootView, associationSpinner,
          cardNameInputLayout, cardNameInputText, cardPager, toolbar);
    }
    // The resource name, of the form package:id/entry, replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
