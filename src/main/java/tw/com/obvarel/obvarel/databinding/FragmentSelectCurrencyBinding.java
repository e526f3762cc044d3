/*
 * Binds the fragment_select_currency layout to final fields: two lists, a toolbar, several
 * MaterialTextView fields for the selected entry and a flag image view. The inflate methods create
 * the tree and hand its root to bind, which finds each id in field order. bind returns an instance
 * only when every view is present and otherwise throws, naming the first missing id. Unlike the
 * other layouts here it binds no app bar, but its root must still be a ConstraintLayout.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.haipq.android.flagkit.FlagImageView;

import tw.com.obvarel.obvarel.R;

/**
 * Reachable only through bind, since the constructor is private, and every field is guaranteed
 * non-null afterwards.
 */
public final class FragmentSelectCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate RecyclerView instances, each found by its own id, so the two lists scroll and
   * update independently.
   */
  @NonNull
  public final RecyclerView alphabetIndexer;

  @NonNull
  public final RecyclerView currencyList;

  @NonNull
  public final MaterialTextView selectedAlphabet;

  @NonNull
  public final MaterialTextView selectedCurrencyID;

  /**
   * A FlagImageView from a third-party flag library; its class must match what the layout
   * declares, or the lookup's implicit cast fails.
   */
  @NonNull
  public final FlagImageView selectedCurrencyIcon;

  @NonNull
  public final MaterialTextView selectedCurrencyLabel;

  @NonNull
  public final MaterialTextView selectedCurrencyName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind supplies these by position, so parameter order must follow the field order.
   */
  private FragmentSelectCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alphabetIndexer, @NonNull RecyclerView currencyList,
      @NonNull MaterialTextView selectedAlphabet, @NonNull MaterialTextView selectedCurrencyID,
      @NonNull FlagImageView selectedCurrencyIcon, @NonNull MaterialTextView selectedCurrencyLabel,
      @NonNull MaterialTextView selectedCurrencyName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alphabetIndexer = alphabetIndexer;
    this.currencyList = currencyList;
    this.selectedAlphabet = selectedAlphabet;
    this.selectedCurrencyID = selectedCurrencyID;
    this.selectedCurrencyIcon = selectedCurrencyIcon;
    this.selectedCurrencyLabel = selectedCurrencyLabel;
    this.selectedCurrencyName = selectedCurrencyName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCurrencyBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // A missing view breaks out with id still set to it, and the shared path below builds the
    // message.
    missingId: {
      // Missing views are reported one at a time in this order: with alphabetIndexer and
      // currencyList present but selectedAlphabet absent, only selectedAlphabet appears in the
      // message.
      id = R.id.alphabetIndexer;
      RecyclerView alphabetIndexer = ViewBindings.findChildViewById(rootView, id);
      if (alphabetIndexer == null) {
        break missingId;
      }

      id = R.id.currencyList;
      RecyclerView currencyList = ViewBindings.findChildViewById(rootView, id);
      if (currencyList == null) {
        break missingId;
      }

      id = R.id.selectedAlphabet;
      MaterialTextView selectedAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (selectedAlphabet == null) {
        break missingId;
      }

      id = R.id.selectedCurrencyID;
      MaterialTextView selectedCurrencyID = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyID == null) {
        break missingId;
      }

      // A view under this id of a class other than FlagImageView fails the implicit cast with
      // ClassCastException, not the null check.
      id = R.id.selectedCurrencyIcon;
      FlagImageView selectedCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.selectedCurrencyLabel;
      MaterialTextView selectedCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.selectedCurrencyName;
      MaterialTextView selectedCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // children were found.
      return new FragmentSelectCurrencyBinding((ConstraintLayout) rootView, alphabetIndexer,
          currencyList, selectedAlphabet, selectedCurrencyID, selectedCurrencyIcon,
          selectedCurrencyLabel, selectedCurrencyName, toolbar);
    }
    // Converts the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
