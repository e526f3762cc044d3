/*
 * Binds the pop_exchange_rate_notice layout, whose whole content is a single TextView root with no
 * child views to look up. inflate creates the TextView, and bind only checks it for null and casts
 * it.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tw.com.obvarel.obvarel.R;

/**
 * View binding for the {@code pop_exchange_rate_notice} layout.
 */
@SuppressWarnings("unused")
public final class PopExchangeRateNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopExchangeRateNoticeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExchangeRateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where the TextView is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExchangeRateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_exchange_rate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExchangeRateNoticeBinding bind(@NonNull View rootView) {
    // bind has no child lookups that could fail, so this explicit check is what rejects a null
    // root, with a NullPointerException carrying the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with a ClassCastException.
    return new PopExchangeRateNoticeBinding((TextView) rootView);
  }
}
