/*
 * Binds the consent page: a WebView, a checkbox and a next button under a LinearLayout root. Both
 * inflate overloads hand the tree to bind, which looks up btnNext, checkbox and webView in that
 * order and stops at the first one missing. The constructor receives only views that bind has
 * found, so the three fields are non-null and callers can attach listeners without null checks.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

/**
 * Binds R.layout.fragment_agree_auth_sync: the authorization terms page, the consent box and
 * the next button, which starts disabled until the box is ticked.
 */
public final class FragmentAgreeAuthSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final WebView webView;

  private FragmentAgreeAuthSyncBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CheckBox checkbox, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreeAuthSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreeAuthSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating with false keeps the inflater from
    // adding the root itself, and the branch below does the adding instead, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.fragment_agree_auth_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreeAuthSyncBinding bind(@NonNull View rootView) {
    int id;
    // If checkbox is absent, id is R.id.checkbox at the break. The thrown message then carries
    // that resource's full name in the form package:id/checkbox, and webView is never searched.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all three views are found. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentAgreeAuthSyncBinding((LinearLayout) rootView, btnNext, checkbox, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
