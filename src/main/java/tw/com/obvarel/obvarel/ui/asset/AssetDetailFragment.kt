/*
 * Shows one asset's detail screen: a header with balance or available credit and an account
 * number, bank-specific colors and theme, and a list of that asset's transactions. The asset
 * arrives as a fragment argument and is copied into `asset` in onCreate, so the theme and every
 * view setup step read that copy. onViewCreated builds the toolbar, subscribes to the view model's
 * LiveData, listens to the shared StateHolder, and requests transactions. Transactions flow into
 * AssetAdapter through a DiffUtil diff, while a reloaded asset detail replaces `asset` and
 * refreshes the title and header. A successful modify response posts UPDATE to StateHolder, which
 * this fragment also observes, so it reloads both transactions and detail.
 */
package tw.com.obvarel.obvarel.ui.asset

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.AppUtils
import app.extensions.ViewExtensions.getBackIconDrawable
import app.extensions.setVisibleOrGone
import app.extensions.ViewExtensions.setVisibleOrGone
import app.model.ActionRequest
import app.model.ActionType
import app.model2.AssetPageDetail
import app.model2.AssetSchema
import app.model2.Category
import app.model2.FourthDataPageResponse
import app.vo.TransactionVO
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentAssetDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Idle
import tw.com.obvarel.obvarel.ui.main.LoadState
import tw.com.obvarel.obvarel.ui.settings.SettingsNavigator
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.delegate

class AssetDetailFragment : AssetDetailFragmentBase(R.layout.fragment_asset_detail) {

    private val viewModel by viewModels<AssetViewModel>()

    private val binding by FragmentViewBindingProperty(FragmentAssetDetailBinding::class.java, this)

    /**
     * Read from the argument stored under "EXTRA_ASSET"; it is only copied into `asset` once, in
     * onCreate.
     */
    private val assetArg by delegate<AssetSchema>("EXTRA_ASSET")

    /**
     * Current asset shown on screen; starts as the argument and is replaced by setAsset when a
     * fresh detail arrives. Being lateinit, it must be assigned in onCreate before applyBankTheme
     * or any view setup reads it.
     */
    private lateinit var asset: AssetSchema

