/*
 * Binds fragment_exchange_rate, whose root is itself a RecyclerView. The single public field
 * exchangeRateRV and getRoot therefore return the same object.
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

public final class FragmentExchangeRateBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView exchangeRateRV;

  private FragmentExchangeRateBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView exchangeRateRV) {
    this.rootView = rootView;
    this.exchangeRateRV = exchangeRateRV;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RecyclerView itself, not the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRateBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is what rejects a null root. A cast of
    // null would otherwise pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself. A root of any other class fails this cast with
    // ClassCastException.
    RecyclerView exchangeRateRV = (RecyclerView) rootView;

    return new FragmentExchangeRateBinding((RecyclerView) rootView, exchangeRateRV);
  }
}
