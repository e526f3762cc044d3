/*
 * Runs the VIP subscription page. It shows either a buy-now panel or the remaining VIP days, lets
 * the user pick a yearly or monthly card, and starts purchase, restore and support actions. Two
 * LiveData streams from VipViewModel drive the screen. iabState carries billing events that the
 * observer turns into progress toggles, toasts, modal dialogs and follow-up calls such as
 * queryVipStatus or launchPurchaseFlow, while vipState swaps the two content panels. Click
 * handlers only forward to the view model and log analytics events whose names depend on the
 * current vipState value. A redemption code in the launch intent opens RedemptionFragment over the
 * page on first creation.
 */
package tw.com.obvarel.obvarel.ui.vip

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ActivityVipBinding
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivity
import tw.com.obvarel.obvarel.ui.main.profile.RedemptionFragment
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

class VipActivity : Hilt_VipActivity() {

    /**
     * Scoped to this activity through viewModels(), so the view model and its LiveData outlive a
     * configuration change while the observers below are registered again in each onCreate.
     */
    private val viewModel: VipViewModel by viewModels()
    private val binding by ActivityViewBindingProperty(ActivityVipBinding::class.java)

    override fun getScreenName(): String {
        return "VipActivity"
    }

    private fun showConsumeFailDialog() {
        // setCancelable(false) on every dialog here means back presses and outside taps cannot
        // close it; only its buttons do.
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_consume_fail_title))
            .setMessage(getString(R.string.vip_consume_fail_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    /**
     * iapRecovery is true only from the StoreOpened branch, so only that path logs the understood
     * click; the Purchased branch passes false and logs nothing.
     */
    private fun showNoPurchaseDialog(iapRecovery: Boolean) {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_no_purchase_title))
            .setMessage(getString(R.string.vip_no_purchase_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                if (iapRecovery) {
                    trackEvent("iapRecoveryAlert_understood_click")
                }
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun showNoActiveProductDialog() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_no_product_active_title))
            .setMessage(getString(R.string.vip_no_product_active_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun showRestoreDataDialog() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_restore_purchase_data_title))
            .setMessage(getString(R.string.vip_restore_purchase_data_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun showPurchaseSuccessDialog() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_purchase_success_title))
            .setMessage(getString(R.string.vip_purchase_success_content))
            .setPositiveButton(R.string.dialog_setting) { _, _ ->
                trackEvent("iapSuccessAlert_autoSyncSetting_click")
                // No dismiss call is needed here: AlertDialog buttons close the dialog after their
                // listener runs, so it is gone when the user comes back from the settings screen.
                startActivity(Intent(this@VipActivity, AutoSyncSettingActivity::class.java))
            }
            .setNegativeButton(R.string.not_now) { i, _ ->
                trackEvent("iapSuccessAlert_nextTime_click")
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun showRestoreSuccessDialog() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_restore_purchase_success_title))
            .setMessage(getString(R.string.vip_restore_purchase_success_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                trackEvent("iapRecoveryAlert_understood_click")
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun showVerifyTimeoutDialog() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setTitle(getString(R.string.vip_verify_timeout_title))
            .setMessage(getString(R.string.vip_verify_timeout_content))
            .setPositiveButton(R.string.got_it) { i, _ ->
                trackEvent("iapRecoveryAlert_understood_click")
                i.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // On API 23 and up, the light-status-bar bit is cleared with a mask so that other decor
        // flags survive. For example, LIGHT_STATUS_BAR (0x2000) plus LAYOUT_STABLE (0x100) becomes
        // just 0x100, giving light icons over the blue bar. Older versions lack that flag and only
        // get the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
        }

        // LiveData hands its latest value to a newly registered observer, so after recreation the
        // last iabState event runs through this when block again.
        viewModel.iabState.observe(this) {
            // Every event except Idle hides the progress indicator first, so each branch below
            // runs with it gone. Idle is the only case that shows it.
            if (it != VipEvent.Idle) {
                hideApiProgress(this::class)
            }
            when (it) {
                VipEvent.Idle -> {
                    showApiProgress(VipActivity::class)
                }
                VipEvent.Purchasing -> {
                    showNoActiveProductDialog()
                }
                VipEvent.RestoreComplete -> {
                    showRestoreDataDialog()
                }
                is VipEvent.InitIabReceiptFail -> {
                    // After the toast, a fresh VIP status query is requested so that the panels
                    // are refreshed even though receipt setup failed.
                    Toast.makeText(applicationContext, it.throwable.message, Toast.LENGTH_SHORT).show()
                    viewModel.queryVipStatus()
                }
                is VipEvent.Purchased -> {
                    showNoPurchaseDialog(false)
                }
                VipEvent.Restoring -> {
                    showVerifyTimeoutDialog()
                }
                VipEvent.ProductNotMatched -> {
                    // Do Nothing
                }
                is VipEvent.ConsumeReceiptFail -> {
                    showConsumeFailDialog()
                }
                is VipEvent.RestorePurchaseSuccess -> {
                    // shouldShowAlert gates only the dialog and the page-view event, which is sent
                    // with status 1 here and 0 in the StoreOpened branch. The status query runs
                    // either way.
                    if (it.shouldShowAlert) {
                        showRestoreSuccessDialog()
                        val bundle = Bundle()
                        bundle.putInt("status", 1)
                        trackEvent("iapRecoveryAlert_pageview", bundle)
                    }
                    viewModel.queryVipStatus()
                }
                is VipEvent.RestorePurchaseFail -> {
                    viewModel.queryVipStatus()
                }
                is VipEvent.StoreOpened -> {
                    showNoPurchaseDialog(true)
                    val bundle = Bundle()
                    bundle.putInt("status", 0)
                    trackEvent("iapRecoveryAlert_pageview", bundle)
                }
                VipEvent.StartPurchase -> {
                    // The purchase flow starts here, in response to an event, rather than directly
                    // in the buyVip click handler; the activity is handed over so the flow can
                    // launch from it.
                    viewModel.launchPurchaseFlow(this)
                }
                VipEvent.Checking -> {
                    // While iabState holds Checking, the vipState observer skips its page-view
                    // events, so the status update requested here does not also log iap_pageview
                    // or iapPaid_pageview.
                    showPurchaseSuccessDialog()
                    viewModel.queryVipStatus()
                    trackEvent("iapSuccessAlert_pageview")
                }
                is VipEvent.NetworkUnavailable -> {
                    // ErrorMessages turns the exception into user-facing text instead of showing
                    // its raw message as the failure branches do.
                    Toast.makeText(applicationContext, ErrorMessages.getErrorMessage(it.exception), Toast.LENGTH_SHORT).show()
                }
                VipEvent.Ready -> {
                    Toast.makeText(applicationContext, getString(R.string.iab_purchase_pending), Toast.LENGTH_SHORT).show()
                }
                is VipEvent.Consuming -> {
                    // Do Nothing
                }
                is VipEvent.CheckIsVipFail -> {
                    Toast.makeText(applicationContext, it.throwable.message, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }

        viewModel.vipState.observe(this) {
            when (it) {
                VipStatus.NotVip -> {
                    binding.subscribeContent.visibility = View.VISIBLE
                    binding.vipContent.visibility = View.GONE
                    binding.buyVip.text = getString(R.string.vip_buy_now)
                    // Reads iabState at the moment vipState changes, so the page view is logged
                    // only when this update did not come from the Checking branch.
                    if (viewModel.iabState.value !is VipEvent.Checking) {
                        trackEvent("iap_pageview")
                    }
                }
                is VipStatus.Vip -> {
                    // remainDays is shown as a bare number; the surrounding text comes from the
                    // layout.
                    binding.vipRemainDays.text = it.remainDays.toString()
                    binding.subscribeContent.visibility = View.GONE
                    binding.vipContent.visibility = View.VISIBLE
                    binding.buyVip.text = getString(R.string.vip_buy_again)
                    if (viewModel.iabState.value !is VipEvent.Checking) {
                        trackEvent("iapPaid_pageview")
                    }
                }
            }
        }

        binding.cancel.setOnClickListener {
            finish()
        }

        binding.buyVip.setOnClickListener {
            // The button does not start billing itself; it asks the view model to refresh its
            // state, and the purchase proceeds only through later iabState events.
            viewModel.refreshIabState()
        }

        binding.restorePurchaseData.setOnClickListener {
            viewModel.restorePurchase()
            // The event name follows vipState as it is at click time, right after the restore
            // request, not the outcome of the restore.
            if (viewModel.vipState.value is VipStatus.Vip) {
                trackEvent("iapPaid_resumePurchase_click")
            } else {
                trackEvent("iap_resumePurchase_click")
            }
        }

        binding.contactUs.setOnClickListener {
            startActivity(Intent(this, SupportActivity::class.java))
            if (viewModel.vipState.value is VipStatus.Vip) {
                trackEvent("iapPaid_support_click")
            } else {
                trackEvent("iap_support_click")
            }
        }

        // Captured once, before any card is flattened, so the unselected card can always get back
        // its layout elevation; both cards share this value.
        val monthElevation = binding.monthVipCard.elevation
        // Both shapes use 8dp corners converted to pixels; for example, 8dp on a density 3.0
        // screen is 24px. Each shape instance sits on exactly one card at a time, because both
        // click handlers always swap the two backgrounds together.
        val vipDefaultShape = MaterialShapeDrawable().apply {
            setTint(ContextCompat.getColor(applicationContext, R.color.white))
            setCornerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
        }

        val vipSelectedShape = MaterialShapeDrawable().apply {
            setTint(ContextCompat.getColor(applicationContext, R.color.white))
            // A 2dp blue stroke is the only visual difference between the selected and default
            // shapes besides elevation.
            setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics),
                ContextCompat.getColor(applicationContext, R.color.mb_blue)
            )
            setCornerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
        }

        binding.yearVipCard.setOnClickListener {
            // Selecting a card flattens it to elevation 0 and gives it the stroked shape, while
            // the other card gets back the saved elevation and the plain shape.
            viewModel.selectProduct(SubscriptionProduct.YearlyProduct)
            binding.yearVipCard.elevation = 0f
            binding.monthVipCard.elevation = monthElevation
            binding.yearVipCard.background = vipSelectedShape
            binding.monthVipCard.background = vipDefaultShape
            if (viewModel.vipState.value is VipStatus.Vip) {
                trackEvent("iapPaid_payByYear_click")
            } else {
                trackEvent("iap_payByYear_click")
            }
        }

        binding.monthVipCard.setOnClickListener {
            viewModel.selectProduct(SubscriptionProduct.MonthlyProduct)
            binding.monthVipCard.elevation = 0f
            binding.yearVipCard.elevation = monthElevation
            binding.monthVipCard.background = vipSelectedShape
            binding.yearVipCard.background = vipDefaultShape
            if (viewModel.vipState.value is VipStatus.Vip) {
                trackEvent("iapPaid_payByMonth_click")
            } else {
                trackEvent("iap_payByMonth_click")
            }
        }

        // The yearly card starts out selected
        binding.yearVipCard.background = vipSelectedShape
        // These lines only set the visuals; selectProduct is not called until a card is tapped.
        binding.yearVipCard.elevation = 0f
        binding.monthVipCard.background = vipDefaultShape

        // Orange background for the VIP info button
        binding.vipInfoText.insetTop = 0
        binding.vipInfoText.insetBottom = 0
        val infoShape = MaterialShapeDrawable().apply {
            setTint(ContextCompat.getColor(applicationContext, R.color.mb_orange))
            setCornerSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics))
        }
        binding.vipInfoText.background = infoShape

        // An exchange_code link brings a redeem code: the redeem screen opens over this page with it.
        if (savedInstanceState == null && intent.hasExtra(REDEMPTION_CODE)) {
            // The savedInstanceState check keeps the fragment from being added a second time after
            // recreation, because the fragment manager restores the existing one. All intent
            // extras, including REDEMPTION_CODE, become its arguments. addToBackStack lets back
            // remove it and reveal this page.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, RedemptionFragment().apply { arguments = intent.extras })
                .addToBackStack(null).commit()
        }
    }

    companion object {
        /**
         * Intent extra key; its mere presence in the launch intent triggers the redeem fragment in
         * onCreate.
         */
        const val REDEMPTION_CODE = "redemption_code"
    }
}