    /**
     * Created lazily on first use in setupToolbar; the row callback receives a transaction id,
     * records the tracking event and opens that transaction's detail in mode 1.
     */
    private val mAdapter by lazy { AssetAdapter {
        trackEvent("transaction_asset")
        TransactionDetailActivity.start(requireContext(), it, mode = 1)
    } }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires; the category picker's result comes back here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCategoryResult(result)
    }

    override fun getScreenName() = "AssetDetailFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before applyBankTheme, which reads asset.bankCode.
        asset = assetArg
        applyBankTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar inflates the settings menu and setupListeners reads menu.getItem(0), so
        // this order must be kept.
        setupToolbar()
        observeViewModel()
        observeAssetUpdates()
        loadTransactions()
        setupListeners()
    }

    /**
     * Sort preference 0 requests ordering by "itime"; any other stored value, such as 1, requests
     * "ptime".
     */
    private fun loadTransactions() {
        viewModel.loadTransactions(
            i = asset.assetId,
            timeType = if (prefUtil.getTransactionSort() == 0) "itime" else "ptime"
        )
    }

    private fun setupToolbar() = with(binding.toolbar) {
        navigationIcon = getBackIconDrawable(
            requireContext(),
            ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode))
        )
        setToolbarTitle(
            bankName = asset.bankName,
            assetName = asset.assetName
        )
        setTitleTextColor(
            ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode))
        )
        // Inflate the menu and set the dynamic color for the menu icon
        inflateMenu(R.menu.setting)
        // Assumes the first item of R.menu.setting is the settings entry that setupListeners also
        // binds.
        val menuItem = menu.getItem(0)

        // Modify the icon color directly
        val icon = menu.getItem(0).icon.mutate() // Ensure we don't modify the shared drawable
        // SRC_ATOP replaces the icon's color with the bank's text color while keeping its shape.
        icon.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode)),
            PorterDuff.Mode.SRC_ATOP
        )

        menuItem.icon = icon // Reassign updated icon to the menu item

        updateHeader()

        // Types not listed here (such as 8, 9, or above 10) leave the layout's default icon. Type 3
        // wires up the add button here; an asset of bankId 191 of another type does so below.
        when (asset.assetTypeId) {
            1 -> binding.ivDeposit.imageResource = R.drawable.icon_deposit_white_40
            2 -> binding.ivDeposit.imageResource = R.drawable.icon_cardshow_white_40
            3 -> {
                binding.ivDeposit.imageResource = R.drawable.icon_cash_white_40
                setupAddButton()
            }
            4 -> binding.ivDeposit.imageResource = R.drawable.icon_ticket_white_40
            5 -> binding.ivDeposit.imageResource = R.drawable.ic_loan_white
            6, 10 -> binding.ivDeposit.imageResource = R.drawable.ic_time_deposit_white
            7 -> binding.ivDeposit.imageResource = R.drawable.ic_foreign_currency_white
        }

        // The account-number flag is false only for a type-3 asset of bankId 191, and the add
        // button's flag is true for type 3 or bankId 191. For example, type 3 with bankId 5 passes
        // true to both, while type 1 with bankId 191 also passes true to both.
        binding.tvAccNum.setVisibleOrGone(asset.assetTypeId != 3 || asset.bankId != 191)
        binding.fabAdd.setVisibleOrGone(asset.assetTypeId == 3 || asset.bankId == 191)
        // Type 3 already called setupAddButton in the when above, so this excludes it to avoid a
        // second click subscription on the same button.
        if (asset.assetTypeId != 3 && asset.bankId == 191) setupAddButton()

        with(binding.rcv) {
            // Item changes do not alter the RecyclerView's own size, so the list skips a layout of
            // itself when its contents change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    /**
     * 監聽資產狀態的更新
     */
    private fun observeAssetUpdates() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added when it is recreated.
        StateHolder.getInstance().observe(viewLifecycleOwner) { loadResult ->
            onAssetUpdated(loadResult)
        }
    }

    /**
     * 當資產狀態有變化時，更新該fragment
     */
    private fun onAssetUpdated(actionRequest: ActionRequest) {
        // Any other action type is ignored; UPDATE reloads the list and the asset detail, and the
        // detail result then flows through onAssetLoaded.
        if (actionRequest.name == ActionType.UPDATE) {
            loadTransactions()
            viewModel.loadAssetDetail(asset.assetId)
        }
    }

    private fun observeViewModel() {
        viewModel.modifyAssetResponse.observe(viewLifecycleOwner) { schema ->
            onSchemaResult(schema)
        }
        viewModel.assetDetail.observe(viewLifecycleOwner) { loadResult ->
            onAssetLoaded(loadResult)
        }
        viewModel.loadStatus.observe(viewLifecycleOwner) { loadResult ->
            handleNavigation(loadResult)
        }
        viewModel.transactions.observe(viewLifecycleOwner) { transactions ->
            submitTransactions(transactions)
        }
    }

    /**
     * Codes 200 through 300 inclusive post UPDATE, so this fragment and any other StateHolder
     * observers reload. Codes 400 through 499 show the server message, or an empty toast when it
     * is null. Any other code, such as 500, gets no reaction here.
     */
    private fun onSchemaResult(result: FourthDataPageResponse) {
        val code = result.code
        if (code in 200..300) {
            StateHolder.getInstance().postValue(ActionRequest(javaClass, ActionType.UPDATE))
        } else if (code in 400..499) {
            AppUtils.showFragmentToast(this, requireContext(), result.message.orEmpty(), Toast.LENGTH_LONG)
        }
    }

    private fun onAssetLoaded(assetDetail: AssetPageDetail) {
        setAsset(assetDetail.assetDetail)
    }

    /**
     * Idle shows the progress indicator and Completed hides it; any other LoadState leaves it as
     * it is.
     */
    private fun handleNavigation(loadResult: LoadState) {
        when (loadResult) {
            Idle -> {
                showProgress(requireActivity().javaClass.kotlin)
            }
            Completed -> {
                hideProgress(requireActivity().javaClass.kotlin)
            }
            else -> { }
        }
    }

    private fun submitTransactions(transactions: List<TransactionVO>) {
        mAdapter.updateList(transactions)
    }

    /**
     * Only a RESULT_OK result carrying a "category" parcelable proceeds. It opens
     * TransactionDetailActivity with no transaction id, this asset's id and name as a pair, and
     * the picked category.
     */
    private fun onCategoryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val category = data?.getParcelableExtra<Category>("category")
            category?.let {
                TransactionDetailActivity.start(
                    requireContext(),
                    null,
                    0,
                    assetId = asset.assetId to asset.assetName,
                    category = it
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeader() {
        val accountNum: String
        if (asset.assetTypeId == 2) { // for 信用卡
            binding.tvTitle.text = "(${asset.checkoutTime}日結帳)${getString(R.string.quota_available)}"
            binding.tvMoney.text = NumberFormatter.formatWithPattern(
                asset.availableLine.toDouble(),
                "$ #,###;$ -#,###"
            )
            accountNum = if (asset.withHoldingAccount.isNullOrEmpty()) {
                getString(R.string.no_set_desc)
            } else {
                asset.withHoldingAccount.orEmpty()
            }
        } else {
            binding.tvMoney.text = NumberFormatter.formatWithPattern(
                asset.balance.toDouble(),
                "$ #,###;$ -#,###"
            )
            accountNum = if (asset.bankAccount.isNullOrEmpty()) {
                ""
            } else {
                asset.bankAccount.orEmpty()
            }
        }

        binding.tvAccNum.text = accountNum
        binding.tvAccNum.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                MerchantColors.getMerchantTextColorRes(asset.bankCode)
            )
        )
    }

    /**
     * throttleFirst lets one tap through and ignores further taps for one second. The subscription
     * is added to the base class's disposable container.
     */
    private fun setupAddButton() {
        binding.fabAdd.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { openCategoryPicker() }
            .addTo(disposable)
    }

    /**
     * The picker is launched through resultLauncher, so its choice returns to onCategoryResult.
     */
    private fun openCategoryPicker() {
        CategoryActivity
            .startWithExtras(
                requireContext(),
                resultLauncher,
                null,
                false,
                "",
                "選擇分類",
                true
            )
    }

    /**
     * Joins the two names with a hyphen; for example, bank "A" and asset "B" give "A-B".
     */
    private fun setToolbarTitle(bankName: String, assetName: String) {
        binding.toolbar.title = "$bankName-$assetName"
    }

    private fun setupListeners() {
        // Like setupAddButton, the settings item is throttled to one click per second.
        with(binding.toolbar) {
            setNavigationOnClickListener { onNavigationClick() }
            menu.getItem(0)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { openSettings() }
                .addTo(disposable)
        }
    }

    /**
     * 開啟設定資產相關頁面
     */
    private fun openSettings() {
        // The fragment tag is the asset's accountId rendered as a string.
        SettingsNavigator.navigate(
            id = asset.assetId,
            type = asset.assetTypeId,
            fragmentManager = parentFragmentManager,
            tag = "${asset.accountId}"
        )
    }

    /**
     * Expects the parent fragment to be a BaseFragment; the cast throws if it is anything else.
     */
    private fun onNavigationClick() {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    /**
     * Only the title and header are refreshed; the type icon, the visibilities and the theme set
     * up from the original asset are not redone.
     */
    private fun setAsset(assetDetail: AssetSchema) {
        asset = assetDetail
        setToolbarTitle(asset.bankName, asset.assetName)
        updateHeader()
    }

    /**
     * The isAdded and activity checks skip theming when the fragment has no host. Bank codes map
     * to style resources, several codes share one style, and any unlisted code falls back to
     * NormalTheme. The theme is set on the host activity first, then the status bar color is taken
     * from the bank's background color resource.
     */
    fun applyBankTheme() {
        if (isAdded && activity != null) {
            val activity = requireActivity()
            val bankCode = asset.bankCode
            val statusBarColor = MerchantColors.getMerchantBgColorRes(bankCode) // Status bar color

            // Map asset.bankCode to the correct theme resource
            val themeResId = when (bankCode) {
                "4950000" -> R.style.BankTheme4950000
                "5380" -> R.style.BankTheme5380
                "4520000" -> R.style.BankTheme4520000
                "803" -> R.style.BankTheme803
                "021" -> R.style.BankTheme021
                "400" -> R.style.BankTheme400
                "822" -> R.style.BankTheme822
                "006" -> R.style.BankTheme006
                "807" -> R.style.BankTheme807
                "806", "9800" -> R.style.BankTheme806
                "809" -> R.style.BankTheme809
                "805" -> R.style.BankTheme805
                "103" -> R.style.BankTheme103
                "815" -> R.style.BankTheme815
                "816" -> R.style.BankTheme816
                "007" -> R.style.BankTheme007
                "048" -> R.style.BankTheme048
                "397" -> R.style.BankTheme397
                "108" -> R.style.BankTheme108
                "810" -> R.style.BankTheme810
                "700" -> R.style.BankTheme700
                "396" -> R.style.BankTheme396
                "398" -> R.style.BankTheme398
                "399" -> R.style.BankTheme399
                "050" -> R.style.BankTheme050
                "812" -> R.style.BankTheme812
                "808", "8840" -> R.style.BankTheme808
                "018" -> R.style.BankTheme018
                "017" -> R.style.BankTheme017
                "FT" -> R.style.BankThemeFT
                "9200" -> R.style.BankTheme9200
                "9600" -> R.style.BankTheme9600
                "9A00" -> R.style.BankTheme9A00
                "1040" -> R.style.BankTheme1040
                "012" -> R.style.BankTheme012
                "5920" -> R.style.BankTheme5920
                "011" -> R.style.BankTheme011
                "9300" -> R.style.BankTheme9300
                "4550000" -> R.style.BankTheme4550000
                "4560000" -> R.style.BankTheme4560000
                "4580000" -> R.style.BankTheme4580000
                "960" -> R.style.BankTheme960
                "352", "354", "351", "353" -> R.style.TelecomTheme
                "016" -> R.style.BankTheme016
                "7000" -> R.style.BankTheme7000
                "1160" -> R.style.BankTheme1160
                "1020" -> R.style.BankTheme1020
                "8560" -> R.style.BankTheme8560
                "013" -> R.style.BankTheme013
                "9100" -> R.style.BankTheme9100
                "8150" -> R.style.BankTheme8150
                "052" -> R.style.BankTheme052
                "8880" -> R.style.BankTheme8880
                "053" -> R.style.BankTheme053
                "4540000" -> R.style.BankTheme4540000
                "6160" -> R.style.BankTheme6160
                "081" -> R.style.BankTheme081
                "008" -> R.style.BankTheme008
                "118" -> R.style.BankTheme118
                "004" -> R.style.BankTheme004
                "009" -> R.style.BankTheme009
                "005" -> R.style.BankTheme005
                // "NormalTheme" is the default, so no need for a specific case here
                else -> R.style.NormalTheme
            }

            // Apply the theme first
            activity.setTheme(themeResId)

            // Apply status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The color is applied in both branches; only clearing the light-status-bar flag
                // is version-gated, because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23.
                MerchantColors.applyStatusBarColor(activity, statusBarColor)
                // Clear the light status bar flag
                val decorView = activity.window.decorView
                var flags = decorView.systemUiVisibility
                // Masks out just the light-status-bar bit and keeps every other visibility flag as
                // it was.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                decorView.systemUiVisibility = flags
            } else {
                MerchantColors.applyStatusBarColor(activity, statusBarColor)
            }
        }
    }

    /**
     * Rows are bound from an internal copy of the latest list; taps report the row's transaction
     * id through callback.
     */
    class AssetAdapter(val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list = ArrayList<TransactionVO>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
            return AssetViewHolder(ItemTransactionV3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun updateList(newList: List<TransactionVO>) {
            // The diff callback holds a reference to `list` itself, not a copy, so the diff must
            // be calculated before list.clear(); otherwise the old side would be empty. Updates
            // are dispatched after the new items are in place so rebinding reads the new data.
            val diffCallback = AssetDiffCallback(list, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            list.clear()
            list.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Every holder comes from onCreateViewHolder, so the cast to AssetViewHolder holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AssetViewHolder).bind(list[position])
        }

        inner class AssetViewHolder(private val binding: ItemTransactionV3Binding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: TransactionVO) = binding.apply {

                val bank = item.bank
                val category = item.category
                val transaction = item.transaction

                val date = GregorianCalendar()
                // transaction.time is in seconds and is multiplied to milliseconds; the Long
                // literal keeps the product in Long arithmetic.
                date.timeInMillis = transaction.time * 1000L

                tvCategory.text = category?.name ?: ""

                // 日期設定
                tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(date.time)
                tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(date.time)

                // 備註
                tvSummary.text = transaction.summary

                // 銀行
                tvBank.run {
                    backgroundDrawable = GradientDrawable().apply {
                        // A missing bank passes an empty code, so MerchantColors decides the
                        // fallback color, and the bank label is left blank.
                        setColor(ContextCompat.getColor(context, MerchantColors.getMerchantBgColorRes(bank?.code ?: "")))
                        // Rounds the bank label's corners by 3dp, converted to pixels for this
                        // device.
                        cornerRadius = DeviceUtils.dpToPx(3f, context).toFloat()
                    }
                    textColorResource = MerchantColors.getMerchantTextColorRes(bank?.code ?: "")
                    text = bank?.akaName ?: ""
                }

                // 資產
                tvAssetName.apply {
                    text = transaction.assetName
                }

                // 金額
                tvAmount.text = if (transaction.currencyId.contentEquals("TWD")) {
                    NumberFormatter.formatWithPattern(
                        transaction.originAmount.toDouble(),
                        "$ #,###.##;$ -#,###.##"
                    )
                } else {
                    NumberFormatter.formatWithPattern(
                        transaction.originAmount.toDouble(),
                        "${transaction.currencyId} #,###.##;${transaction.currencyId} -#,###.##"
                    )
                }

                // Type 3 rows draw all four texts in the same mb_4c252829 color. Other rows use
                // their normal colors and color the amount by sign.
                when (transaction.transactionType) {
                    3 -> {
                        tvCategory.textColorResource = R.color.mb_4c252829
                        tvSummary.textColorResource = R.color.mb_4c252829
                        tvAmount.textColorResource = R.color.mb_4c252829
                        tvAssetName.textColorResource = R.color.mb_4c252829
                    }

                    else -> {
                        // 預設
                        tvCategory.textColorResource = R.color.mb_467fcc
                        tvSummary.textColorResource = R.color.mb_e6000000
                        tvAssetName.textColorResource = R.color.mb_99252829

                        // compareTo ignores BigDecimal scale, so 0 and 0.00 both count as zero.
                        // Zero falls into the expense branch.
                        if (transaction.originAmount.compareTo(BigDecimal.ZERO) > 0) { // 收入
                            tvAmount.textColorResource = R.color.mb_00b33c
                        } else { // 支出
                            tvAmount.textColorResource = R.color.mb_e6000000
                        }
                    }
                }

                tvOtherInfo.run {
                    // The row is shown if it is not yet charged, if it is split, or both. A
                    // split-only row shows just the icon with empty text.
                    text = if (transaction.isNotCharged) {
                        "未出帳"
                    } else {
                        ""
                    }

                    textColorResource = when (transaction.transactionType) {
                        3 -> R.color.mb_4c252829
                        else -> R.color.mb_99252829
                    }
                    setVisibleOrGone(transaction.isNotCharged || transaction.isSplit)
                    if (transaction.isSplit) {
                        // newDrawable().mutate() gives this row its own drawable, so the color
                        // filter does not tint ic_split wherever else it is used.
                        val icon = ContextCompat.getDrawable(context, R.drawable.ic_split)
                            ?.let { it.constantState?.newDrawable()?.mutate() }
                        ?.let { drawable ->
                            if (transaction.transactionType == 3) {
                                drawable.colorFilter =
                                    PorterDuffColorFilter(ContextCompat.getColor(context, R.color.mb_4c252829), PorterDuff.Mode.MULTIPLY)
                            } else {
                                drawable.colorFilter =
                                    PorterDuffColorFilter(Color.parseColor("#252829"), PorterDuff.Mode.MULTIPLY)
                            }

                            val halfIconSize = DeviceUtils.dpToPx(20f, context)
                            // setCompoundDrawables uses the bounds already on the drawable, so
                            // they must be set here to a 20dp square.
                            drawable.setBounds(0, 0, halfIconSize, halfIconSize)

                            drawable
                        }
                        compoundDrawablePadding = DeviceUtils.dpToPx(4f, context)
                        setCompoundDrawables(icon, null, null, null)
                    } else {
                        // Holders are recycled, so a row that is not split must clear an icon left
                        // by an earlier split row.
                        setCompoundDrawables(null, null, null, null)
                    }
                }

                // Each bind adds a click subscription on the row, throttled to one click per
                // second, that reports item.transaction.id.
                root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { callback(item.transaction.id) }
            }
        }

        /**
         * Both item identity and content use equals on the whole TransactionVO. An edited
         * transaction therefore looks like a different item, and DiffUtil animates it as a removal
         * plus an insertion.
         */
        inner class AssetDiffCallback(
            private val oldList: List<TransactionVO>,
            private val newList: List<TransactionVO>
        ) :
            DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return newList[newItemPosition]
            }
        }
    }

    /**
     * Adds 1dp below each row and draws a 1dp divider in that gap, inset 16dp from the left edge
     * and running to the parent's right edge.
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, get no offset.
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }
            outRect.bottom = DeviceUtils.dpToPx(1f, parent.context) // 設定底部間距
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val itemPosition = parent.getChildAdapterPosition(view)
                // Skips the same detached views as getItemOffsets, so dividers appear only under
                // rows that reserved the gap.
                if (itemPosition == RecyclerView.NO_POSITION) {
                    continue
                }
                // A new ColorDrawable is built for every visible row on each draw pass, with its
                // top at the row's bottom edge.
                ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000)).apply {
                    setBounds(
                        DeviceUtils.dpToPx(16f, parent.context),
                        view.bottom,
                        parent.width,
                        view.bottom + DeviceUtils.dpToPx(1f, parent.context)
                    )
                    draw(c)
                }
            }
        }
    }

    companion object {

        /**
         * The fully qualified class name, usable as a fragment transaction tag.
         */
        val TAG: String = AssetDetailFragment::class.java.name
    }
}
