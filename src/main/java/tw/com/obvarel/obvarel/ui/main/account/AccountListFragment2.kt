/*
 * Shows the user's linked accounts and their assets as one scrolling list, and turns taps on it
 * into navigation, clipboard copies and sync requests. The fragment shares AccountViewModel with
 * its parent fragment. refreshAccounts asks the view model to load, an account-asset response
 * triggers loadAccountList, and the resulting ListItem list goes to AccountListAdapter, which
 * picks a row layout by each item's class. Row taps come back through the Listener interface to
 * AccountActionListener, while sync taps call the view model directly. A sync message posts an
 * UPDATE request to the shared StateHolder, and this fragment's observer of StateHolder then
 * reloads the assets.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.textColor
import app.vo.AccountEmptyVO
import app.vo.AccountLogoVO
import app.vo.AccountTypeItem
import app.vo.AssetEmptyVO
import app.vo.AssetReviewVO
import app.vo.EmptyAccountSort
import app.vo.FailSyncVO
import app.vo.ListItem
import app.model.ActionRequest
import app.model.ActionType
import app.model.MerchantRegistry
import app.model2.AccountSchema
import app.model2.AccountWaitRequest
import app.model2.AssetSchema
import app.model2.GetAccountAssetDetail
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.unwrapBaseContext
import app.extensions.AppUtils.formatNumber
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.databinding.FragmentAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountAccountReviewBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountAddBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountAssetTypeBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountLogoBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsEmptyBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsSyncFailBinding
import tw.com.obvarel.obvarel.databinding.PopMoreBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.ItemSwipeHelper
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.data.adaptation.StateHolder

/**
 * The layout id is passed to the base constructor; trackEvent, disposable, prefUtil, showProgress
 * and hideProgress used below are not declared in this class.
 */
class AccountListFragment2: Hilt_AccountListFragment2(R.layout.fragment_account) {

  companion object {
    @JvmField
    val TAG: String = AccountListFragment2::class.java.name
  }

  /**
   * Scoped to the parent fragment, so this fragment and its parent share one AccountViewModel
   * instance; requireParentFragment throws if this fragment is not nested in another fragment.
   */
  val viewModel : AccountViewModel by viewModels(ownerProducer = { requireParentFragment() })
  private val binding by FragmentViewBindingProperty(FragmentAccountBinding::class.java, this)
  /**
   * Built lazily on the first tap of the more menu item; its constructor calls requireContext and
   * reads binding.root, so it must not be touched before the view exists.
   */
  private val customPopWindow by lazy { MorePopupWindow() }
  /**
   * Lazy, so it is first created in setupViews; the adapter adds its click subscriptions to the
   * fragment's disposable passed in here.
   */
  private val accountListAdapter by lazy {
    AccountListAdapter(viewModel, disposable, AccountActionListener())
  }

  /**
   * Receives every row interaction the adapter forwards; each callback except onInfoMessage logs
   * an analytics event first, then navigates or calls the view model.
   */
  private inner class AccountActionListener : AccountListAdapter.Listener {
    override fun onAssetSelected(asset: AssetSchema) {
      trackEvent("asset_acc")
      val fm = parentFragmentManager
      // Picks the detail screen by asset type id; ids in no branch, such as 1, 4 or 18, fall to
      // the generic asset detail screen. Some routes pass the whole asset, others only its
      // accountId or assetId.
      when (asset.assetTypeId) {
        2 ->
          FragmentNavigator.showCreditCardFragment(fm, asset)
        9 ->
          FragmentNavigator.showInvoiceFragment(fm, asset.accountId)
        14 ->
          FragmentNavigator.showInsuranceFragment(fm, asset.assetId)
        11, 15, 16 ->
          FragmentNavigator.showSecuritiesAssetDetailFragment(fm, asset)
        3, 17, 19, 20, 21, 22, 23, 24, 25 ->
          FragmentNavigator.showManualAssetDetailFragment(fm, asset)
        else ->
          FragmentNavigator.showAssetDetailFragment(fm, asset)
      }
    }

    override fun onSyncFailClick() {
      trackEvent("syncError_acc")
      showSettingPage()
    }

    /**
     * Only asks the view model for the account detail; the screen changes later, when
     * getAccountDetail emits and onTabAction opens the account.
     */
    override fun onBankLogoClick(accountId: String) {
      trackEvent("account_setting_bank_logo")
      viewModel.loadAccountDetail(accountId)
    }

    override fun onAddAccountClick() {
      trackEvent("add_account_acc_btm")
      startBuildAccount()
    }

    /**
     * Casts the host activity to MainActivity, so any other host activity would throw
     * ClassCastException.
     */
    override fun onInfoMessage(info: String) {
      (activity as MainActivity).showInfoDialog(info)
    }
  }

