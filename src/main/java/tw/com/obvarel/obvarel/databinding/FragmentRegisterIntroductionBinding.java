/*
 * Binds the eight views of the fragment_register_introduction layout beneath a ConstraintLayout
 * root: two buttons, an image switcher, title and content text switchers, a WormDotsIndicator, a
 * text label and a plain divider view. inflate builds the tree and forwards it to bind. bind finds
 * each child by id in field order and returns a binding only when all eight are present; otherwise
 * it throws a NullPointerException naming the first absent id. The fields then point straight into
 * that tree, so callers read views without further lookups.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;
import tw.com.obvarel.obvarel.ui.custom.WormDotsIndicator;

public final class FragmentRegisterIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChangeMode;

  @NonNull
  public final MaterialButton btnRegisterBegin;

  @NonNull
  public final TextSwitcher contentSwitcher;

  /**
   * Typed as plain View, so code using it gets only the base View methods unless it casts.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  /**
   * The lookup below casts to this widget type, so the layout must place a WormDotsIndicator under
   * this id.
   */
  @NonNull
  public final WormDotsIndicator indicator;

  @NonNull
  public final TextView orLab;

  @NonNull
  public final TextSwitcher titleSwitcher;

  private FragmentRegisterIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChangeMode, @NonNull MaterialButton btnRegisterBegin,
      @NonNull TextSwitcher contentSwitcher, @NonNull View divider,
      @NonNull ImageSwitcher imageSwitcher, @NonNull WormDotsIndicator indicator,
      @NonNull TextView orLab, @NonNull TextSwitcher titleSwitcher) {
    this.rootView = rootView;
    this.btnChangeMode = btnChangeMode;
    this.btnRegisterBegin = btnRegisterBegin;
    this.contentSwitcher = contentSwitcher;
    this.divider = divider;
    this.imageSwitcher = imageSwitcher;
    this.indicator = indicator;
    this.orLab = orLab;
    this.titleSwitcher = titleSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly, so the view handed to bind is always the layout root.
    // The optional attach happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChangeMode;
      MaterialButton btnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMode == null) {
        break missingId;
      }

      id = R.id.btnRegisterBegin;
      MaterialButton btnRegisterBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterBegin == null) {
        break missingId;
      }

      id = R.id.contentSwitcher;
      TextSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, any view carrying this id passes the type check; only its
      // absence can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.indicator;
      // If the view with this id is not a WormDotsIndicator, the implicit cast throws
      // ClassCastException instead of the missing-view exception.
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.orLab;
      TextView orLab = ViewBindings.findChildViewById(rootView, id);
      if (orLab == null) {
        break missingId;
      }

      id = R.id.titleSwitcher;
      TextSwitcher titleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (titleSwitcher == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root itself is cast to ConstraintLayout, which fails with
      // ClassCastException for any other root type.
      return new FragmentRegisterIntroductionBinding((ConstraintLayout) rootView, btnChangeMode,
          btnRegisterBegin, contentSwitcher, divider, imageSwitcher, indicator, orLab,
          titleSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
