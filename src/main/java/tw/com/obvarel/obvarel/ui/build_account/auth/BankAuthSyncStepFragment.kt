/*
 * Hosts a multi-step bank authorization flow in a child fragment manager and styles the host
 * screen for the bank chosen by the bank-code argument. When the view is created, it picks and
 * applies a theme, colours the status bar, sets up the toolbar and shows the first step through
 * FragmentNavigator. A back-stack listener on the child manager then retitles the toolbar for
 * whichever step is on top. Back navigation pops either a child step or this whole fragment from
 * the parent manager.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.extensions.ViewExtensions
import app.toolbar.ToolbarExtensions
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBankAuthSyncStepBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class BankAuthSyncStepFragment :
    Hilt_BankAuthSyncStepFragment(R.layout.fragment_bank_auth_sync_step) {

    /**
     * Bound to the view lifecycle through the delegate, so it should only be read between view
     * creation and view destruction.
     */
    private val binding by FragmentViewBindingProperty(FragmentBankAuthSyncStepBinding::class.java, this)

    /**
     * Kept so onDestroyView can unregister the same listener instance that setUpToolbar added.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    companion object {
        @JvmField
        val TAG: String = BankAuthSyncStepFragment::class.java.name

        /**
         * Argument keys that the four argument delegates below read from the fragment's arguments
         * bundle.
         */
        const val KEY_BANK_CODE = "KEY_BANK_CODE"
        const val KEY_POLICY_URL = "KEY_POLICY_URL"
        const val KEY_POLICY_ID = "KEY_POLICY_ID"
        const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"
    }

    /**
     * Read on first access: a missing bundle or key makes the cast to String throw, so callers
     * must always supply this argument.
     */
    val bankCode by BankCodeArgumentDelegate(KEY_BANK_CODE)
    val policyUrl by PolicyUrlArgumentDelegate(KEY_POLICY_URL)
    /**
     * Cast to a non-null Int, so this argument is required as well; reading it before it has been
     * put in the bundle throws.
     */
    val policyId by PolicyIdArgumentDelegate(KEY_POLICY_ID)
    /**
     * The only argument declared nullable, so a missing account id reads as null instead of
     * throwing.
     */
    val accountId by AccountIdArgumentDelegate(KEY_ACCOUNT_ID)
    /**
     * Resolved lazily because requireContext throws until the fragment is attached; both colours
     * are cached after the first read.
     */
    val bankColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantBgColorRes(bankCode)
        )
    }
    val bankFontColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantTextColorRes(bankCode)
        )
    }

    override fun getScreenName() = "BankAuthSyncStepFragment"


    private fun setUpToolbar() {
        binding.toolbar.setBackgroundColor(bankColor)
        binding.toolbar.setTitleTextColor(bankFontColor)
        binding.toolbar.navigationIcon =
            ViewExtensions.getBackIconDrawable(requireContext(), bankFontColor)
        binding.toolbar.setNavigationOnClickListener {
            // The close event is logged only when a child step exists, but popping happens either
            // way.
            val fragment = childFragmentManager.fragments.firstOrNull()
            if (fragment != null) {
                logEvent("addBankAuthOut_close_click")
            }
            popFragmentOrFinish()
        }
        val listener = FragmentManager.OnBackStackChangedListener {
            // Only the top-most child fragment decides the title; any other step type leaves the
            // current title and icon unchanged.
            val lastFragment = childFragmentManager.fragments.lastOrNull() ?: return@OnBackStackChangedListener
            when {
                lastFragment is AgreeAuthSyncFragment -> {
                    setToolbarTitle("同意授權條款")
                }
                lastFragment is BankAuthConfirmProfileFragment -> {
                    setToolbarTitle("身分認證與授權所需資料")
                }
                lastFragment is LinkBankFragment -> {
                    setToolbarTitle("連結帳戶")
                    // On the link step the back arrow is replaced with a close icon, matching
                    // popFragmentOrFinish, which leaves the whole flow from that step.
                    ToolbarExtensions.setCloseIcon(binding.toolbar, R.drawable.ic_close3)
                }
                else ->
                    Unit
            }
        }
        backStackListener = listener
        childFragmentManager.addOnBackStackChangedListener(listener)
    }

    override fun onDestroyView() {
        // Unregistered before super so the child manager cannot call back into a toolbar whose
        // binding is already gone.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    /**
     * The isAdded check avoids touching the binding after the fragment has been detached, for
     * example from a late back-stack callback.
     */
    fun setToolbarTitle(title: String) {
        if (isAdded) {
            binding.toolbar.title = title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val bankBgColorRes = MerchantColors.getMerchantBgColorRes(bankCode)
        // Maps the bank code to a style resource, with exact string matches checked in order. Any
        // code not listed, including an unexpected format, falls back to NormalTheme. Four codes
        // share TelecomTheme through the list check.
        val theme = when (bankCode) {
            "021" -> R.style.BankTheme021
            "1160" -> R.style.BankTheme1160
            "8840" -> R.style.BankTheme808
            "8560" -> R.style.BankTheme8560
            "822" -> R.style.BankTheme822
            "5380" -> R.style.BankTheme5380
            "700" -> R.style.BankTheme700
            "9600" -> R.style.BankTheme9600
            "960" -> R.style.BankTheme960
            "048" -> R.style.BankTheme048
            "103" -> R.style.BankTheme103
            "081" -> R.style.BankTheme081
            in listOf("351", "352", "353", "354") -> R.style.TelecomTheme
            "803" -> R.style.BankTheme803
            "9100" -> R.style.BankTheme9100
            "052" -> R.style.BankTheme052
            "810" -> R.style.BankTheme810
            "050" -> R.style.BankTheme050
            "008" -> R.style.BankTheme008
            "007" -> R.style.BankTheme007
            "006" -> R.style.BankTheme006
            "1040" -> R.style.BankTheme1040
            "118" -> R.style.BankTheme118
            "7000" -> R.style.BankTheme7000
            "017" -> R.style.BankTheme017
            "012" -> R.style.BankTheme012
            "1020" -> R.style.BankTheme1020
            "809" -> R.style.BankTheme809
            "808" -> R.style.BankTheme808
            "806" -> R.style.BankTheme806
            "9800" -> R.style.BankTheme806
            "807" -> R.style.BankTheme807
            "805" -> R.style.BankTheme805
            "8150" -> R.style.BankTheme8150
            "9300" -> R.style.BankTheme9300
            "013" -> R.style.BankTheme013
            "4550000" -> R.style.BankTheme4550000
            "5920" -> R.style.BankTheme5920
            "6160" -> R.style.BankTheme6160
            "815" -> R.style.BankTheme815
            "816" -> R.style.BankTheme816
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
            "4560000" -> R.style.BankTheme4560000
            "4580000" -> R.style.BankTheme4580000
            "4950000" -> R.style.BankTheme4950000
            "9200" -> R.style.BankTheme9200
            "004" -> R.style.BankTheme004
            "4520000" -> R.style.BankTheme4520000
            "4540000" -> R.style.BankTheme4540000
            "018" -> R.style.BankTheme018
            "011" -> R.style.BankTheme011
            "016" -> R.style.BankTheme016
            "009" -> R.style.BankTheme009
            "8880" -> R.style.BankTheme8880
            "812" -> R.style.BankTheme812
            "FT" -> R.style.BankThemeFT
            "9A00" -> R.style.BankTheme9A00
            "108" -> R.style.BankTheme108
            "053" -> R.style.BankTheme053
            "400" -> R.style.BankTheme400
            "005" -> R.style.BankTheme005
            else -> R.style.NormalTheme
        }
        // Applied to the host activity, so the theme also affects views inflated later in this
        // activity.
        activity.setTheme(theme)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, bankBgColorRes)
            // Status bar icons stay light on the bank colour
            activity.window.decorView.apply {
                @Suppress("DEPRECATION")
                systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        } else {
            // Below API level M, only the colour is applied, because the light-status-bar flag
            // cleared above is only available from that level.
            MerchantColors.applyStatusBarColor(activity, bankBgColorRes)
        }

        // The toolbar listener is registered before the first step is added, so the first
        // back-stack change already sets a title.
        setUpToolbar()
        val fragmentManager = childFragmentManager
        FragmentNavigator.replaceWithBuildAccountAuthFragment(fragmentManager)
    }

    override fun popFragmentOrFinish() {
        // With more than one child, the back arrow normally pops one step; with one or no child,
        // it leaves this fragment.
        if (childFragmentManager.fragments.size > 1) {
            // From the link step, back exits the whole flow instead of returning to earlier
            // authorization steps.
            if (childFragmentManager.fragments.lastOrNull() is LinkBankFragment) {
                parentFragmentManager.popBackStack()
                return
            }
            childFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    // Lazily reads a required String argument of the fragment
    private class BankCodeArgumentDelegate(
        private val key: String
    ) {
        /**
         * provideDelegate returns a Lazy, so the bundle is read only on first property access and
         * the value is then cached for the fragment's lifetime.
         */
        operator fun provideDelegate(thisObj: Any?, prop: KProperty<*>) = lazy {
            (thisObj as Fragment).arguments?.get(key) as String
        }
    }

    private class PolicyUrlArgumentDelegate(
        private val key: String
    ) {
        operator fun provideDelegate(thisObj: Any?, prop: KProperty<*>) = lazy {
            (thisObj as Fragment).arguments?.get(key) as String
        }
    }

    private class PolicyIdArgumentDelegate(
        private val key: String
    ) {
        /**
         * Same pattern as the String delegates, but the value is cast to a non-null Int, so a
         * missing value throws on first read.
         */
        operator fun provideDelegate(thisObj: Any?, prop: KProperty<*>) = lazy {
            (thisObj as Fragment).arguments?.get(key) as Int
        }
    }

    // Lazily reads an optional Int argument of the fragment
    private class AccountIdArgumentDelegate(
        private val key: String
    ) {
        /**
         * Casting to Int? lets both a missing bundle and a missing key yield null.
         */
        operator fun provideDelegate(thisObj: Any?, prop: KProperty<*>) = lazy {
            (thisObj as Fragment).arguments?.get(key) as Int?
        }
    }

}
