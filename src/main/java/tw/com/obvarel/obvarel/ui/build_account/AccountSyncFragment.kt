/*
 * Lets the user choose which asset types of a merchant account to sync, with the screen tinted
 * from the bank code argument. onCreate maps bankCode to a style and applies it, plus a status bar
 * color, to the host activity. onViewCreated then builds the views, wires the listeners,
 * subscribes to the view model's LiveData and finally asks it to load the merchant detail for
 * accountId. The loaded types fill AccountTypeAdapter, whose checkbox toggles enable the done
 * button. Pressing done sends the enabled type ids to modifyCreditCard, and the resulting status
 * either navigates on to the bank page or posts an update request and pops back.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentAccountSyncBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetTypeBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.extensions.ViewExtensions
import app.model.ActionRequest
import app.model.ActionType
import app.model2.Merchant
import app.model2.SupportTypeSchema
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class AccountSyncFragment : Hilt_AccountSyncFragment(R.layout.fragment_account_sync) {

    /**
     * viewModels scopes this view model to the fragment, so it outlives view recreation but not
     * the fragment.
     */
    private val viewModel by viewModels<BuildAccountViewModel>()

    private val binding: FragmentAccountSyncBinding by FragmentViewBindingProperty(FragmentAccountSyncBinding::class.java, this)

    /**
     * Created lazily on first use in setupViews. The callback runs only after a checkbox change,
     * not after updateList, and gets the full current list; done is enabled when at least one item
     * has isEnable, e.g. [A off, B on] enables it and [A off, B off] disables it.
     */
    private val adapter by lazy {
        AccountTypeAdapter { list ->
            binding.btnDone.isEnabled = list.firstOrNull { it.isEnable } != null
        }
    }

    /**
     * Latest merchant delivered by the merchantDetail observer.
     */
    private var merchantBean: Merchant? = null

    companion object {
        @JvmField
        val TAG: String = AccountSyncFragment::class.java.name

        /**
         * Argument keys read by the extra delegates below; callers must put values of matching
         * types under these keys.
         */
        const val KEY_IS_NEXT = "KEY_IS_NEXT"
        const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"
        const val EXTRA_BANK_CODE = "EXTRA_BANK_CODE"
    }

    /**
     * Each value is read from arguments on first access and then cached; a missing key ends in a
     * failed cast of null to a non-null type.
     */
    private val isNextToLogin: Boolean by BoolExtraDelegate(KEY_IS_NEXT)
    private val accountId: Int by IntExtraDelegate(KEY_ACCOUNT_ID)
    private val bankCode: String by StringExtraDelegate(EXTRA_BANK_CODE)
    /**
     * Lazy because requireContext needs an attached fragment; first read happens in setupViews.
     */
    private val bankColor: Int by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantBgColorRes(bankCode))
    }
    private val bankFontColor: Int by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantTextColorRes(bankCode))
    }

    override fun getScreenName(): String
        = "ModifyAccountTypeFragment"

    private fun setupViews() {
        binding.toolBar.apply {
            setTitleTextColor(bankFontColor)
            navigationIcon = ViewExtensions.getBackIconDrawable(requireContext(), bankFontColor)
        }
        binding.btnDone.apply {
            // The label reflects the flow: continuing on to login versus finishing an edit.
            text = getString(if (isNextToLogin) R.string.lab_go_on else R.string.action_complete)
            // Enabled state uses bankColor; disabled uses the same color with its alpha component
            // set to 89 of 255. The first matching state spec wins, so the order of the two arrays
            // must stay paired.
            backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(bankColor, ColorUtils.setAlphaComponent(bankColor, 89))
            )
        }
        binding.listView.apply {
            // Tells RecyclerView that item changes don't alter its own size, so it can skip
            // relayout of itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountSyncFragment.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            merchantDetail.observe(viewLifecycleOwner) { merchantBean ->
                this@AccountSyncFragment.merchantBean = merchantBean
                binding.toolBar.title = "${merchantBean.groupName} - 選擇同步的資產"
                // Null types become an empty list. In the next-to-login flow every type is copied
                // with isEnable true, so all start checked; otherwise the loaded flags are kept.
                adapter.updateList(merchantBean.types.orEmpty().map { accountType ->
                    accountType.run {
                        if (isNextToLogin) {
                            this.copy(isEnable = true)
                        } else {
                            this
                        }
                    }
                })
            }
            // Fires after modifyCreditCard reports back; the emitted value itself is not used.
            modifyAccountTypeStatus.observe(viewLifecycleOwner) {
                // notify accounts update
                if (isNextToLogin) {
                    // go next page
                    if (requireActivity() is SupportActivity) {
                        // The target container depends on the host: SupportActivity uses
                        // R.id.container, any other activity R.id.tabContainer.
                        FragmentNavigator.showAccountBankFragment(parentFragmentManager, R.id.container, accountId, bankCode)
                    } else {
                        FragmentNavigator.showAccountBankFragment(parentFragmentManager, R.id.tabContainer, accountId, bankCode)
                    }
                } else {
                    // Posts an UPDATE request tagged with the host activity's class so observers
                    // of StateHolder can refresh, then leaves this screen.
                    StateHolder.getInstance().postValue(ActionRequest(requireActivity().javaClass, ActionType.UPDATE))
                    parentFragmentManager.popBackStack()
                }
            }
            // Progress is shown or hidden per host activity class; any status other than Loading
            // or Completed is ignored.
            loadStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    Loading -> {
                        showProgress(requireActivity()::class)
                    }
                    Completed -> {
                        hideProgress(requireActivity()::class)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.toolBar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // throttleFirst passes the first click and drops the rest within one second, so a double
        // tap sends one request; the subscription is added to the inherited disposable.
        binding.btnDone.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The adapter's list holds the checkbox state, so filtering it yields the current
                // selection.
                val selectedIds = adapter.list.filter { it.isEnable }
                viewModel.modifyCreditCard(accountId, selectedIds.map { it.id })
            }
            .addTo(disposable)

        // Registered with enabled set to false, so it does not intercept back presses unless
        // enabled elsewhere; tied to the view lifecycle, it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before this fragment's layout is inflated, so the theme set on the
        // activity here is in place when the views are created.
        requireActivity().run {
            val statusBarColor = MerchantColors.getMerchantBgColorRes(bankCode)
            // Several codes share one style; any code not listed falls back to NormalTheme.
            val activityTheme = when (bankCode) {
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
                "FT" -> R.style.BankThemeFT
                else -> R.style.NormalTheme
            }

            setTheme(activityTheme)
            // 清除淺色狀態列標誌，狀態列圖標改為淺色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, statusBarColor)
                val flags = window.decorView.systemUiVisibility
                // Masking with the inverted flag clears only that bit and keeps every other
                // visibility flag already set.
                window.decorView.systemUiVisibility = flags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            } else {
                MerchantColors.applyStatusBarColor(this, statusBarColor)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come first so the adapter is attached before data arrives; loading is requested
        // last, after all observers are registered.
        setupViews()
        setupListeners()
        observeViewModel()
        viewModel.loadMerchantDetail(accountId)
    }

    /**
     * Owns the mutable list shown in the RecyclerView; the fragment reads the same list when done
     * is pressed.
     */
    private class AccountTypeAdapter(
        val list: MutableList<SupportTypeSchema> = mutableListOf(),
        val callback: (List<SupportTypeSchema>) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        fun updateList(newList: List<SupportTypeSchema>) {
            list.clear()
            list.addAll(newList)
            // The whole list is replaced, so every row is rebound rather than diffed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountTypeViewHolder {
            return AccountTypeViewHolder(
                ItemAssetTypeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * onCreateViewHolder only creates AccountTypeViewHolder, so this cast always holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AccountTypeViewHolder).bind(list[position], position)
        }

        /**
         * Inner so the listener can write into the adapter's list and call its callback.
         */
        inner class AccountTypeViewHolder(private val binding: ItemAssetTypeBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: SupportTypeSchema, position: Int) = binding.apply {
                checkbox.text = item.type
                // A recycled holder still carries the previous item's listener; clearing it before
                // setting isChecked keeps that listener from firing and rewriting another entry.
                checkbox.setOnCheckedChangeListener(null)
                checkbox.isChecked = item.isEnable
                // Replaces the entry with a copy carrying the new flag, then hands the whole list
                // to the callback.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    list[position] = list[position].copy(isEnable = isChecked)
                    callback(list)
                }
                // Tapping anywhere on the row toggles the checkbox, which in turn fires the
                // listener above; taps within 500 ms of the first are ignored.
                root.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        checkbox.isChecked = !checkbox.isChecked
                    }
            }
        }
    }

    /**
     * provideDelegate returns a Lazy, so the argument is read once on first access and cached;
     * thisRef must be a Fragment.
     */
    private class IntExtraDelegate(private val key: String) : BindingDelegateFactory<Any?, Int> {
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
            return lazy(IntExtraGetter(thisRef, key))
        }

        class IntExtraGetter(private val thisRef: Any?, private val key: String) : () -> Int {
            override fun invoke(): Int {
                // get returns null when arguments or the key is missing, and the cast to Int then
                // throws; the stored value must be an Int.
                return (thisRef as Fragment).arguments?.get(key) as Int
            }
        }
    }

    private class BoolExtraDelegate(private val key: String) : BindingDelegateFactory<Any?, Boolean> {
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
            return lazy(BoolExtraGetter(thisRef, key))
        }

        class BoolExtraGetter(private val thisRef: Any?, private val key: String) : () -> Boolean {
            override fun invoke(): Boolean {
                // Same rule as the Int getter: the value must be present and stored as a Boolean.
                return (thisRef as Fragment).arguments?.get(key) as Boolean
            }
        }
    }

    private class StringExtraDelegate(private val key: String) : BindingDelegateFactory<Any?, String> {
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
            return lazy(StringExtraGetter(thisRef, key))
        }

        class StringExtraGetter(private val thisRef: Any?, private val key: String) : () -> String {
            override fun invoke(): String {
                // Same rule: the value must be present and stored as a String.
                return (thisRef as Fragment).arguments?.get(key) as String
            }
        }
    }
}