  /**
   * Requires the parent fragment to be an AccountTabContainerFragment; called for each account
   * detail the view model emits.
   */
  private fun onTabAction(account: AccountSchema) {
    (parentFragment as AccountTabContainerFragment).openAccount(account)
  }

  /**
   * Shared reload entry, used on view creation, pull-to-refresh and the popup's refresh entry.
   */
  fun refreshAccounts() {
    viewModel.loadAccountAssets()
  }

  private fun onAccountsChanged(list: List<ListItem>) {
    accountListAdapter.submitList(list)
  }

  /**
   * Reloads only for a non-null request whose name is UPDATE; null and other action types are
   * ignored, and the request's target class is not checked.
   */
  private fun onRefreshStateChanged(request: ActionRequest?) {
    if (request?.name == ActionType.UPDATE){
      viewModel.loadAccountAssets()
    }
  }

  private fun showSettingPage() {
    FragmentNavigator.showAccountSettingListFragment(parentFragmentManager)
  }

  private fun startBuildAccount() {
    startActivity(Intent(requireContext(), BuildAccountActivity::class.java))
  }

  /**
   * Posts an UPDATE request to StateHolder before showing the snackbar, so onRefreshStateChanged
   * in this fragment reloads the assets after a sync result arrives.
   */
  private fun showMessage(msg: String) {
    StateHolder.getInstance().postValue(ActionRequest(viewModel.javaClass, ActionType.UPDATE))
    (activity as MainActivity).showSnackbar(msg)
  }

