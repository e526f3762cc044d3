/*
 * Shows a three-tab screen for foreign exchange, time deposit and loan. Each tab selection swaps
 * the fragment in the products container and records a screen event, and the pricing reminder link
 * is shown only on the first tab. The toolbar and status bar switch between a blue scheme and a
 * light gray scheme: clicking the reminder moves to gray and opens the reminder fragment, and the
 * back stack listener restores blue, the tabs and the app bar once the back stack is empty. Both
 * toolbar back and system back pop one fragment first, and the activity closes only when there is
 * nothing left to pop. Intent extras are read in every onStart, not just once in onCreate.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createStrokedShape
import app.extensions.getBackIconDrawable
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ActivityFinancialProductsBinding
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

class FinancialProductsActivity : Hilt_FinancialProductsActivity() {

    /**
     * Only its apiState is observed here, and it drives the progress overlay.
     */
    private val viewModel by viewModels<FinancialProductsViewModel>()

    /**
     * The binding is created on first access, so setContentView(binding.root) in onCreate is what
     * attaches it to the window.
     */
    private val binding by ActivityViewBindingProperty(ActivityFinancialProductsBinding::class.java)

    /**
     * The colors are lazy because property initializers run before the activity has a usable
     * context.
     */
    private val blueColor by lazy { ContextCompat.getColor(this, R.color.mb_blue) }
    private val whiteTwoColor by lazy { ContextCompat.getColor(this, R.color.mb_f2f2f2) }
    private val textColor by lazy { ContextCompat.getColor(this, R.color.mb_4a4a4a) }
    /**
     * The icon is tinted mb_blue so it stays visible on the light gray reminder toolbar.
     */
    private val backGrayImage by lazy { getBackIconDrawable(ContextCompat.getColor(this, R.color.mb_blue)) }
    private val backWhiteImage by lazy { ContextCompat.getDrawable(this, R.drawable.ic_back) }

    /**
     * Set in setupTabs and read by the back stack listener, which compares the selected tab's text
     * with tabTitle[0]. It must be assigned before any back stack change, which holds because
     * setupTabs runs before setupListeners.
     */
    private lateinit var tabTitle: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //setup theme
        setTheme(R.style.FinancialProductsTheme)
        setStatusBarTheme(true)
        //inflate
        setContentView(binding.root)
        //initial tab
        setupTabs()
        setupListeners()
        // Any state other than Loading hides the progress overlay, including error states.
        viewModel.apiState.observe(this) { mainState ->
            if (mainState is Loading) {
                showApiProgress(this::class)
            } else {
                hideApiProgress(this::class)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        handleIntentExtras()
    }

    /**
     * Only the title and the visibility of the tabs and reminder change here. The toolbar colors
     * stay as they were.
     */
    fun showComingSoon() {
        setToolbarTitle("即將前往")
        setTabAndReminderVisibility(false, false)
        FragmentNavigator.showFinancialProductDetailFragment(supportFragmentManager)
    }

    /**
     * Hides the whole app bar and shows the full-screen container. The back stack listener undoes
     * each of these steps once the stack is empty again.
     */
    fun showMainContent() {
        setStatusBarTheme(false)
        setAppBarExpanded(false)
        binding.container.visibility = View.VISIBLE
        FragmentNavigator.showUserInfoEditFragment(supportFragmentManager, R.id.container)
    }

    /**
     * needReminderVisible is true only when the first tab is the selected one, as decided by the
     * back stack listener.
     */
    private fun setupFinancialProductsToolbar(needTabVisible: Boolean, needReminderVisible: Boolean) {
        with(binding.toolbar) {
            backgroundColor = blueColor
            setTitleTextColor(Color.WHITE)
            navigationIcon = backWhiteImage
        }
        setStatusBarTheme(true)
        setToolbarTitle(getString(R.string.financial_products))
        setTabAndReminderVisibility(needTabVisible, needReminderVisible)
    }

    private fun setupReminderToolbar() {
        with(binding.toolbar) {
            backgroundColor = whiteTwoColor
            setTitleTextColor(textColor)
            navigationIcon = backGrayImage
        }
        setStatusBarTheme(false)
        setToolbarTitle(getString(R.string.my_reminder_title))
        setTabAndReminderVisibility(false, false)
    }

    /**
     * Despite its name, this method toggles visibility between visible and gone. It does not
     * collapse the app bar.
     */
    private fun setAppBarExpanded(isExpanded: Boolean) {
        binding.appbar.setVisibleOrGone(isExpanded)
    }

    fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Toolbar back and system back both reach this method. A popped fragment keeps the activity
     * open. finishActivity bypasses this check.
     */
    override fun finish() {
        val fragmentStatus = supportFragmentManager.popBackStackImmediate()
        if (!fragmentStatus) {
            super.finish()
        }
    }

    fun setTabAndReminderVisibility(tabVisibility: Boolean, reminderVisibility: Boolean) {
        binding.tabLayout.isVisible = tabVisibility
        binding.tvPricingReminder.isVisible = reminderVisibility
    }

    fun finishActivity() {
        super.finish()
    }

    override fun getScreenName(): String = "FinancialProductsActivity"

    /**
     * Maps a tab position to a fragment tag. For example, position 1 hides the reminder, records
     * SCREEN_TIME_DEPOSIT and shows the InterestRateFragment tag. Any position outside 0 to 2
     * yields an empty tag, so nothing is shown and the reminder visibility is left unchanged.
     */
    private fun showTabContent(position: Int) {
        val fragmentTag = when (position) {
            0 -> {
                binding.tvPricingReminder.visibility = View.VISIBLE
                trackEvent(SCREEN_CURRENCY)
                ExchangeRateListFragment.TAG
            }
            1 -> {
                binding.tvPricingReminder.visibility = View.GONE
                trackEvent(SCREEN_TIME_DEPOSIT)
                InterestRateFragment.TAG
            }
            2 -> {
                binding.tvPricingReminder.visibility = View.GONE
                trackEvent(SCREEN_LOAN)
                LoanInfoFragment.TAG
            }
            else -> {
                ""
            }
        }
        if (fragmentTag.isNotEmpty()) {
            FragmentNavigator.showFinancialProductByTag(
                supportFragmentManager,
                R.id.financialProductsContainer,
                null,
                fragmentTag
            )
        }
    }

    /**
     * true selects mb_blue, and false selects mb_f2f2f2.
     */
    private fun setStatusBarTheme(isBlueTheme: Boolean) {
        val mainColor = when {
            isBlueTheme -> R.color.mb_blue
            else -> R.color.mb_f2f2f2
        }
        StatusBarUtils.setStatusBarColor(this, mainColor)
        // The light status bar flag is only available from API 23, where it is cleared for the
        // blue bar and set for the light gray bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var systemUiVisibility = window.decorView.systemUiVisibility
            systemUiVisibility = if (isBlueTheme) {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.decorView.systemUiVisibility = systemUiVisibility
        }
    }

    private fun setupTabs() {
        // The order of these titles fixes the tab positions that showTabContent maps to fragments.
        this.tabTitle = arrayListOf(
            getString(R.string.desc_foreign_exchange),
            getString(R.string.desc_time_deposit),
            getString(R.string.desc_loan)
        )

        tabTitle.forEachIndexed { index, title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(index, title)))
        }
        showTabContent(0)
        val reminderDrawable = ContextCompat.getDrawable(this, R.drawable.ic_alarm)
        // setCompoundDrawables uses the drawable's own bounds, so they are set explicitly here to
        // 20dp square.
        val size = DeviceUtils.dpToPx(20f, this)
        reminderDrawable?.setBounds(0, 0, size, size)
        binding.tvPricingReminder.setCompoundDrawables(reminderDrawable, null, null, null)
        // This value is in raw pixels, unlike the dp-converted icon size above.
        binding.tvPricingReminder.compoundDrawablePadding = 20
    }

    /**
     * The view is inflated without a parent, so its layout params are assigned by hand to a width
     * of 70dp.
     */
    private fun createTabView(position: Int, title: String): View {
        val tabView =
            LayoutInflater.from(this).inflate(R.layout.view_financial_product_tab_item, null)
        tabView.layoutParams = ViewGroup.LayoutParams(DeviceUtils.dpToPx(70f, this), ViewGroup.LayoutParams.WRAP_CONTENT)

        val tab = tabView.findViewById<TextView>(R.id.tvTimeDepositTab)
        // Passes a state list that is white when the tab is selected and mb_blue otherwise, a
        // white stroke of width 1f, and 25f for all four corner radii.
        tab.background = tab.context.createStrokedShape(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                intArrayOf(Color.WHITE, ContextCompat.getColor(tab.context, R.color.mb_blue))
            ),
            Pair(1f, ColorStateList.valueOf(Color.WHITE)),
            25f, 25f, 25f, 25f
        )
        tab.text = title
        // Mirrors updateTabView so that the first tab already looks selected before any selection
        // event fires.
        if (position == 0) {
            tab.isSelected = true
            tab.textColor = blueColor
            tab.typeface = Typeface.DEFAULT_BOLD
        } else {
            tab.isSelected = false
            tab.textColor = Color.WHITE
            tab.typeface = Typeface.DEFAULT
        }

        return tabView
    }

    private fun setupListeners() {
        // Restyles every tab, not only the new and the old one, so that at most one tab looks
        // selected.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabCount = binding.tabLayout.tabCount
                if (tabCount > 0) {
                    for (index in 0 until tabCount) {
                        updateTabView(
                            binding.tabLayout.getTabAt(index)?.customView?.findViewById(R.id.tvTimeDepositTab),
                            index == binding.tabLayout.selectedTabPosition
                        )
                    }
                }
                showTabContent(binding.tabLayout.selectedTabPosition)
            }

            // Nothing to do here, because onTabSelected already restyles all tabs.
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.toolbar.setNavigationOnClickListener { view ->
            view.hideKeyboard()
            finish()
        }

        // throttleFirst drops further clicks within one second of an accepted click. The tag check
        // keeps a second reminder fragment from being stacked. The subscription is kept in
        // mDisposable.
        binding.tvPricingReminder.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (!FragmentNavigator.hasFragmentWithTag(
                        supportFragmentManager,
                        MyRateReminderFragment.TAG
                    )
                ) {
                    setupReminderToolbar()
                    FragmentNavigator.showMyRateReminderFragment(supportFragmentManager)
                }
            }
            .addTo(mDisposable)

        // Fires on every back stack change, but restores the tab layout only when the last
        // fragment has been popped.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                val tabView = binding.tabLayout
                    .getTabAt(binding.tabLayout.selectedTabPosition)
                    ?.customView
                val tabText = tabView?.findViewById<TextView>(R.id.tvTimeDepositTab)?.text
                setupFinancialProductsToolbar(true, tabText == tabTitle[0])
                setStatusBarTheme(true)
                setAppBarExpanded(true)
                binding.container.visibility = View.GONE
            }
        }

        // Pops one fragment. If nothing is popped, it calls the overridden finish.
        onBackPressedDispatcher.addCallback(this) {
            if (!supportFragmentManager.popBackStackImmediate()) {
                finish()
            }
        }
    }

    /**
     * A tab without a custom view or text view gives null, and that tab is skipped.
     */
    private fun updateTabView(tabView: TextView?, isSelected: Boolean) {
        if (tabView == null) {
            return
        }
        tabView.isSelected = isSelected
        if (isSelected) {
            tabView.textColor = blueColor
            tabView.typeface = Typeface.DEFAULT_BOLD
        } else {
            tabView.textColor = Color.WHITE
            tabView.typeface = Typeface.DEFAULT
        }
    }

    // Type 8 opens the currency products page for the model extra, type 9 selects the second tab
    private fun handleIntentExtras() {
        // A missing extra defaults to -1, which matches neither branch.
        val notifyType = intent.getIntExtra("type", -1)
        if (notifyType == 8) {
            if (FragmentNavigator.hasFragmentWithTag(supportFragmentManager, ExchangeRateFragment.TAG)) {
                return
            }
            val model = intent.getStringExtra("model")
            model?.also {
                // The model extra is parsed as a JSON object, and its currency_id is read as a
                // string. Malformed JSON, a non-object value or a missing key makes Gson throw
                // here.
                val currencyId = JsonParser().parse(it)
                    .asJsonObject["currency_id"]
                    .asString
                FragmentNavigator.showCurrencyProductsFragment(supportFragmentManager, currencyId)
            }
        } else if (notifyType == 9) {
            binding.tabLayout.getTabAt(1)?.select()
            // Removing the extra stops a later onStart from selecting the second tab again. The
            // type 8 branch instead relies on its fragment tag check.
            intent.removeExtra("type")
        }
    }

    companion object {
        /**
         * Screen names passed to trackEvent from showTabContent.
         */
        private const val SCREEN_CURRENCY = "currency_screen"
        private const val SCREEN_TIME_DEPOSIT = "fix_deposit_screen"
        private const val SCREEN_LOAN = "loan_screen"
    }
}
