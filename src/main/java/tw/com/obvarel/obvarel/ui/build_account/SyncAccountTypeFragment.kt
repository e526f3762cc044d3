/*
 * Shows a bank-themed screen where the user ticks which asset types of a newly created account to
 * sync, then moves on to the bank step. onCreate sets the activity theme and status bar from the
 * bank code passed in the arguments. onViewCreated wires the list and Done button, then reads the
 * activity-scoped view model once: the selected merchant styles the toolbar and button, and the
 * account-creation result fills the list. Checkbox changes write copies of each AssetType back
 * into that same list, and a callback keeps Done enabled only while at least one type is ticked.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.reflect.KProperty
import app.vo.Resource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAccountSyncBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetTypeBinding
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Must be created through newInstance, because bankCode is read from the arguments and the cast
 * fails if EXTRA_BANK_CODE is absent.
 */
class SyncAccountTypeFragment() : Hilt_SyncAccountTypeFragment(R.layout.fragment_account_sync) {
    companion object {
        private const val EXTRA_BANK_CODE = "EXTRA_BANK_CODE"
        @JvmField
        val TAG = SyncAccountTypeFragment::class.java.name

        /**
         * Stores the bank code in the arguments so it is restored with the fragment, and
         * BankCodeDelegateProvider reads it back under the same key.
         */
        fun newInstance(bankCode: String) = SyncAccountTypeFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_BANK_CODE, bankCode)
            }
        }
    }

    @Inject
    lateinit var eventTracker: AnalyticsLogger
    /**
     * Scoped to the activity, so selectedMerchant and createAccountResult set by earlier screens
     * of the same activity are visible here.
     */
    private val viewModel by activityViewModels<BuildAccountViewModel>()
    private val binding by FragmentViewBindingProperty(FragmentAccountSyncBinding::class.java, this)
    /**
     * Resolved lazily on first access; a missing or non-String argument throws at that point.
     */
    private val bankCode: String by BankCodeDelegateProvider(EXTRA_BANK_CODE)

    /**
     * Runs before the fragment's layout is inflated, so the theme set on the activity is already
     * in place when the views are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireActivity()) {
            // The status bar colour and the theme are both chosen from the same bankCode, so they
            // stay consistent for a given bank.
            MerchantColors.getMerchantBgColorRes(bankCode).let { statusBarColorRes ->
                // Bank-specific theme; unknown codes fall back to NormalTheme
                setTheme(
                    when (bankCode) {
                        "FT" -> R.style.BankThemeFT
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
                        "4520000" -> R.style.BankTheme4520000
                        "4540000" -> R.style.BankTheme4540000
                        "4550000" -> R.style.BankTheme4550000
                        "4560000" -> R.style.BankTheme4560000
                        "4580000" -> R.style.BankTheme4580000
                        "4950000" -> R.style.BankTheme4950000
                        else -> R.style.NormalTheme
                    }
                )
                // Both branches apply the same colour; from API 23 the light-status-bar flag
                // exists and is also cleared, so the status bar icons are not drawn in the dark
                // style over the bank colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(this, statusBarColorRes)
                    window.decorView.run {
                        // Clear the light status bar flag
                        var flag = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        systemUiVisibility = flag
                    }
                } else {
                    MerchantColors.applyStatusBarColor(this, statusBarColorRes)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including when the view is rebuilt after returning from
        // the back stack.
        eventTracker.logEvent("addAssetType_pageview")
        setupViews()
        observeViewModel()
    }

    private fun setupViews() = with(binding) {
        toolBar.setNavigationOnClickListener { onBackClicked(it) }
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(listView.context)
        // First access creates the lazy adapter, whose callback refers to binding, so this has to
        // run after the view exists.
        listView.adapter = adapter
        // Starts enabled; after this, only the adapter callback changes it.
        btnDone.isEnabled = true
        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // double tap does not navigate twice.
        btnDone.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(::onDoneClicked)
                .addTo(disposable)
    }

    /**
     * Reads the current values once rather than observing them, so later changes in the view model
     * are not reflected here.
     */
    private fun observeViewModel() {
        with(viewModel) {
            // When no merchant is selected, the toolbar and button keep their layout styling.
            selectedMerchant?.run {
                with(binding) {
                    toolBar.run {
                        title = "${name} - 選擇同步資產"
                        // Color.parseColor throws IllegalArgumentException if fontColor is not a
                        // valid colour string.
                        setTitleTextColor(Color.parseColor(fontColor))
                        navigationIcon = ViewExtensions.getBackIconDrawable(requireContext(), Color.parseColor(fontColor))
                    }
                    // The enabled state uses the merchant colour; the disabled state uses the same
                    // colour at alpha 89 of 255 (about 35%), e.g. #FF0000 becomes 0x59FF0000.
                    btnDone.backgroundTintList = Color.parseColor(color).let {
                        android.content.res.ColorStateList(
                                arrayOf(
                                        intArrayOf(android.R.attr.state_enabled),
                                        intArrayOf(-android.R.attr.state_enabled)
                                ),
                                intArrayOf(
                                        it,
                                        ColorUtils.setAlphaComponent(it, 89)
                                )
                        )
                    }
                }
            }
        }

        (viewModel.createAccountResult.value?.peekContent() as? Resource.Success)?.data?.run {
            // The adapter is handed the assetTypes list itself, not a copy, so checkbox edits are
            // also seen through createAccountVO.
            createAccountVO = this
            adapter.submitList(assetTypes as MutableList<AssetType>)
        } ?: run {
            // Reached when the result is missing, not a Resource.Success, or has null data; the
            // screen closes because there is nothing to list.
            parentFragmentManager.popBackStack()
        }
    }

    override fun getScreenName() = "SyncAccountTypeFragment"
    private fun onBackClicked(view: View) = parentFragmentManager.popBackStack()

    /**
     * Navigates with the same bankCode; the ticked types are not passed along but stay in the
     * shared assetTypes list.
     */
    private fun onDoneClicked(unit: Unit) {
        eventTracker.logEvent("addAssetType_next_click")
        (requireActivity() as BuildAccountActivity).let { activity ->
            FragmentNavigator.showBuildAccountBankFragment(
                parentFragmentManager,
                bankCode
            )
        }
    }

    private var createAccountVO: CreateAccountVO? = null

    /**
     * Example: with two types both unticked, find returns null and Done is disabled; ticking
     * either one enables it again.
     */
    private val adapter: AssetTypeAdapter by lazy {
        AssetTypeAdapter {
            binding.btnDone.isEnabled = it.find { it.isEnabled } != null
        }
    }

    /**
     * Holds the list and replaces elements in place; callback receives the whole list after every
     * checkbox change.
     */
    private class AssetTypeAdapter(
        var list: MutableList<AssetType> = mutableListOf(),
        val callback: ((List<AssetType>) -> Unit)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Swaps the list reference and redraws every row, since no diffing is done.
         */
        fun submitList(newList: MutableList<AssetType>) {
            list = newList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetTypeViewHolder = ItemAssetTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false).let(::AssetTypeViewHolder)

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AssetTypeViewHolder).bind(list[position])
        }

        /**
         * Inner so it can write to the adapter's list and call its callback.
         */
        inner class AssetTypeViewHolder(private val binding: ItemAssetTypeBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: AssetType) = binding.apply {
                checkbox.text = item.type
                // Set from the item so the checkbox reflects the current isEnabled value of that
                // position.
                checkbox.isChecked = item.isEnabled
                // bindingAdapterPosition is read when the change happens, so the copy with the new
                // isEnabled replaces whatever item is currently at that row.
                checkbox.setOnCheckedChangeListener { _, check ->
                    list[bindingAdapterPosition] = list[bindingAdapterPosition].copy(isEnabled = check)
                    callback.invoke(list)
                }

                // A tap anywhere on the row flips the checkbox, which fires the change listener
                // above; taps within 500 ms of the last accepted one are dropped.
                root.clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            checkbox.isChecked = !checkbox.isChecked
                        }
            }
        }
    }

    /**
     * provideDelegate returns a Lazy, so the argument is read when the property is first used
     * rather than at construction, when arguments would not yet be set; ref must be a Fragment.
     */
    class BankCodeDelegateProvider(private val key: String) {
        operator fun provideDelegate(ref: Any, prop: KProperty<*>) = lazy { (ref as Fragment).arguments?.get(key) as String }
    }
}