  /**
   * Plain RecyclerView.Adapter with no diffing: each submitList replaces the whole backing list.
   * Clicks are RxBinding subscriptions kept in the CompositeDisposable passed in, so they are
   * disposed along with the owner's composite.
   */
  class AccountListAdapter(
    val viewModel: AccountViewModel,
    val disposable: CompositeDisposable,
    val listener: Listener,
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
      fun onAssetSelected(asset: AssetSchema)
      fun onSyncFailClick()
      fun onBankLogoClick(accountId: String)
      fun onAddAccountClick()
      fun onInfoMessage(info: String)
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    companion object {
      const val FAIL_SYNC = 0
      const val ACCOUNT_TYPE = 1
      const val LOGO = 2
      const val ACCOUNT = 3
      const val ADD_ACCOUNT = 4
      const val EMPTY_ASSET = 5
      const val EMPTY_ACCOUNT = 6
    }

    /**
     * The adapter's own copy of the items. submitList copies into it, so later changes to the
     * caller's list are not seen until the next submit.
     */
    private var list = mutableListOf<ListItem>()

    override fun getItemCount(): Int = list.size
    override fun getItemViewType(position: Int): Int {
      // Any item not matched above must be an AssetReviewVO, because the ACCOUNT holder casts to it
      // when binding.
      return when (list[position]) {
        is FailSyncVO -> FAIL_SYNC
        is AccountTypeItem -> ACCOUNT_TYPE
        is AccountLogoVO -> LOGO
        is EmptyAccountSort -> ADD_ACCOUNT
        is AccountEmptyVO -> EMPTY_ACCOUNT
        is AssetEmptyVO -> EMPTY_ASSET
        else -> ACCOUNT
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      // Note the crossed names: EMPTY_ASSET (AssetEmptyVO) gets PendingAssetViewHolder,
      // EMPTY_ACCOUNT (AccountEmptyVO) gets EmptyAssetViewHolder.
      return when (viewType) {
        FAIL_SYNC -> {
          FailSyncViewHolder(ItemAssetsSyncFailBinding.inflate(layoutInflater, parent, false))
        }
        ACCOUNT_TYPE -> {
          AccountTypeViewHolder(ItemAccountAssetTypeBinding.inflate(layoutInflater, parent, false))
        }
        LOGO -> {
          LogoViewHolder(ItemAccountLogoBinding.inflate(layoutInflater, parent, false))
        }
        ADD_ACCOUNT -> {
          AddAccountViewHolder(ItemAccountAddBinding.inflate(layoutInflater, parent, false))
        }
        EMPTY_ASSET -> {
          PendingAssetViewHolder(ItemAccountAccountReviewBinding.inflate(layoutInflater, parent, false))
        }
        EMPTY_ACCOUNT -> {
          EmptyAssetViewHolder(ItemAssetsEmptyBinding.inflate(layoutInflater, parent, false))
        }
        else -> {
          AccountReviewViewHolder(ItemAccountAccountReviewBinding.inflate(layoutInflater, parent, false))
        }
      }
    }

    /**
     * Dispatches by holder class, not by view type, then casts the item at the same position; a
     * holder and item that don't match throw ClassCastException. Every holder class created above
     * has a branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (holder) {
        is FailSyncViewHolder -> holder.bind(list[position] as FailSyncVO)
        is AccountTypeViewHolder -> holder.bind(list[position] as AccountTypeItem)
        is LogoViewHolder -> holder.bind(list[position] as AccountLogoVO)
        is AddAccountViewHolder -> holder.bind()
        is AccountReviewViewHolder -> holder.bind(list[position] as AssetReviewVO)
        is EmptyAssetViewHolder -> holder.bind(list[position] as AccountEmptyVO)
        is PendingAssetViewHolder -> holder.bind(list[position] as AssetEmptyVO)
      }
    }

    /**
     * Clears, copies and calls notifyDataSetChanged, so every visible row is rebound; an empty
     * list leaves zero rows.
     */
    fun submitList(l: List<ListItem>) {
      list.clear()
      list.addAll(l)
      notifyDataSetChanged()
    }

    inner class FailSyncViewHolder(
      private val binding: ItemAssetsSyncFailBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
      /**
       * Keeps this holder's current click subscription so that a rebind can remove it from the
       * shared composite before adding a new one; RxJava's remove also disposes it.
       */
      private var failClick: Disposable? = null

      @SuppressLint("SetTextI18n")
      fun bind(vo: FailSyncVO) = binding.apply {
        // Reassigns the RecyclerView layout params on each bind, with a 12dp top margin and zero
        // on the other sides.
        root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
          setMargins(0, DeviceUtils.dpToPx(12f, root.context), 0, 0)
        }
        // For a vo.count of 3 the label is the number 3 followed by the fixed suffix.
        tvSyncFailLab.text = "${vo.count}個同步異常的帳戶"
        tvSyncFailMsg.text = vo.msg
        tvDescription.background = createColoredShape(
          root.context,
          ContextCompat.getColor(root.context, R.color.mb_blue),
          8f,
          8f,
          8f,
          8f,
        )
        // Holders are recycled, so without this removal every bind would leave one more
        // subscription in the composite.
        failClick?.let { disposable.remove(it) }
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap fires the listener only once.
        failClick = vForeground.clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe {
            listener.onSyncFailClick()
          }.addTo(disposable)
      }
    }

    inner class AccountTypeViewHolder(
      private val binding: ItemAccountAssetTypeBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
      private var tipClick: Disposable? = null

      fun bind(vo: AccountTypeItem) = binding.apply {
        tvTypeName.text = vo.detail.title
        // The tip icon and its click exist only when additionalInfo is non-null; the old
        // subscription is removed either way, so a row rebound to an item without info keeps no
        // earlier subscription.
        val isTip = vo.detail.additionalInfo != null
        ivTip.setVisibleOrGone(isTip)
        tipClick?.let { disposable.remove(it) }
        if (isTip) {
          tipClick = ivTip.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { listener.onInfoMessage(vo.detail.additionalInfo ?: "") }
            .addTo(disposable)
        }
      }
    }

    inner class AccountReviewViewHolder(val binding: ItemAccountAccountReviewBinding)
      : RecyclerView.ViewHolder(binding.root) {

      /**
       * Read by AccountSwipeCallback.getMovementFlags to decide whether this row can be swiped
       * left; set again on every bind.
       */
      var slideable = true

      private var syncClick: Disposable? = null

      /**
       * Forwards only assets whose isDetailEnabled is true; other taps are ignored.
       */
      private fun onAssetClick(asset: AssetSchema, view: View) {
        if (asset.isDetailEnabled) {
          listener.onAssetSelected(asset)
        }
      }

      /**
       * Returns true whatever the asset, so the long press is consumed; only type id 1 copies
       * bankAccount to the clipboard under the label "account" and shows a toast.
       */
      private fun onAssetLongClick(
        asset: AssetSchema,
        binding: ItemAccountAccountReviewBinding,
        view: View,
      ) : Boolean {
        if (asset.assetTypeId == 1) {
          val clip = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          clip.setPrimaryClip(ClipData.newPlainText("account", asset.bankAccount))
          showAppToast("已複製到剪貼簿")
        }
        return true
      }

      @SuppressLint("SetTextI18n")
      fun bind(vo: AssetReviewVO): ItemAccountAccountReviewBinding = binding.apply {
        // vo.idx must be a valid index into the account's assetDetailList, or this throws
        // IndexOutOfBoundsException.
        val asset = vo.account.assetDetailList[vo.idx]
        // Only enabled assets of type 4 or 9 may be swiped; an enabled type 2 asset, for example,
        // gets false.
        slideable = asset.isDetailEnabled && (asset.assetTypeId == 4 || asset.assetTypeId == 9)
        // Disabled assets get #5F6B6E at alpha (0.08f * 255).toInt(), which is 20.4 truncated to
        // 20, about 8% opacity.
        cardView.setCardBackgroundColor(
          if (asset.isDetailEnabled) Color.WHITE
          else ColorUtils.setAlphaComponent(Color.parseColor("#5F6B6E"), (0.08f * 255).toInt())
        )
        cardView.isEnabled = asset.isDetailEnabled
        cardView.isClickable = asset.isDetailEnabled
        cardView.cardElevation = if (asset.isDetailEnabled) 4f else 0f
        cardView.strokeColor = if (asset.isDetailEnabled) Color.WHITE else Color.parseColor("#C4CDCF")
        cardView.setOnClickListener { onAssetClick(asset, it) }
        cardView.setOnLongClickListener { onAssetLongClick(asset, binding, it) }

        // setStrokeStyle() is called once and its result is used as ct by the image branches; the
        // merchant branch instead calls setStrokeStyle again with a merchant background color and
        // draws the bank's short name as text.
        ivType.setStrokeStyle().let { ct ->
          when (asset.assetTypeId) {
            3, 9, 17, 19, 20, 21, 22, 23, 24, 25 -> {
              ivType.setStrokeStyle(bgColor = ContextCompat.getColor(root.context, MerchantColors.getMerchantBgColorRes(asset.bankCode)))
                .setText(
                  AppUtil.formatNameWithLineBreak(asset.bankCode, asset.bankNameAka),
                  ContextCompat.getColor(root.context, MerchantColors.getMerchantTextColorRes(asset.bankCode)),
                  DeviceUtils.spToPx(10f, root.context),
                ).refresh()
            }
            1 -> {
              ct.setImageResource(R.drawable.icon_deposit_gray_28).refresh()
            }
            4 -> {
              // Bank codes 398 and 396 each get their own drawable; every other code gets the
              // third one.
              ct.setImageResource(when (asset.bankCode) {
                "398" -> R.drawable.ic_ipass
                "396" -> R.drawable.ic_icash
                else -> R.drawable.ic_easycard
              }).refresh()
            }
            2 -> {
              ct.setImageResource(R.drawable.icon_creditcard_gray_28).refresh()
            }
            5 -> {
              ct.setImageResource(R.drawable.icon_loan_gray_28).refresh()
            }
            11, 16 -> {
              ct.setImageResource(R.drawable.icon_investment_gray_28).refresh()
            }
            6, 10 -> {
              ct.setImageResource(R.drawable.icon_certificate_deposit_gray_28).refresh()
            }
            7 -> {
              ct.setImageResource(R.drawable.icon_deposit_ex_gray_28).refresh()
            }
            15 -> {
              ct.setImageResource(R.drawable.icon_fund_gray_28).refresh()
            }
            18 -> {
              ct.setImageResource(R.drawable.ic_crypto).refresh()
            }
            14 -> {
              ct.setImageResource(R.drawable.ic_insurance_account).refresh()
            }
            else -> {}
          }
        }

        imgSync.setVisibleOrGone(asset.assetTypeId == 4 || asset.assetTypeId == 9)
        tvAssetName.text = asset.assetName
        // Type 2 shows its availableLine as formatted text and stays visible; other types show
        // bankAccount and hide the view when it is null or empty.
        tvAssetId.text = if (asset.assetTypeId == 2) {
          "可用額度 $ ${formatNumber(asset.availableLine.toDouble())}"
        } else {
          asset.bankAccount
        }
        tvAssetId.setVisibleOrGone(if (asset.assetTypeId != 2) {
          !asset.bankAccount.isNullOrEmpty()
        } else {
          true
        })
        // For type 2 the amount is availableLine minus creditLine, for example 30000 - 50000 =
        // -20000, which is not positive and so is colored gray below; other types use balance.
        val num = if (asset.assetTypeId == 2) {
          asset.availableLine - asset.creditLine
        } else {
          asset.balance
        }
        // Branch order matters: type 14 with a unit comes first, then type 2 with a zero credit
        // line shows a placeholder, then TWD gets a "$" prefix; any other currency is prefixed
        // with its currencyId, except type 2, which keeps "$". compareTo makes a credit line of
        // 0.00 count as zero, which BigDecimal.equals would not.
        tvMoney.text = if (asset.assetTypeId == 14 && asset.insuranceUnit != null) {
          val unit = asset.insuranceUnit
          "$num $unit"
        } else if (asset.assetTypeId == 2 && asset.creditLine.compareTo(BigDecimal.ZERO) == 0) {
          "$ --"
        } else if  (asset.currencyId == "TWD") {
          val money = num.toDouble()
          "$ ${formatNumber(money)}"
        } else {
          val money = num.toDouble()
          val unit = if (asset.assetTypeId == 2) "$" else asset.currencyId
          "$unit ${formatNumber(money)}"
        }
        // Only strictly positive amounts are green; zero and negative amounts both use the dark
        // gray.
        tvMoney.textColor = ContextCompat.getColor(root.context, if (num > BigDecimal.ZERO) R.color.mb_00b33c else R.color.mb_333333)

        // Status 111 is red; every other status uses the light text color.
        tvAssetStatus.textColor = ContextCompat.getColor(root.context, if (asset.assetStatus == 111) R.color.mb_ff3333 else R.color.text_light)
        tvAssetStatus.text = when (asset.assetStatus) {
          201, 203, 204 -> "同步中"
          111 -> "維修中"
          else -> AppUtil.formatTimeAgo(asset.updatedAt)
        }
        // INVISIBLE keeps the icon's space in the layout. The warning shows for any status outside
        // 200..204 and 300..399, including 111.
        ivAssetWarning.visibility = if ((asset.assetStatus in 200..204) || (asset.assetStatus in 300..399)) View.INVISIBLE else View.VISIBLE
        syncClick?.let { disposable.remove(it) }
        // Same remove-then-subscribe rule as the other holders. The row's context is unwrapped and
        // cast to BaseActivity for tracking, so the list must be hosted in a BaseActivity.
        syncClick = imgSync
          .clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe {
            (root.context.unwrapBaseContext() as BaseActivity).trackEvent("manual_update_sliding")
            // The tap is logged either way, but a sync is submitted only for status 200 or
            // 300..400; status 201, for example, logs the event and submits nothing.
            if (asset.assetStatus == 200 || (asset.assetStatus in 300..400)) {
              viewModel.submitSyncTask(
                AccountWaitRequest(asset.accountId),
                asset.assetName,
              )
            }
          }.addTo(disposable)
      }
    }

    /**
     * Header row for one linked account: logo, bank name, iid, sync status text and a per-account
     * sync button.
     */
    inner class LogoViewHolder(
      private val binding: ItemAccountLogoBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
      private var bankClick: Disposable? = null
      private var statusClick: Disposable? = null

      @SuppressLint("SetTextI18n")
      fun bind(vo: AccountLogoVO): ItemAccountLogoBinding = binding.apply {
        // GONE rather than INVISIBLE, so the spacer takes no room when isShowSpace is false.
        space.visibility = if (vo.isShowSpace) View.VISIBLE else View.GONE
        val account = vo.account
        // The logo is loaded only when MerchantRegistry finds the bankCode; otherwise no load is
        // started.
        MerchantRegistry.findMerchant(account.bankCode)?.let { merchant ->
          GlideWith.withView(binding.root)
            .load(merchant.iconUrl)
            .into(binding.itemAccountReviewMerchantLogo)
        }
        bankClick?.let { disposable.remove(it) }
        bankClick = clBank.clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe {
            // The id is passed as a String, which the fragment hands on to loadAccountDetail.
            listener.onBankLogoClick(account.accountID.toString())
          }.addTo(disposable)

        tvBankName.text = account.bankName
        tvIID.text = "(${account.iid})"

        // Status text and color come from statusID: the first group is red and the syncing group
        // blue, while any other status gives an empty string and leaves the text color as it was.
        tvAccountStatus.text = when (account.statusID) {
          116, 101, 102, 103, 202 -> {
            binding.tvAccountStatus.setTextColor(ContextCompat.getColor(binding.tvAccountStatus.context, R.color.mb_ff3333))
            "無法同步"
          }
          201, 203, 204 -> {
            binding.tvAccountStatus.setTextColor(ContextCompat.getColor(binding.tvAccountStatus.context, R.color.mb_blue))
            "同步中"
          }
          else -> {
            ""
          }
        }

        // Removed before any branch, so the disabled and syncing paths below, which subscribe
        // nothing, leave no old subscription behind.
        statusClick?.let { disposable.remove(it) }
        // Local helper shared by accounts with sync turned off and by the error statuses; it
        // clears the listener and drops the elevation so the icon is flat and inert.
        fun disabled() {
          binding.ivAccountStatus.setOnClickListener(null)
          binding.ivAccountStatus.setImageResource(R.drawable.ic_account_sync_disable)
          binding.ivAccountStatus.elevation = 0f
        }

        // return@apply exits only the apply block; bind still returns the binding.
        if (!account.isEnableSync) {
          disabled()
          return@apply
        }

        // 111 disables sync here even though the status text above shows nothing for it. Syncing
        // statuses get the syncing icon with no listener, and all other statuses get a clickable
        // sync icon raised to elevation 10.
        when (account.statusID) {
          111, 116, 101, 102, 103, 202 -> {
            disabled()
          }
          201, 203, 204 -> {
            binding.ivAccountStatus.setOnClickListener(null)
            binding.ivAccountStatus.setImageResource(R.drawable.ic_account_syncing)
            binding.ivAccountStatus.elevation = 0f
          }
          else -> {
            statusClick = binding.ivAccountStatus.clicks()
              .throttleFirst(1, TimeUnit.SECONDS)
              .subscribe {
                (binding.ivAccountStatus.context.unwrapBaseContext() as BaseActivity).trackEvent("manual_update_one")
                // Submits with the account id and uses bankName as the display name, where the
                // asset row passes assetName instead.
                viewModel.submitSyncTask(AccountWaitRequest(account.accountID), account.bankName)
              }.addTo(disposable)
            binding.ivAccountStatus.setImageResource(R.drawable.ic_bank_account_sync)
            binding.ivAccountStatus.elevation = 10f
          }
        }
      }
    }

    inner class AddAccountViewHolder(
      private val binding: ItemAccountAddBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
      private var addClick: Disposable? = null

      /**
       * Binds the create button's click to onAddAccountClick, with the same remove-then-subscribe
       * rule.
       */
      fun bind() = binding.apply {
        addClick?.let { disposable.remove(it) }
        addClick = btnCreateAccount.clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe { listener.onAddAccountClick() }
          .addTo(disposable)
      }
    }

    inner class EmptyAssetViewHolder(
      private val binding: ItemAssetsEmptyBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
      fun bind(vo: AccountEmptyVO) = binding.apply {
        // Picks the empty-state icon by the group label. The message is always the same prefix
        // plus vo.group, and unknown labels reuse the first label's icon.
        when (vo.group) {
          "帳戶" -> {
            binding.emptyView.setContent(R.drawable.icon_deposit_gray_28, "尚無連結的${vo.group}")
          }
          "保險" -> {
            binding.emptyView.setContent(R.drawable.ic_bank_type_insurance, "尚無連結的${vo.group}")
          }
          "證券" -> {
            binding.emptyView.setContent(R.drawable.icon_investment_gray_28, "尚無連結的${vo.group}")
          }
          "基金" -> {
            binding.emptyView.setContent(R.drawable.icon_fund_gray_28, "尚無連結的${vo.group}")
          }
          "加密貨幣" -> {
            binding.emptyView.setContent(R.drawable.ic_crypto, "尚無連結的${vo.group}")
          }
          "電子票證" -> {
            binding.emptyView.setContent(R.drawable.icon_deposit_ticket_gray_28, "尚無連結的${vo.group}")
          }
          "現金帳戶" -> {
            binding.emptyView.setContent(R.drawable.icon_deposit_cash_gray_28, "尚無連結的${vo.group}")
          }
          "電子發票" -> {
            binding.emptyView.setContent(R.drawable.icon_invoice_gray_28, "尚無連結的${vo.group}")
          }
          else -> {
            binding.emptyView.setContent(R.drawable.icon_deposit_gray_28, "尚無連結的${vo.group}")
          }
        }

      }
    }

    /**
     * Reuses the asset review layout for an account that has no asset rows yet and picks a
     * placeholder by accountStatusSchema.accountStatusID; statuses in no branch leave the views as
     * they are.
     */
    inner class PendingAssetViewHolder(
      private val binding: ItemAccountAccountReviewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

      @SuppressLint("SetTextI18n")
      fun bind(vo: AssetEmptyVO) = binding.apply {
        val account = vo.account
        when (account.accountStatusSchema.accountStatusID) {
          // Syncing statuses replace the type icon with the progress bar and blank the amount and
          // status. INVISIBLE keeps those views' layout space, while tvAssetId is GONE and takes
          // none.
          201, 203, 204 -> {
            ivType.visibility = View.INVISIBLE
            pgBar.visibility = View.VISIBLE

            tvAssetName.apply {
              text = "${account.bankName}同步中"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetId.visibility = View.GONE
            tvMoney.visibility = View.INVISIBLE
            tvAssetStatus.visibility = View.INVISIBLE
          }
          373 -> {
            ivType.visibility = View.VISIBLE
            pgBar.visibility = View.INVISIBLE
            ivType.setStrokeStyle().setImageResource(R.drawable.icon_investment_gray_28).refresh()
            tvAssetName.apply {
              text = "目前未持股"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetId.visibility = View.GONE
            tvMoney.apply {
              visibility = View.VISIBLE
              text = "$ 0"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetStatus.apply {
              visibility = View.VISIBLE
              text = AppUtil.formatTimeAgo(account.updatedAt)
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
          }
          313 -> {
            ivType.visibility = View.VISIBLE
            pgBar.visibility = View.INVISIBLE
            ivType.setStrokeStyle(1f).setImageResource(when (account.bankCode) {
              "396" -> R.drawable.ic_icash
              "398" -> R.drawable.ic_ipass
              else -> R.drawable.ic_easycard
            }).refresh()
            tvAssetName.apply {
              text = "近期無交易明細"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetId.visibility = View.GONE
            tvMoney.apply {
              visibility = View.VISIBLE
              text = "$ -"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetStatus.apply {
              visibility = View.VISIBLE
              text = "近期無交易明細"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
          }
          // Unlike 373 and 313, this branch does not set tvMoney or tvAssetStatus, so they keep
          // the state from the layout or from an earlier bind of this holder.
          314 -> {
            ivType.visibility = View.VISIBLE
            pgBar.visibility = View.INVISIBLE
            ivType.setStrokeStyle(0f).setImageResource(R.drawable.ic_insurance_account).refresh()
            tvAssetName.apply {
              text = "近期無壽險資料"
              setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
            }
            tvAssetId.visibility = View.GONE
          }
          else -> {}
        }
      }
    }
  }

  /**
   * Overflow menu for the toolbar's more item. As an inner class it uses the fragment's context,
   * binding and disposable, so it can only be built while the fragment has a view.
   */
  inner class MorePopupWindow : PopupWindow(requireContext()) {
    init {
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      width = DeviceUtils.dpToPx(152f, requireContext())
      isFocusable = true
      isOutsideTouchable = true
      // Inflated against binding.root with attachToParent false, so the root only supplies layout
      // params; the inflated view becomes the popup's contentView.
      PopMoreBinding.inflate(LayoutInflater.from(this@AccountListFragment2.context), binding.root, false)
        .also { contentView = it.root
          // Each entry dismisses the popup before acting, so the popup is gone before navigation,
          // sync or reload starts.
          it.tvSetting
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
              dismiss()
              trackEvent("account_setting_acc")
              showSettingPage()
            }
            .addTo(disposable)
          it.tvSort
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
              dismiss()
              FragmentNavigator.showAccountSortFragment(parentFragmentManager)
            }
            .addTo(disposable)
          it.tvSync
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
              dismiss()
              // The require-sync preference is set before syncSettings is called.
              prefUtil.setRequireSync(true)
              trackEvent("manual_update_acc")
              viewModel.syncSettings()
            }
            .addTo(disposable)
          it.tvRefresh
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
              dismiss()
              refreshAccounts()
            }
            .addTo(disposable)
        }
      elevation = DeviceUtils.dpToPx(4f, requireContext()).toFloat()
      val shape = createColoredShape(
        requireContext(),
        Color.WHITE,
        7f,
        7f,
        7f,
        7f,
      )
      setBackgroundDrawable(shape)
    }

    /**
     * Turns a popup width or height into a MeasureSpec: WRAP_CONTENT becomes UNSPECIFIED so the
     * content picks its own size, and any other value becomes EXACTLY that size, for example a
     * width of 304 px gives EXACTLY 304.
     */
    fun toMeasureSpec(size: Int): Int {
      return if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), View.MeasureSpec.UNSPECIFIED)
      } else {
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), View.MeasureSpec.EXACTLY)
      }
    }
  }

  /**
   * Open so that setupViews can attach an anonymous subclass. A swipe only slides the row to show
   * llAccountMenu; onSwiped has an empty body.
   */
  open class AccountSwipeCallback : ItemSwipeHelper.SwipeCallbackBase() {
    override fun getMovementFlags(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder
    ): Int {
      // Allows left swipes only on asset rows whose bind set slideable; every other row returns 0
      // and can be neither swiped nor dragged.
      return if (viewHolder is AccountListAdapter.AccountReviewViewHolder && viewHolder.slideable) {
        ItemSwipeHelper.SwipeCallbackBase.makeMovementFlags(0, ItemTouchHelper.LEFT)
      } else {
        0
      }
    }

    override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder,
    ): Boolean {
      // Returning false rejects every drag reorder.
      return false
    }

    override fun onChildDraw(
      c: Canvas,
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      dX: Float,
      dY: Float,
      actionState: Int,
      isCurrentlyActive: Boolean,
    ) {
      if (viewHolder is AccountListAdapter.AccountReviewViewHolder) {
        val binding = viewHolder.binding
        // offset is the menu's measured width, and the card never moves further left than that:
        // for a 240 px menu, dX -300 gives -240 and dX -100 gives -100. The card and the menu get
        // the same translation so they move together, and the base onChildDraw is not called.
        val offset = binding.llAccountMenu.measuredWidth.toFloat()
        if (dX < -offset) {
          binding.cardView.translationX = -offset
          binding.llAccountMenu.translationX = -offset
        } else {
          binding.cardView.translationX = dX
          binding.llAccountMenu.translationX = dX
        }
      }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
  }

  /**
   * Runs on each creation, before the view exists, and sets the activity theme and a blue status
   * bar.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requireActivity().setTheme(R.style.AppTheme)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      MerchantColors.applyStatusBarColor(requireActivity(), R.color.mb_blue)
      val flags = requireActivity().window.decorView.systemUiVisibility
      // Clears only the LIGHT_STATUS_BAR bit and keeps the other flags, so the status-bar icons
      // are drawn light on the blue bar; that flag exists only from API 23 (M), which the version
      // check guards.
      requireActivity().window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
      MerchantColors.applyStatusBarColor(requireActivity(), R.color.mb_blue)
    }
  }

  /**
   * Returns a fixed screen name, not derived from the class name.
   */
  override fun getScreenName(): String {
    return "AccountListFragment"
  }

  /**
   * Observers are registered before setupViews and the first refreshAccounts call.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    setupViews()
    refreshAccounts()
  }

  private fun setupViews() = binding.apply {
    toolBar.menu.also { menu ->
      menu.findItem(R.id.addAccount)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          trackEvent("add_account_acc_top")
          startBuildAccount()
        }
        .addTo(disposable)
      // Opens the popup only if it is not already showing.
      menu.findItem(R.id.more)
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          if (!customPopWindow.isShowing) {
            // The content is measured with the popup's own width and height specs before showing,
            // so its size is known for placement.
            customPopWindow.contentView.measure(
              customPopWindow.toMeasureSpec(customPopWindow.width),
              customPopWindow.toMeasureSpec(customPopWindow.height)
            )
            // Anchored under the more item, shifted 12dp to the left and aligned to its end edge.
            PopupWindowCompat.showAsDropDown(
              customPopWindow,
              binding.toolBar.findViewById(R.id.more),
              -DeviceUtils.dpToPx(12f, requireContext()),
              0,
              Gravity.END
            )
          }
        }
        .addTo(disposable)
    }

    listView.apply {
      // Tells RecyclerView that adapter content changes do not change its own size.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      adapter = accountListAdapter
      // Starts empty until getAccountList emits.
      accountListAdapter.submitList(listOf())
    }

    srLayout.setColorSchemeResources(R.color.mb_blue)
    srLayout.setOnRefreshListener {
      // The spinner is turned off at once; loading feedback then comes from the loadStatus
      // progress observer.
      binding.srLayout.isRefreshing = false
      refreshAccounts()
    }
    // Attaches the callback that limits swiping to eligible asset rows.
    ItemSwipeHelper(object : AccountSwipeCallback() {}).attachToRecyclerView(binding.listView)
  }

  /**
   * The response value is not used; any asset response triggers a fresh account list load.
   */
  private fun onRefreshRequest(request: GetAccountAssetDetail) {
    viewModel.loadAccountList()
  }

  private fun observeViewModel() {
    viewModel.apply {
      // Observed with the view's lifecycle as owner, like the observers below.
      getSyncSingleTask().observe(viewLifecycleOwner) { showMessage(it) }
      getAccountAssetResponse().observe(viewLifecycleOwner) { onRefreshRequest(it) }
      getAccountList().observe(viewLifecycleOwner, Observer { onAccountsChanged(it) })
      getAccountDetail().observe(viewLifecycleOwner) { onTabAction(it) }
      // Only Loading and Completed toggle the progress indicator, keyed by this fragment's class;
      // other states are ignored.
      loadStatus.observe(viewLifecycleOwner) { state ->
        when(state) {
          Loading -> showProgress(this@AccountListFragment2::class)
          Completed -> hideProgress(this@AccountListFragment2::class)
          else -> {}
        }
      }
    }
    // StateHolder is observed with the fragment itself as owner, not viewLifecycleOwner as the
    // view-model observers above use.
    StateHolder.getInstance().observe(this, this@AccountListFragment2::onRefreshStateChanged)
  }
}
