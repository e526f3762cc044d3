/*
 * Shows the bank authorization scopes of one account as a vertical list of disabled check-mark
 * buttons, and lets the user sync them by opening the bank's policy page. onViewCreated copies the
 * AccountSchema argument into `account`, wires the toolbar and sync button, observes two LiveData
 * streams of BuildAccountViewModel, then starts the scope load. merchantScope results drive a
 * spinner and then the button list inside bankSettingScopeServices. policyBean results either
 * navigate to the policy fragment or show an error alert. `account` must be set before
 * buildScopeButton or applyBankTheme run, since both read its bankCode.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.extensions.dimensionToPixels
import app.extensions.AppUtils.showAppToast
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.auth.BankAuthScope
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import app.model2.AccountSchema
import app.model2.MerchantPolicyDetail
import tw.com.obvarel.obvarel.databinding.FragmentBankSettingScopeBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountViewModel
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BankSettingScopeFragment:
    Hilt_BankSettingScopeFragment(R.layout.fragment_bank_setting_scope)
{
    companion object
    {
        // Fully qualified class name, returned by getTag for use as a fragment tag.
        val TAG: String = BankSettingScopeFragment::class.java.name

        fun getTag() = TAG

        // Bundle key for the AccountSchema. The caller must put an AccountSchema under it, because
        // accountArg casts the value without a null check and throws otherwise.
        const val EXTRA_ACCOUNT_SCHEMA = "EXTRA_ACCOUNT_SCHEMA"
    }

    private val binding by FragmentViewBindingProperty(FragmentBankSettingScopeBinding::class.java, this)

    /**
     * Scoped to this fragment, so each instance gets its own BuildAccountViewModel and its own
     * LiveData.
     */
    private val viewModel by viewModels<BuildAccountViewModel>()

    // fragment fields
    private val accountArg by lazy { arguments?.get(EXTRA_ACCOUNT_SCHEMA) as AccountSchema }
    /**
     * Assigned at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: AccountSchema

    /**
     * Builds one read-only scope row. Authorized scopes tint the check icon with the bank's
     * merchant color, and all other scopes tint it white.
     */
    private fun buildScopeButton(scope: BankAuthScope): MaterialButton {
        return MaterialButton(requireContext()).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = scope.label
            setTextColor(ContextCompat.getColor(requireContext(), R.color.mb_e6000000))
            textSize = 16f
            letterSpacing = 0.03f
            setIconResource(R.drawable.ic_check_black)
            setIconTintResource(
                if(scope.isAuthorized) MerchantColors.getMerchantBgColorRes(account.bankCode)
                else R.color.white
            )
            // Icon size is given as 20dp and converted to pixels for the current screen.
            iconSize = requireContext().dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 20f)
            elevation = 0f
            // Disabled so the row is display-only and ignores taps.
            isEnabled = false
            // Zero insets remove MaterialButton's default vertical padding, so spacing between
            // rows comes only from the top margins set in onSuccess.
            insetTop = 0
            insetBottom = 0
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Switches the activity theme by bank code and colors the status bar. Codes not listed fall
     * back to NormalTheme. Some codes share a style: 351–354 use TelecomTheme, 806 and 9800 use
     * BankTheme806, and 808 and 8840 use BankTheme808.
     */
    fun applyBankTheme() {
        val act = requireActivity()

        // Read before setTheme, using the same bank-code lookup as the icon tint in
        // buildScopeButton.
        val statusBarColorRes = MerchantColors.getMerchantBgColorRes(account.bankCode)

        act.setTheme(when(account.bankCode) {
            "004" -> R.style.BankTheme004
            "005" -> R.style.BankTheme005
            "006" -> R.style.BankTheme006
            "007" -> R.style.BankTheme007
            "008" -> R.style.BankTheme008
            "009" -> R.style.BankTheme009
            "011" -> R.style.BankTheme011
            "012" -> R.style.BankTheme012
            "013" -> R.style.BankTheme013
            "016" -> R.style.BankTheme016
            "017" -> R.style.BankTheme017
            "018" -> R.style.BankTheme018
            "021" -> R.style.BankTheme021
            "048" -> R.style.BankTheme048
            "050" -> R.style.BankTheme050
            "052" -> R.style.BankTheme052
            "053" -> R.style.BankTheme053
            "081" -> R.style.BankTheme081
            "103" -> R.style.BankTheme103
            "108" -> R.style.BankTheme108
            "118" -> R.style.BankTheme118
            "351", "352", "353", "354" -> R.style.TelecomTheme
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
            "400" -> R.style.BankTheme400
            "700" -> R.style.BankTheme700
            "803" -> R.style.BankTheme803
            "805" -> R.style.BankTheme805
            "806", "9800" -> R.style.BankTheme806
            "807" -> R.style.BankTheme807
            "808", "8840" -> R.style.BankTheme808
            "809" -> R.style.BankTheme809
            "810" -> R.style.BankTheme810
            "812" -> R.style.BankTheme812
            "815" -> R.style.BankTheme815
            "816" -> R.style.BankTheme816
            "822" -> R.style.BankTheme822
            "960" -> R.style.BankTheme960
            "1020" -> R.style.BankTheme1020
            "1040" -> R.style.BankTheme1040
            "1160" -> R.style.BankTheme1160
            "4520000" -> R.style.BankTheme4520000
            "4540000" -> R.style.BankTheme4540000
            "4550000" -> R.style.BankTheme4550000
            "4560000" -> R.style.BankTheme4560000
            "4580000" -> R.style.BankTheme4580000
            "4950000" -> R.style.BankTheme4950000
            "5380" -> R.style.BankTheme5380
            "5920" -> R.style.BankTheme5920
            "6160" -> R.style.BankTheme6160
            "7000" -> R.style.BankTheme7000
            "8150" -> R.style.BankTheme8150
            "8560" -> R.style.BankTheme8560
            "8880" -> R.style.BankTheme8880
            "9100" -> R.style.BankTheme9100
            "9200" -> R.style.BankTheme9200
            "9300" -> R.style.BankTheme9300
            "9600" -> R.style.BankTheme9600
            "9A00" -> R.style.BankTheme9A00
            "FT" -> R.style.BankThemeFT

            else -> R.style.NormalTheme
        })

        // change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //M = 23
            MerchantColors.applyStatusBarColor(act, statusBarColorRes)
            // Masking with the inverse clears only the light-status-bar bit and keeps every other
            // visibility flag. Status bar icons are then drawn light over the merchant color.
            var flags = act.window.decorView.systemUiVisibility // get current flag
            //disable light statusbar flag
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            act.window.decorView.systemUiVisibility = flags
        } else {
            // Before API 23 the light-status-bar flag does not exist, so only the color is
            // applied.
            MerchantColors.applyStatusBarColor(act, statusBarColorRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEvent("accAuthList_pageview")

        // initiate data fields
        account = accountArg
        // Toolbar title is the bank name followed by a fixed Chinese suffix.
        binding.toolBar.title = "${account.bankName} - 銀行授權服務"

        // initiate view components
        binding.toolBar.setNavigationOnClickListener { view ->
            // Handle the touch events
            if (requireActivity() is SupportActivity) {
                // Inside SupportActivity the activity handles back. Anywhere else the parent
                // fragment must be a BaseFragment, or the cast throws.
                requireActivity().onBackPressed()
            } else {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }

        binding.bankSettingScopeOptionBtn.setOnClickListener { view ->
            trackEvent("accAuthList_authSync_click")
            // The result comes back through the policyBean observer below.
            viewModel.loadMerchantPolicy(account.bankCode)
        }

        // initiate live data observer
        viewModel.merchantScope.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onLoading = { isLoading, _ ->
                    if (isLoading) {
                        // The spinner goes into the same container as the scope buttons. When
                        // loading is reported finished, removeAllViews clears the spinner along
                        // with any rows from a previous load.
                        CircularProgressIndicator(requireContext()).run {
                            layoutParams = LinearLayoutCompat.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                            isIndeterminate = true
                            setIndicatorColor(ContextCompat.getColor(requireContext(), R.color.mb_blue))

                            // apply returns the indicator itself, so `this` here is the spinner
                            // being added.
                            binding.bankSettingScopeServices.addView(this)
                        }
                    } else {
                        binding.bankSettingScopeServices.removeAllViews()
                    }
                },
                onSuccess = { scopes ->
                    scopes.orEmpty().mapIndexed { index, it -> buildScopeButton(it).also { button ->
                        button.layoutParams = (button.layoutParams as LinearLayoutCompat.LayoutParams).also {
                            // First row gets no top margin and later rows get 8dp. For example,
                            // three scopes get margins of 0, 8 and 8dp. A null list becomes empty
                            // and adds nothing.
                            it.setMargins(0, requireContext().dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, if (index == 0) 0f else 8f), 0, 0)
                        }
                    } }.forEach {
                        // Rows are added in list order, so the button order follows the order of
                        // the scopes.
                        binding.bankSettingScopeServices.addView(it)
                    }
                },
                onError = { _, msg ->
                    showAppToast(msg)
                }
            )
        }

        // Any value that is not a MerchantPolicyDetail, including null, falls to the error alert.
        viewModel.policyBean.observe(viewLifecycleOwner) { result ->
            when (result) {
                is MerchantPolicyDetail -> {
                    // Uses the parent's fragment manager because the tabContainer target belongs
                    // to the hosting layout. It passes the bank code, policy name and id, and
                    // account id.
                    FragmentNavigator
                        .showBankPolicyFragment(
                            parentFragmentManager,
                            R.id.tabContainer,
                            account.bankCode,
                            result.policy.name,
                            result.policy.id,
                            account.accountID
                        )
                }

                else -> {
                    // Fixed Chinese title and message; the button has an empty handler, so tapping
                    // it only dismisses the dialog.
                    requireActivity().alert {
                        title = "請稍後再試"
                        message = "載入頁面時發生錯誤。"
                        positiveButton(R.string.got_it) {
                        }
                    }.show()
                }
            }
        }

        // Starts the scope load for this account; loading, success and error states arrive through
        // the merchantScope observer.
        viewModel.loadMerchantScope(account.accountID)
    }

    /**
     * Fixed screen name handed to the base class.
     */
    override fun getScreenName() = "BankSettingScopeFragment"
}
