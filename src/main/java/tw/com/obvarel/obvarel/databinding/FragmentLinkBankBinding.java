/*
 * Holds typed references to the views of the fragment_link_bank layout so screen code can reach
 * them without repeated lookups. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind resolves the fields in a fixed order.
 * It either returns a fully filled instance or throws, so no field is ever left null.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tw.com.obvarel.obvarel.R;

public final class FragmentLinkBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSyncBankBack;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final Group goSyncGroup;

  @NonNull
  public final ProgressBar goSyncProgress;

  @NonNull
  public final Guideline imageGuide;

  @NonNull
  public final ImageView imgBankLogo;

  @NonNull
  public final TextView tvGoSyncProgressInfo;

  /**
   * The stubs are held as they are found. Inflating a ViewStub removes it from the tree and puts
   * the inflated content in its place, so after that this reference no longer points at anything
   * shown.
   */
  @NonNull
  public final ViewStub vFailed;

  @NonNull
  public final ViewStub vLoading;

  @NonNull
  public final ViewStub vSuccess;

  private FragmentLinkBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSyncBankBack, @NonNull ConstraintLayout clLayout,
      @NonNull Group goSyncGroup, @NonNull ProgressBar goSyncProgress,
      @NonNull Guideline imageGuide, @NonNull ImageView imgBankLogo,
      @NonNull TextView tvGoSyncProgressInfo, @NonNull ViewStub vFailed,
      @NonNull ViewStub vLoading, @NonNull ViewStub vSuccess) {
    this.rootView = rootView;
    this.btnSyncBankBack = btnSyncBankBack;
    this.clLayout = clLayout;
    this.goSyncGroup = goSyncGroup;
    this.goSyncProgress = goSyncProgress;
    this.imageGuide = imageGuide;
    this.imgBankLogo = imgBankLogo;
    this.tvGoSyncProgressInfo = tvGoSyncProgressInfo;
    this.vFailed = vFailed;
    this.vLoading = vLoading;
    this.vSuccess = vSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return parent instead of the layout's own root. Passing parent still gives the root layout
    // params suited to that container.
    View root = inflater.inflate(R.layout.fragment_link_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkBankBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block past
    // the constructor. If vLoading were absent, id would still hold R.id.vLoading at the throw
    // below, and vSuccess would not be looked up at all.
    missingId: {
      id = R.id.btnSyncBankBack;
      MaterialButton btnSyncBankBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncBankBack == null) {
        break missingId;
      }

      // clLayout is the root view itself, cast rather than searched, so it and getRoot return the
      // same object. A root of another type throws ClassCastException here.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.goSyncGroup;
      Group goSyncGroup = ViewBindings.findChildViewById(rootView, id);
      if (goSyncGroup == null) {
        break missingId;
      }

      id = R.id.goSyncProgress;
      ProgressBar goSyncProgress = ViewBindings.findChildViewById(rootView, id);
      if (goSyncProgress == null) {
        break missingId;
      }

      id = R.id.imageGuide;
      Guideline imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.imgBankLogo;
      ImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBankLogo == null) {
        break missingId;
      }

      id = R.id.tvGoSyncProgressInfo;
      TextView tvGoSyncProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSyncProgressInfo == null) {
        break missingId;
      }

      id = R.id.vFailed;
      ViewStub vFailed = ViewBindings.findChildViewById(rootView, id);
      if (vFailed == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ViewStub vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vSuccess;
      ViewStub vSuccess = ViewBindings.findChildViewById(rootView, id);
      if (vSuccess == null) {
        break missingId;
      }

      return new FragmentLinkBankBinding((ConstraintLayout) rootView, btnSyncBankBack, clLayout,
          goSyncGroup, goSyncProgress, imageGuide, imgBankLogo, tvGoSyncProgressInfo, vFailed,
          vLoading, vSuccess);
    }
    // getResourceName turns the stored id into its package-qualified resource name, so the message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
