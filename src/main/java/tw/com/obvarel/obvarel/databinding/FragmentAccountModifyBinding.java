/*
 * Binds the fragment_account_modify layout to twenty-two public final fields: an app bar and
 * toolbar, three TextInputLayouts, three TextInputEditTexts, three ImageViews, two
 * MaterialCardViews and nine TextViews under a ConstraintLayout root. inflate inflates the root
 * and passes it to bind, which resolves every field by its id in declaration order and only then
 * calls the private constructor. Any id the layout lacks stops binding at that point with a
 * NullPointerException naming it, so a partially filled instance is never created.
 */
package tw.com.obvarel.obvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tw.com.obvarel.obvarel.R;

public final class FragmentAccountModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * etCode, etId and etPassword are each found independently by id. The binding does not link them
   * to tilCode, tilId or tilPassword.
   */
  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etId;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView ivAssetManage;

  @NonNull
  public final ImageView ivBankSecurity;

  /**
   * Searched after ivBankSecurity, so a layout lacking both reports ivBankSecurity.
   */
  @NonNull
  public final ImageView ivTWCA;

  /**
   * Both card views are required. A layout that leaves either out makes bind throw rather than
   * leaving the field null.
   */
  @NonNull
  public final MaterialCardView mcNotice;

  @NonNull
  public final MaterialCardView mcvSecurity;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilId;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * toolBar is looked up separately from appBar, so the binding holds both references regardless
   * of how they are nested in the layout.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAssetManage;

  @NonNull
  public final TextView tvAssetManageMsg;

  @NonNull
  public final TextView tvBankSecurity;

  @NonNull
  public final TextView tvBankSecurityMsg;

  @NonNull
  public final TextView tvBankUrl;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvQnA;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes all twenty-two views plus the root in field order. Being private, it is reached only
   * from bind, after every argument has passed its null check.
   */
  private FragmentAccountModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etId, @NonNull TextInputEditText etPassword,
      @NonNull ImageView ivAssetManage, @NonNull ImageView ivBankSecurity,
      @NonNull ImageView ivTWCA, @NonNull MaterialCardView mcNotice,
      @NonNull MaterialCardView mcvSecurity, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilId, @NonNull TextInputLayout tilPassword,
      @NonNull Toolbar toolBar, @NonNull TextView tvAssetManage,
      @NonNull TextView tvAssetManageMsg, @NonNull TextView tvBankSecurity,
      @NonNull TextView tvBankSecurityMsg, @NonNull TextView tvBankUrl, @NonNull TextView tvMore,
      @NonNull TextView tvNotice, @NonNull TextView tvQnA, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etCode = etCode;
    this.etId = etId;
    this.etPassword = etPassword;
    this.ivAssetManage = ivAssetManage;
    this.ivBankSecurity = ivBankSecurity;
    this.ivTWCA = ivTWCA;
    this.mcNotice = mcNotice;
    this.mcvSecurity = mcvSecurity;
    this.tilCode = tilCode;
    this.tilId = tilId;
    this.tilPassword = tilPassword;
    this.toolBar = toolBar;
    this.tvAssetManage = tvAssetManage;
    this.tvAssetManageMsg = tvAssetManageMsg;
    this.tvBankSecurity = tvBankSecurity;
    this.tvBankSecurityMsg = tvBankSecurityMsg;
    this.tvBankUrl = tvBankUrl;
    this.tvMore = tvMore;
    this.tvNotice = tvNotice;
    this.tvQnA = tvQnA;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_account_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountModifyBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each of the twenty-two lookups, so on a break it holds exactly the
    // id being searched. For example, if only tvQnA is missing, the first twenty lookups succeed
    // and id equals R.id.tvQnA.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etId;
      TextInputEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivAssetManage;
      ImageView ivAssetManage = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetManage == null) {
        break missingId;
      }

      id = R.id.ivBankSecurity;
      ImageView ivBankSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivBankSecurity == null) {
        break missingId;
      }

      id = R.id.ivTWCA;
      ImageView ivTWCA = ViewBindings.findChildViewById(rootView, id);
      if (ivTWCA == null) {
        break missingId;
      }

      id = R.id.mcNotice;
      MaterialCardView mcNotice = ViewBindings.findChildViewById(rootView, id);
      if (mcNotice == null) {
        break missingId;
      }

      id = R.id.mcvSecurity;
      MaterialCardView mcvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (mcvSecurity == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tilId;
      TextInputLayout tilId = ViewBindings.findChildViewById(rootView, id);
      if (tilId == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvAssetManage;
      TextView tvAssetManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetManage == null) {
        break missingId;
      }

      id = R.id.tvAssetManageMsg;
      TextView tvAssetManageMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetManageMsg == null) {
        break missingId;
      }

      id = R.id.tvBankSecurity;
      TextView tvBankSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSecurity == null) {
        break missingId;
      }

      id = R.id.tvBankSecurityMsg;
      TextView tvBankSecurityMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBankSecurityMsg == null) {
        break missingId;
      }

      id = R.id.tvBankUrl;
      TextView tvBankUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBankUrl == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvQnA;
      TextView tvQnA = ViewBindings.findChildViewById(rootView, id);
      if (tvQnA == null) {
        break missingId;
      }

      // tvTitle is the last lookup, and passing it lets the block fall through to the constructor
      // call.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Because many parameters
      // share a type, a swapped pair would still compile and bind the wrong views.
      return new FragmentAccountModifyBinding((ConstraintLayout) rootView, appBar, etCode, etId,
          etPassword, ivAssetManage, ivBankSecurity, ivTWCA, mcNotice, mcvSecurity, tilCode, tilId,
          tilPassword, toolBar, tvAssetManage, tvAssetManageMsg, tvBankSecurity, tvBankSecurityMsg,
          tvBankUrl, tvMore, tvNotice, tvQnA, tvTitle);
    }
    // Converts the failed id into its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
