/*
 * Shows a time-deposit comparison list in a RecyclerView: a settings row, bank rows and two static
 * rows, chosen per item by its class. The settings row collects a currency, an amount, a term, a
 * payout mode and a bank scope. It sends them to the view model: loadTdRates for the first term
 * selection after a currency is picked, and rebuildTdProducts plus setTdCurrencyData for every
 * later change. The new rows come back through submitList, which diffs them against the current
 * list. Bank rows format the rate and interest ranges and show a toast with per-product rates when
 * tapped.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.AppUtils
import app.extensions.ViewExtensions.createStrokedShape
import app.model2.TimeDepositAccount
import app.vo.TDBankItemVO
import app.vo.CommonItem
import app.vo.EmptyItem
import app.vo.EmptyRow
import app.vo.TDSettingItemVO
import java.math.BigDecimal
import java.text.DecimalFormat
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.ItemTdBankBinding
import tw.com.obvarel.obvarel.databinding.ItemTdRefBinding
import tw.com.obvarel.obvarel.databinding.ItemTdSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemTdTipsBinding
import tw.com.obvarel.obvarel.databinding.ToastMessageBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.MerchantColors

class FinancialProductsAdapter(
    val viewModel: FinancialProductsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on every settings bind, so hideSettingKeyboard always reaches the holder that was bound
     * most recently. It stays null until a settings row has been bound.
     */
    private var settingViewHolder: SettingViewHolder? = null
    /**
     * One Toast built on the application context and shared by all bank rows. Each tap swaps its
     * view and shows it again.
     */
    private val toast = Toast(BasicApplication.getAppContext())
    /**
     * Backing list for every position lookup. submitList changes it only after a diff has been
     * dispatched.
     */
    private var list: MutableList<CommonItem> = ArrayList()

    /**
     * The ITEM_ values are view types shared by getItemViewType and onCreateViewHolder. MY_BANK
     * and ALL_BANK are the bank scope sent to the view model, and the unit strings are matched
     * against durationUnit.
     */
    companion object {
        const val TWD_CURRENCY = "TWD"
        const val WEEK = "week"
        const val MONTH = "month"
        const val YEAR = "year"
        const val ITEM_SETTING = 0
        const val ITEM_BANK = 1
        const val ITEM_TIPS = 2
        const val ITEM_REF = 3
        const val MY_BANK = 0
        const val ALL_BANK = 1
    }

    /**
     * Lets the host close the soft keyboard opened by the amount field. It does nothing if no
     * settings row has been bound.
     */
    fun hideSettingKeyboard() {
        settingViewHolder?.hideKeyboard()
    }

    /**
     * DiffCallback holds a reference to this same mutable list object. The diff must therefore be
     * computed and dispatched before list is cleared and refilled, or the old side would read the
     * new contents.
     */
    fun submitList(newList: List<CommonItem>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(list, newList))
        diffResult.dispatchUpdatesTo(this)
        list.clear()
        list.addAll(newList)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * onCreateViewHolder maps these ints back to holders, and any value it does not match,
     * ITEM_BANK included, falls into its bank branch.
     */
    override fun getItemViewType(position: Int): Int {
        // TDSettingItemVO, EmptyRow and EmptyItem each get their own layout. Any other row is drawn as
        // a bank.
        return when (list[position]) {
            is TDSettingItemVO -> {
                ITEM_SETTING
            }
            is EmptyRow -> {
                ITEM_TIPS
            }
            is EmptyItem -> {
                ITEM_REF
            }
            else -> {
                ITEM_BANK
            }
        }
    }

    /**
     * The casts rely on getItemViewType: any row that is not a setting or an empty marker must be
     * a TDBankItemVO. Tips and ref holders have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SettingViewHolder -> {
                holder.bind(list[position] as TDSettingItemVO)
            }
            is BankViewHolder -> {
                holder.bind(list[position] as TDBankItemVO)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_SETTING -> {
                SettingViewHolder(
                    ItemTdSettingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ITEM_TIPS -> {
                TipsViewHolder(
                    ItemTdTipsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ITEM_REF -> {
                RefViewHolder(
                    ItemTdRefBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                BankViewHolder(
                    ItemTdBankBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Holds the user's choices across rebinds in its own fields. That keeps rebinding the same row
     * from resetting the typed amount or re-triggering a rate load.
     */
    @SuppressLint("SetTextI18n")
    inner class SettingViewHolder(
        private val binding: ItemTdSettingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Last selected spinner positions. The listeners compare against them so that a repeated
         * callback for the same position does not recompute.
         */
        private var currencyPosition: Int = 0
        private var timePosition: Int = 0
        private var currency: TimeDepositAccount? = null
        private var textWatcher: TextWatcher? = null
        /**
         * True means interest paid at maturity, false means monthly. updateTermOptions forces true
         * whenever monthly is not allowed.
         */
        private var isMaturityMode = true
        /**
         * False until the currency spinner's first selection callback. That first callback always
         * refreshes currency info; later ones do so only when the position changes.
         */
        private var isCurrencySpinInitialized = false
        private var isTimeSpinInitialized = false
        private var bankType = MY_BANK

        /**
         * Returns the binding for callers that want it; the adapter ignores it.
         */
        fun bind(vo: TDSettingItemVO): ItemTdSettingBinding {
            settingViewHolder = this
            val items = vo.detail.supportedCurrencyList
            // Defaults to the first supported currency only once. On a rebind the holder keeps
            // whatever the spinner last chose.
            if (currency == null) {
                currency =
                    if (items?.isNotEmpty() == true) items[0] else null
            }
            binding.tvCurrencyName.apply {
                background = createStrokedShape(
                    context,
                    ColorStateList.valueOf(Color.TRANSPARENT),
                    Pair(
                        1f,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mb_blue))
                    ),
                    25f,
                    25f,
                    25f,
                    25f
                )
                setOnClickListener {
                    binding.tdCurrencySpinner.performClick()
                }
            }
            binding.etAmountInput.apply {
                background = createStrokedShape(
                    context,
                    ColorStateList.valueOf(Color.TRANSPARENT),
                    Pair(
                        1f,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mb_blue))
                    ),
                    25f,
                    25f,
                    25f,
                    25f
                )
                // The 10000 default is written only before the first currency selection, so a
                // rebind keeps the amount the user typed.
                if (!isCurrencySpinInitialized) {
                    binding.etAmountInput.setText("10000")
                }
                // Returning false leaves the Done action to the default handling after the
                // keyboard is hidden.
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            hideKeyboard()
                        }
                    }
                    false
                }
                // A rebind would otherwise stack another watcher on the same EditText, and each
                // edit would then recalculate several times.
                if (textWatcher != null) {
                    removeTextChangedListener(textWatcher)
                }
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // The watcher detaches itself while it may call setText, so writing "0" does
                    // not re-enter it. An emptied field becomes "0" with the text selected, so the
                    // next keystroke replaces it. This keeps the text parseable by BigDecimal in
                    // calculateResult.
                    override fun afterTextChanged(s: Editable?) {
                        binding.etAmountInput.removeTextChangedListener(this)
                        if (s?.isEmpty() == true) {
                            binding.etAmountInput.setText("0")
                            binding.etAmountInput.setSelection(1)
                            binding.etAmountInput.selectAll()
                        }
                        calculateResult()
                        binding.etAmountInput.addTextChangedListener(this)
                    }
                }
                addTextChangedListener(textWatcher)
            }
            binding.tdCurrencySpinner.apply {
                adapter = ArrayAdapter(
                    context, android.R.layout.simple_spinner_dropdown_item,
                    vo.detail.supportedCurrencyList
                )
                // The first callback after the adapter is set always runs updateCurrencyInfo,
                // which rebuilds the time spinner and leads to a rate load. Later callbacks do so
                // only when the user picks a different position.
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        currency = vo.detail.supportedCurrencyList[position]
                        if (isCurrencySpinInitialized) {
                            if (position != currencyPosition) {
                                updateCurrencyInfo()
                                currencyPosition = position
                            }
                        } else {
                            updateCurrencyInfo()
                            isCurrencySpinInitialized = true
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                // Restores the stored position on a rebind.
                setSelection(currencyPosition)
            }
            binding.tvSaveChoose.apply {
                setOnClickListener {
                    binding.timeSpinner.performClick()
                }
            }
            binding.tvMyBank.setOnClickListener {
                selectBankType(MY_BANK)
            }
            binding.tvAllBank.setOnClickListener {
                selectBankType(ALL_BANK)
            }
            return binding
        }

        fun hideKeyboard() {
            if (binding.etAmountInput.isFocused) {
                binding.etAmountInput.clearFocus()
            }
            val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }

        /**
         * Balance is rounded to 0 decimal places before formatting. A missing currency leaves the
         * name as a placeholder and the amounts blank.
         */
        private fun updateCurrencyInfo() {
            binding.tvCurrencyName.text = currency?.name ?: "請選擇"
            binding.tvAccountRedundant.text =
                "${currency?.name ?: ""}活存帳戶總餘額： ${currency?.id ?: ""} $ ${
                    currency?.userBalance?.let {
                        AppUtils.formatPlainDecimal(
                            AppUtils.roundDecimal(it, 0)
                        )
                    } ?: ""
                }"
            binding.tvNotation.text = "${currency?.id ?: ""} $"
            // Clearing this flag makes the next time-spinner selection count as an initial one. It
            // then goes through loadTdRates instead of only rebuilding rows locally.
            isTimeSpinInitialized = false
            setupTimeSpinner()
        }

        /**
         * Builds one label per duration option, in the same order as timeDepositDurationOpts.
         * Spinner positions can then index that list directly in getTermValue and getTermUnit. For
         * example, duration 6 with unit MONTH gives 6 followed by the month suffix, and an unknown
         * unit is appended as it is.
         */
        private fun setupTimeSpinner() {
            val guideVos = ArrayList<String>()
            currency?.timeDepositDurationOpts?.forEach { md ->
                val d = when (md.durationUnit) {
                    MONTH -> "個月"
                    YEAR -> "年"
                    WEEK -> "週"
                    else -> md.durationUnit
                }
                guideVos.add("${md.duration}$d")
            }
            binding.timeSpinner.apply {
                adapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_dropdown_item,
                    guideVos
                )
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // After a currency change isTimeSpinInitialized is false, so the selection
                        // that follows setSelection(0) takes the initial path and calls
                        // loadTdRates. Later user picks at a new position only rebuild rows
                        // locally.
                        if (isTimeSpinInitialized) {
                            if (position != timePosition) {
                                setTimeSelection(guideVos, position, false)
                            }
                        } else {
                            setTimeSelection(guideVos, position, true)
                            isTimeSpinInitialized = true
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                setSelection(0)
            }
        }

        /**
         * The order matters: the label and timePosition are set first, then monthly is enabled or
         * disabled (which may force maturity mode), and only then is the calculation run with the
         * final mode.
         */
        private fun setTimeSelection(
            guideVos: List<String>,
            position: Int,
            isInitialSelect: Boolean
        ) {
            setTimeOption(guideVos, position)
            updateTermOptions()
            requestCalculation(isInitialSelect)
        }

        private fun setTimeOption(guideVos: List<String>, position: Int) {
            binding.tvSaveChoose.text = guideVos[position]
            timePosition = position
        }

        /**
         * Monthly payout is offered only for TWD with a term over 11 months. A 1-year term gives
         * 12 and enables it; a 6-month term disables it and switches back to maturity.
         */
        private fun updateTermOptions() {
            bindMaturityClick()
            if (currency?.id == TWD_CURRENCY && getTermMonths() > 11) {
                setMonthlyEnabled(true)
            } else {
                setMonthlyEnabled(false)
                setMaturityMode(true)
            }
        }

        /**
         * Reads the spinner's current position rather than timePosition, and returns 0 when no
         * currency or position is available.
         */
        private fun getTermValue(): Int {
            val list = currency?.timeDepositDurationOpts ?: return 0
            val md = list.getOrNull(binding.timeSpinner.selectedItemPosition) ?: return 0
            return md.duration
        }

        private fun getTermUnit(): String {
            val list = currency?.timeDepositDurationOpts ?: return ""
            val md = list.getOrNull(binding.timeSpinner.selectedItemPosition) ?: return ""
            return md.durationUnit ?: ""
        }

        private fun setMonthlyEnabled(enabled: Boolean) {
            binding.ivMonthly.isEnabled = enabled
            binding.tvMonthly.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (enabled) R.color.mb_blue else R.color.mb_cccccc
                )
            )
            bindMonthlyClick(enabled)
        }

        /**
         * Only YEAR is converted. Any other unit returns its raw number, so 2 years gives 24 while
         * 3 WEEK or 3 MONTH both give 3.
         */
        private fun getTermMonths(): Int {
            val value = getTermValue()
            return if (getTermUnit() == YEAR) value * 12 else value
        }

        /**
         * The maturity group always stays clickable, whatever the term.
         */
        private fun bindMaturityClick() {
            AppUtils.setOnClickListeners(binding.groupMaturity) {
                onMaturityClicked(it)
            }
        }

        /**
         * When monthly is disabled a null listener is passed, so taps on that group do nothing.
         */
        private fun bindMonthlyClick(enabled: Boolean) {
            AppUtils.setOnClickListeners(
                binding.groupMonthly,
                if (enabled) View.OnClickListener { onMonthlyClicked(it) } else null
            )
        }

        private fun onMaturityClicked(v: View?) {
            setMaturityMode(true)
            calculateResult()
        }

        private fun onMonthlyClicked(v: View?) {
            setMaturityMode(false)
            calculateResult()
        }

        /**
         * The two icons are kept mutually exclusive through isSelected, and the field is read by
         * calculateResult and loadTdRates.
         */
        private fun setMaturityMode(isMaturityMode: Boolean) {
            binding.ivMaturity.isSelected = isMaturityMode
            binding.ivMonthly.isSelected = !isMaturityMode
            this.isMaturityMode = isMaturityMode
        }

        /**
         * Recomputes the rows locally from the current amount, term, mode and bank scope, then
         * pushes the result through setTdCurrencyData. A missing currency sends an empty id.
         */
        private fun calculateResult() {
            viewModel.setTdCurrencyData(
                viewModel.rebuildTdProducts(
                    currency?.id ?: "",
                    BigDecimal(binding.etAmountInput.text.toString()),
                    getTermValue(),
                    getTermUnit(),
                    isMaturityMode,
                    bankType
                )
            )
        }

        /**
         * Initial selections go to loadTdRates. Later changes only rebuild rows through
         * calculateResult.
         */
        private fun requestCalculation(isInitialSelect: Boolean) {
            if (isInitialSelect) {
                viewModel.loadTdRates(
                    currency?.id ?: "",
                    BigDecimal(binding.etAmountInput.text.toString()),
                    getTermValue(),
                    getTermUnit(),
                    isMaturityMode,
                    bankType
                )
            } else {
                calculateResult()
            }
        }

        /**
         * Highlights the chosen scope in blue, resets the other to the normal colour, and
         * recalculates at once with the new scope.
         */
        private fun selectBankType(bankType: Int) {
            this.bankType = bankType
            binding.tvMyBank.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (bankType == MY_BANK) R.color.mb_blue else R.color.color_rate_normal
                )
            )
            binding.tvAllBank.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (bankType == ALL_BANK) R.color.mb_blue else R.color.color_rate_normal
                )
            )
            calculateResult()
        }
    }

    inner class BankViewHolder(
        private val binding: ItemTdBankBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(vo: TDBankItemVO) {
            // The logo's background and text colours are both looked up by bankCode, and the bank
            // name is laid out by AppUtil.formatNameWithLineBreak.
            val context = binding.root.context
            binding.ivLogo
                .setStrokeStyle(
                    bgColor = ContextCompat.getColor(
                        context,
                        MerchantColors.getMerchantBgColorRes(vo.bankCode)
                    )
                )
                .setText(
                    AppUtil.formatNameWithLineBreak(vo.bankCode, vo.bankNameAka),
                    ContextCompat.getColor(binding.root.context, MerchantColors.getMerchantTextColorRes(vo.bankCode))
                )
                .refresh()
            val fixInfo = vo.fixBankRateInterest
            val floatInfo = vo.floatBankRateInterest
            val balance = vo.balance
            // A bank with neither a fixed nor a floating max rate shows only the no-case label. In
            // that branch the rate and interest text views are left as they are.
            if (fixInfo.maxRate == null && floatInfo.maxRate == null) {
                binding.tvNoCase.visibility = View.VISIBLE
            } else {
                binding.tvFixInterest.text =
                    formatRateRange(fixInfo.maxInterest, fixInfo.minInterest) ?: "-"
                binding.tvFloatInterest.text =
                    formatRateRange(floatInfo.maxInterest, floatInfo.minInterest) ?: "-"
                binding.tvFixRateValue.text = formatRatePair(fixInfo.maxRate, fixInfo.minRate)
                binding.tvFloatRateValue.text = formatRatePair(floatInfo.maxRate, floatInfo.minRate)
                binding.tvNoCase.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE keeps the row height the same whether or not a
                // balance exists.
                binding.tvBankBalance.visibility =
                    if (null != balance) View.VISIBLE else View.INVISIBLE
                balance?.let {
                    // Any zero value, such as 0.00, shows as "0". Other balances are rounded to 2
                    // decimals, so 1234.567 becomes 1234.57 before plain formatting.
                    val amount =
                        if (balance.stripTrailingZeros().toDouble() == 0.0) {
                            "0"
                        } else {
                            AppUtils.formatPlainDecimal(
                                AppUtils.roundDecimal(balance, 2)
                            )
                        }
                    binding.tvBankBalance.text = "餘額 : ${vo.currency_id} $ $amount"
                }
            }
            binding.root.setOnClickListener {
                showRateDetailToast(vo, it)
            }
        }

        /**
         * The first argument is the upper end and the second the lower. Both are rounded half-up
         * to whole numbers and passed with 13 to AppUtils.formatNumberWithDigits. With first
         * 1500.4 and second 980.6 the range covers 981 to 1500, lower end first.
         */
        private fun formatRateRange(first: BigDecimal?, second: BigDecimal?): String? {
            return when {
                // With no upper value the range shows as a dash, even if the lower one exists.
                first == null -> "-"
                // Only the upper value exists: a zero shows as "0", otherwise it is rounded, for
                // example 1234.5 becomes 1235.
                second == null -> {
                    if ((first.stripTrailingZeros()?.toDouble() ?: 0.0) == 0.0) {
                        "0"
                    } else {
                        AppUtils.formatNumberWithDigits(
                            first.setScale(
                                0,
                                BigDecimal.ROUND_HALF_UP
                            ).stripTrailingZeros().toDouble(), 13
                        )
                    }
                }
                else -> {
                    val min =
                        AppUtils.formatNumberWithDigits(
                            second.setScale(
                                0,
                                BigDecimal.ROUND_HALF_UP
                            ).stripTrailingZeros().toDouble(), 13
                        )
                    val max =
                        AppUtils.formatNumberWithDigits(
                            first.setScale(
                                0,
                                BigDecimal.ROUND_HALF_UP
                            ).stripTrailingZeros().toDouble(), 13
                        )
                    "$min~$max"
                }
            }
        }

        /**
         * The first argument is shown as the upper end and the second as the lower. The % pattern
         * multiplies by 100 and keeps up to five fraction digits, so 0.015 and 0.012 give "1.2% ~
         * 1.5%".
         */
        private fun formatRatePair(fix: BigDecimal?, float: BigDecimal?): String {
            return when {
                fix == null -> "-"
                float == null -> DecimalFormat("#.#####%").format(fix)
                else -> {
                    val fixMin = DecimalFormat("#.#####%").format(float)
                    val fixMax = DecimalFormat("#.#####%").format(fix)
                    "$fixMin ~ $fixMax"
                }
            }
        }

        /**
         * Builds one block per valid rate: the product name, then a line for each of the fixed and
         * floating rates that is non-null. Blocks are separated by a blank line, and nothing is
         * shown when there are no valid rates.
         */
        private fun showRateDetailToast(vo: TDBankItemVO, view: View) {
            if (vo.validRates.isNotEmpty()) {
                val contentStr = StringBuilder()
                vo.validRates.forEachIndexed { index, pd ->
                    val fixInterestStr = pd.fixRate?.let {
                        "\n${binding.root.context.getString(R.string.fix_rate)}:" +
                            "${DecimalFormat("#.#####%").format(pd.fixRate)} "
                    } ?: ""
                    val floatInterestStr = pd.floatRate?.let {
                        "\n${binding.root.context.getString(R.string.float_rate)}:" +
                            "${DecimalFormat("#.#####%").format(pd.floatRate)} "
                    } ?: ""
                    if (index > 0) {
                        contentStr.append("\n\n")
                    }
                    contentStr.append(pd.productName + " " + fixInterestStr + floatInterestStr)
                }
                // The view is inflated from the application context so it can live in the shared
                // toast. mutate() stops the white tint from changing the background drawable
                // shared with other views.
                val toastBinding =
                    ToastMessageBinding.inflate(LayoutInflater.from(BasicApplication.getAppContext()))
                DrawableCompat.setTint(
                    toastBinding.toastMessage.background.mutate(),
                    ContextCompat.getColor(BasicApplication.getAppContext(), R.color.white)
                )
                toastBinding.toastMessage.text = contentStr
                toast.setGravity(
                    Gravity.CENTER or Gravity.CENTER_HORIZONTAL, 0, 0
                )
                toast.duration = Toast.LENGTH_SHORT
                toast.view = toastBinding.root
                toast.show()
            }
        }
    }

    inner class TipsViewHolder(
        private val binding: ItemTdTipsBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class RefViewHolder(
        private val binding: ItemTdRefBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use equals, so an item whose data changed is not matched as the same item. It is
     * reported as a removal plus an insertion, and areContentsTheSame is only reached for equal
     * items.
     */
    class DiffCallback(
        private val oldList: List<CommonItem>,
        private val newList: List<CommonItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Identity here is full equality, with no id field compared.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Always true for pairs that reach it, since areItemsTheSame already required equality.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
