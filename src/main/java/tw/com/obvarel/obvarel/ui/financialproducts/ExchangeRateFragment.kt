/*
 * Shows a currency-exchange screen as a RecyclerView list of cards: a converter card, a rate
 * chart, a rate-reminder card, cash/bank filter tabs, one row per bank, and a tips row. The
 * fragment observes the shared FinancialProductsViewModel and feeds each emitted list to
 * ExchangeRateListAdapter.submitList. ExchangeRateDiffCallback turns each change into a Bundle
 * payload. The adapter keeps the state shared by all holders: amounts, swap direction, bank and
 * cash filters, and the chart tab. Holder clicks change that state and call
 * viewModel.setCurrencyData. When currencyData then emits, the fragment submits the new list and
 * the affected rows are rebound.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.google.android.material.tabs.TabLayout
import app.extensions.ViewExtensions.createStrokedShape
import app.extensions.formatDateTimeWithoutYearSlash
import app.extensions.formatPlainDecimal
import app.extensions.formatNumberWithDigits
import app.extensions.AppUtils.formatNumber
import app.extensions.roundDecimal
import app.extensions.showAppToast
import app.extensions.toPercentString
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import app.model2.CurrencyAvgRate
import app.model2.DailyRate
import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import org.jetbrains.anko.sdk27.coroutines.onTouch
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentExchangeRateBinding
import tw.com.obvarel.obvarel.databinding.ItemCountryBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateBankBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateChartBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateCurrencyBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateInfoBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateReminderBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateTipsBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.SpinnerCurrency
import app.vo.ExchangeCurrencyVO
import app.vo.CardViewCurrency
import app.vo.CurrencyRateItemVO
import app.vo.CurrencyChartItemVO
import app.vo.NoneRow
import app.vo.CurrencyInfoVO
import app.vo.CurrencyItem
import app.vo.ExchangeRateReminderVO

/**
 * Hosted in FinancialProductsActivity: several methods cast activity to that class, so any other
 * host throws ClassCastException.
 */
class ExchangeRateFragment : Hilt_ExchangeRateFragment(R.layout.fragment_exchange_rate) {

    /**
     * Scoped to the activity, so the chart, currency and reminder data are shared with the other
     * fragments in that activity.
     */
    private val viewModel: FinancialProductsViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentExchangeRateBinding::class.java, this)

    /**
     * Lazy, so the adapter is built on first use, after the fragment is attached and the
     * activity-scoped viewModel can be resolved. Every reminder-card tap reaches
     * showCurrencyPicker through this listener, which ignores the string it is given.
     */
    private val listAdapter: ExchangeRateListAdapter by lazy {
        ExchangeRateListAdapter(
            viewModel = viewModel,
            listener = ExchangeRateListAdapter.OnCurrencySelectedListener { showCurrencyPicker() }
        )
    }

    /**
     * Currency whose reminder summary fills the list; onViewCreated replaces it with the
     * EXTRA_CURRENCY_ID argument, or "USD" when that argument is missing.
     */
    var currencyId: String = "USD"

    companion object {
        const val EXTRA_CURRENCY_ID = "EXTRA_CURRENCY_ID"
        /**
         * Used both as the back-stack tag passed when opening AddRateReminderFragment and in
         * getScreenName-style identification.
         */
        val TAG: String = ExchangeRateFragment::class.java.name
    }

    /**
     * Opens AddRateReminderFragment for the currency in viewModel.currencyAvgRates whose id equals
     * the adapter's selectedCurrency. currentCurrency is null when the list is null or has no
     * match, and is passed on as null.
     */
    fun showCurrencyPicker() {
        val currentCurrency = viewModel.currencyAvgRates?.find { currency ->
            currency.id == listAdapter.selectedCurrency
        }
        // Guards against stacking a second reminder screen when the reminder card is tapped again
        // while one is already shown.
        if (!FragmentNavigator.hasFragmentWithTag(parentFragmentManager, AddRateReminderFragment.TAG)) {
            FragmentNavigator.showAddRateReminderFragment(parentFragmentManager, R.id.financialProductsContainer, currentCurrency, TAG)
        }
    }

    /**
     * Rebuilds the list with only the reminder row replaced and submits it, so the diff updates
     * just that row.
     */
    private fun updateRateList() {
        val rateList = listAdapter.list.mapIndexed { index, any ->
            when(index) {
                // Index 2 is the position getItemViewType maps to ITEM_REMINDER, so this swaps in
                // a fresh summary for currencyId and keeps every other item as it was.
                2 -> viewModel.buildReminderSummary(currencyId)
                else -> any
            }
        }.toList()
        // submitList diffs against the adapter's current list, which is this same list with one
        // item changed.
        listAdapter.submitList(rateList)
    }

    private fun onRatesChanged(list: List<CurrencyItem>) {
        listAdapter.submitList(list)
    }

    /**
     * The emitted list itself is not used; any change to currencyReminderList only triggers a
     * rebuild of the reminder row from the viewModel.
     */
    private fun onHistoryChanged(list: List<*>) {
        updateRateList()
    }

    /**
     * Runs on every emission of isForceExit, whatever its value: it shows a "資料錯誤" toast and
     * finishes the activity.
     */
    private fun onErrorResult(b: Boolean?) {
        "資料錯誤".showAppToast()
        (activity as FinancialProductsActivity).finishActivity()
    }

    /**
     * Runs on every emission of isUpdateData, whatever its value, and resets the rates for
     * currencyId.
     */
    private fun onTypeChanged(b: Boolean?) {
        viewModel.resetForeignRate(currencyId)
    }

    override fun getScreenName(): String
        = "ExchangeRateFragment"

    /**
     * Observers are registered before the rate reset below, so a value the reset posts to
     * currencyData reaches onRatesChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as FinancialProductsActivity).apply {
            setToolbarTitle("換匯服務")
            setTabAndReminderVisibility(false, false)
        }

        // currencyData drives the whole list; currencyReminderList only refreshes the reminder
        // row.
        viewModel.currencyData.observe(viewLifecycleOwner) { list -> onRatesChanged(list) }
        viewModel.currencyReminderList.observe(viewLifecycleOwner) { list -> onHistoryChanged(list) }
        viewModel.isForceExit.observe(viewLifecycleOwner) { b -> onErrorResult(b) }
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments Bundle.
        requireArguments().getString(EXTRA_CURRENCY_ID).also {
            currencyId = it ?: "USD"
        }
        // For launch type 8, the reset waits for isUpdateData. Any other launch resets the
        // foreign rate right away.
        if ((activity as FinancialProductsActivity).intent.getIntExtra("type", -1) == 8) {
            viewModel.isUpdateData.observe(viewLifecycleOwner) { b -> onTypeChanged(b) }
        } else {
            viewModel.resetForeignRate(currencyId)
        }

        // The adapter holds all screen state, so it must be attached here before any data reaches
        // it through the observers.
        binding.exchangeRateRV.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // At the start of a drag, the amount fields lose focus and highlight and the
                    // keyboard closes, so scrolling never leaves a field being edited off screen.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        listAdapter.clearInfoFocus()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, 0)
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    /**
     * Diffs two snapshots of the screen list for submitList. DiffUtil calls areContentsTheSame and
     * getChangePayload only for pairs that areItemsTheSame accepted, which is why the casts to the
     * new item's class in those methods hold.
     */
    class ExchangeRateDiffCallback(
        private val oldList: List<CurrencyItem>,
        private val newList: List<CurrencyItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Items of different classes never match. Within one class, the identity key is the
         * currency list for the info card, the detail for the chart card, and bankCode for bank
         * rows; any other class falls back to equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (newList[newItemPosition]::class == oldList[oldItemPosition]::class) {
                when (newList[newItemPosition]) {
                    is CurrencyInfoVO -> {
                        val thisVo = oldList[oldItemPosition] as CurrencyInfoVO
                        val vo = newList[newItemPosition] as CurrencyInfoVO
                        thisVo.currencyList == vo.currencyList
                    }
                    is CurrencyChartItemVO -> {
                        val thisVo = oldList[oldItemPosition] as CurrencyChartItemVO
                        val vo = newList[newItemPosition] as CurrencyChartItemVO
                        thisVo.detail == vo.detail
                    }
                    is CurrencyRateItemVO -> {
                        val thisVo = oldList[oldItemPosition] as CurrencyRateItemVO
                        val vo = newList[newItemPosition] as CurrencyRateItemVO
                        thisVo.bankCurrency.bankCode == vo.bankCurrency.bankCode
                    }
                    else -> oldList[oldItemPosition] == newList[newItemPosition]
                }
            } else {
                false
            }
        }

        /**
         * Only fields the holders display count as content. An info card is the same if its card
         * is equal; a chart is the same if isForeignBottom matches. A bank row must match
         * updateTime, balance, buy, changeAmount, rate and avgCost.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when (newList[newItemPosition]) {
                is CurrencyInfoVO -> {
                    val thiVo = oldList[oldItemPosition] as CurrencyInfoVO
                    val vo = newList[newItemPosition] as CurrencyInfoVO
                    thiVo.card == vo.card
                }
                is CurrencyChartItemVO -> {
                    val thisVo = oldList[oldItemPosition] as CurrencyChartItemVO
                    val vo = newList[newItemPosition] as CurrencyChartItemVO
                    thisVo.isForeignBottom == vo.isForeignBottom
                }
                is CurrencyRateItemVO -> {
                    val thisVo = oldList[oldItemPosition] as CurrencyRateItemVO
                    val thisDetail = thisVo.bankCurrency
                    val vo = newList[newItemPosition] as CurrencyRateItemVO
                    val detail = vo.bankCurrency
                    thisDetail.updateTime == detail.updateTime &&
                            thisDetail.balance == detail.balance &&
                            thisDetail.buy == detail.buy &&
                            thisVo.changeAmount == vo.changeAmount &&
                            thisVo.rate == vo.rate &&
                            thisVo.avgCost == vo.avgCost
                }
                else -> oldList[oldItemPosition] == newList[newItemPosition]
            }
        }

        /**
         * The Bundle carries what the payload path of onBindViewHolder reads: "vo" for the info
         * card or a bank row, "isForeignBottom" for the chart. Returning null makes RecyclerView
         * fall back to a full bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val bundle = Bundle()
            when(newList[newItemPosition]) {
                is CurrencyInfoVO -> {
                    val thiVo = oldList[oldItemPosition] as CurrencyInfoVO
                    val vo = newList[newItemPosition] as CurrencyInfoVO
                    if (thiVo.card != vo.card) {
                        bundle.putParcelable("vo", vo.card)
                    }
                }
                is CurrencyChartItemVO -> {
                    val thisVo = oldList[oldItemPosition] as CurrencyChartItemVO
                    val vo = newList[newItemPosition] as CurrencyChartItemVO
                    if (thisVo.isForeignBottom != vo.isForeignBottom) {
                        bundle.putBoolean("isForeignBottom", vo.isForeignBottom)
                    }
                }
                is CurrencyRateItemVO -> {
                    val thisVo = oldList[oldItemPosition] as CurrencyRateItemVO
                    val thisDetail = thisVo.bankCurrency
                    val vo = newList[newItemPosition] as CurrencyRateItemVO
                    val detail = vo.bankCurrency
                    // buy counts as changed only when changeAmount changed as well. For example, a
                    // new buy with an unchanged changeAmount and all other fields equal yields no
                    // payload, so the row gets a full rebind.
                    if (thisDetail.updateTime != detail.updateTime ||
                        thisDetail.balance != detail.balance ||
                        (thisDetail.buy != detail.buy && thisVo.changeAmount != vo.changeAmount) ||
                        thisVo.rate != vo.rate ||
                        thisVo.avgCost != vo.avgCost) {
                        bundle.putParcelable("vo", vo)
                    }
                }
            }

            // An empty Bundle means none of the checked fields differ, so null is returned rather
            // than an empty payload.
            return if (bundle.isEmpty) {
                null
            } else bundle
        }
    }

    /**
     * Renders the fixed-order screen list and owns the state its holders share. The layout is info
     * at 0, chart at 1, reminder at 2, filter tabs at 3, bank rows after that, and tips last.
     * Inner holders read and write the adapter fields directly.
     */
    class ExchangeRateListAdapter(
        var list: List<CurrencyItem> = arrayListOf(),
        val viewModel: FinancialProductsViewModel,
        private val listener: OnCurrencySelectedListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            /**
             * cashBuyType values; they select the rate kind sent to the viewModel and the
             * "即期匯率"/"現金匯率" label on bank rows.
             */
            const val BUY = 0
            const val CASH_BUY = 1

            /**
             * bankType values passed to buildRateList, refreshChartAndList and loadChartData as
             * the sort argument.
             */
            const val MY_BANK = 0
            const val ALL_BANK = 1
            /**
             * View types; getItemViewType assigns them by position, not by item class.
             */
            private const val ITEM_INFO = 0
            private const val ITEM_CHART = 1
            private const val ITEM_REMINDER = 2
            private const val ITEM_CURRENCY = 3
            private const val ITEM_BANK = 4
            private const val ITEM_TIPS = 5

            /**
             * Chart time modes; renderChartFor receives them as xAxisSupplier, and they choose the
             * x-axis label count and the period label.
             */
            private const val CHART_WEEK = 0
            private const val CHART_MONTH = 1
            private const val CHART_SEASON = 2
            private const val CHART_YEAR = 3
        }

        /**
         * While false, binding the info card recomputes toValue from fromValue, and selectCountry
         * only loads chart data without changing the viewModel's currency.
         */
        var isInitialized = false
        var selectedCurrency: String = "USD"
        var isCurrencySelected: Boolean = false
        var isExChanged: Boolean = false
        /**
         * The amount in the top ("from") field, starting at 100; the text watchers, the swap
         * button and the filter tabs read and write it.
         */
        var fromValue: BigDecimal = BigDecimal(100)
        /**
         * The amount in the bottom ("to") field; it stays zero until the info card is first bound
         * and computes it.
         */
        var toValue: BigDecimal = BigDecimal.ZERO
        var bankType: Int = MY_BANK
        var cashBuyType: Int = BUY
        /**
         * Index of the chart tab selected on each chart bind; it starts at 3, the same value as
         * CHART_YEAR.
         */
        var tabPosition: Int = 3
        /**
         * Direction of the conversion. When true the foreign currency is the bottom ("to") side,
         * so to = from ÷ rate; when false to = from × rate. Only the foreign side gets a currency
         * picker.
         */
        var isForeignBottom: Boolean = true
        /**
         * Set on each info-card bind so that clearInfoFocus, called from the fragment's scroll
         * listener, can reach the holder currently on screen.
         */
        var infoVH: ExchangeRateInfoViewHolder? = null

        fun interface OnCurrencySelectedListener {
            fun onCurrencySelected(currency: String)
        }

        fun clearInfoFocus() {
            infoVH?.clearFocus()
        }

        /**
         * Converter card: two amount fields, one currency picker on the foreign side, the swap
         * button, the displayed rate, and the account balance card. Amounts are kept in the
         * adapter's fromValue and toValue and converted with viewModel.toExchangeRate.
         */
        inner class ExchangeRateInfoViewHolder constructor(
            private val binding: ItemExchangeRateInfoBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Kept so each rebind can remove the watcher it added last time. Otherwise repeated
             * binds would stack watchers, and setText would fire them.
             */
            private var fromTextWatcher: TextWatcher? = null
            /**
             * True when the top field was touched last, false for the bottom field;
             * updateHighlight sets it together with the text colours.
             */
            var isFromHighlight: Boolean = false
            private var toTextWatcher: TextWatcher? = null
            /**
             * Index of the foreign currency in the spinner list; it is kept unchanged when
             * bindSpinner finds no match.
             */
            var selectedPosition: Int = 0

            /**
             * Rebinding always starts from adapter state. Watchers are detached, the stored
             * amounts are written back into the fields, and then the watchers are attached again.
             */
            @SuppressLint("SetTextI18n")
            fun bind(vo: CurrencyInfoVO): Unit = with(binding) {
                infoVH = this@ExchangeRateInfoViewHolder
                fromCountry.etValue.apply {
                    DrawableCompat.setTint(background.mutate(), ContextCompat.getColor(context, R.color.mb_f9f9f9))
                    // The old watcher is removed before setText; otherwise writing the stored
                    // amount would look like user input and trigger a conversion.
                    fromTextWatcher?.let { removeTextChangedListener(it) }
                    // "#.#####" shows at most five decimals without trailing zeros, so
                    // 3.3333333333 shows as 3.33333 and 100 shows as 100.
                    setText(DecimalFormat("#.#####").format(fromValue.toPlainString().toDouble()))
                    setSelection(text.length)
                    // Touching the top field highlights it; onTouch returns false, so the EditText
                    // still gets the touch for focus and cursor.
                    setOnTouchListener { _, event -> this@ExchangeRateInfoViewHolder.onTouch(event) }
                    onEditorAction { _, _, _ -> this@ExchangeRateInfoViewHolder.clearFocus() }
                }
                fromTextWatcher = FromAmountTextWatcher(this@ExchangeRateListAdapter, this@ExchangeRateInfoViewHolder, fromCountry)
                fromCountry.etValue.addTextChangedListener(fromTextWatcher)
                // The top side gets a picker only when the foreign currency is on top, i.e.
                // isForeignBottom is false.
                bindCountry(fromCountry, viewModel.fromCurrency, !isForeignBottom)
                bindSpinner(fromCountry, viewModel.fromCurrency, vo.currencyList, !isForeignBottom)

                updateRate()

                // Swaps the two sides. isExChanged stays true until both fields are rewritten, and
                // the chart and bank list are rebuilt with the new direction only after that.
                bgExchange.setOnClickListener {
                    isExChanged = true
                    clearFocus()
                    // The direction is flipped before the rebinds, so the picker moves to the side
                    // that now holds the foreign currency.
                    isForeignBottom = !isForeignBottom
                    viewModel.swapCurrencies()

                    bindCountry(fromCountry, viewModel.fromCurrency, !isForeignBottom)
                    bindSpinner(fromCountry, viewModel.fromCurrency, vo.currencyList, !isForeignBottom)
                    bindCountry(toCountry, viewModel.toCurrency, isForeignBottom)
                    bindSpinner(toCountry, viewModel.toCurrency, vo.currencyList, isForeignBottom)

                    updateRate()
                    updateConverted()
                    isExChanged = false
                    // Posts a rebuilt list to currencyData; the fragment's observer then submits
                    // it, and the diff updates the chart and bank rows.
                    viewModel.setCurrencyData(viewModel.refreshChartAndList(bankType, cashBuyType, fromValue, isForeignBottom))
                }

                toCountry.etValue.apply {
                    DrawableCompat.setTint(background.mutate(), ContextCompat.getColor(context, R.color.mb_f9f9f9))
                    toTextWatcher?.let { removeTextChangedListener(it) }
                    // Before initialization the bottom amount is derived from fromValue. With
                    // fromValue 100 and rate 30 it becomes 3.3333333333 (10 decimals, HALF_UP),
                    // shown as 3.33333.
                    if (!isInitialized) {
                        toValue = fromValue.divide(viewModel.toExchangeRate, 10, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                    }
                    setText(DecimalFormat("#.#####").format(toValue.toPlainString().toDouble()))
                    setSelection(text.length)
                    // Lifting the finger on the bottom field moves the highlight there.
                    onTouch { _, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            updateHighlight(false)
                        }
                    }
                    onEditorAction { _, _, _ -> this@ExchangeRateInfoViewHolder.clearFocus() }
                }
                toTextWatcher = ToAmountTextWatcher(this@ExchangeRateListAdapter, this@ExchangeRateInfoViewHolder, toCountry)
                toCountry.etValue.addTextChangedListener(toTextWatcher)
                bindCountry(toCountry, viewModel.toCurrency, isForeignBottom)
                bindSpinner(toCountry, viewModel.toCurrency, vo.currencyList, isForeignBottom)

                bindAccount(vo.card)
            }

            /**
             * Fills one side's flag and name, using "-" when the currency is null. The arrow
             * shows, and a tap on the row opens the spinner, only when isClickable is true;
             * otherwise the click listener is cleared.
             */
            private fun bindCountry(binding: ItemCountryBinding, currency: ExchangeCurrencyVO?, isClickable: Boolean) {
                binding.flag.setCountryCode(currency?.code ?: "-")
                binding.tvCurrencyName.text = currency?.name ?: "-"
                binding.ivArrow.visibility = if (isClickable) View.VISIBLE else View.GONE
                binding.root.setOnClickListener(
                    if (isClickable) View.OnClickListener { view -> openSpinner(binding, view) } else null
                )
            }

            private fun openSpinner(binding: ItemCountryBinding, view: View?) {
                binding.spinner.performClick()
            }

            /**
             * Converts an amount typed on one side into the other field and stores the result in
             * the matching adapter field. Division keeps 10 decimals and multiplication keeps 4,
             * both HALF_UP. For example, with rate 30 and isForeignBottom true, typing 60 on the
             * top gives a bottom of 2; typing 2 on the bottom gives a top of 60.0000.
             */
            fun updateFromValue(value: BigDecimal, isFrom: Boolean) : Unit =  with(binding) {
                // The direction decides which operation is applied: when the foreign side is at
                // the bottom, from→to divides, so to→from must multiply, and the reverse when it
                // is on top.
                val convertedValue = when(isForeignBottom) {
                    true -> {
                        if (isFrom) value.divide(viewModel.toExchangeRate, 10, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                        else value.multiply(viewModel.toExchangeRate).setScale(4, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                    }
                    false -> {
                        if (isFrom) value.multiply(viewModel.toExchangeRate).setScale(4, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                        else value.divide(viewModel.toExchangeRate, 10, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                    }
                }

                // Only the other field is rewritten, so the field being typed into keeps its text
                // and cursor.
                if (isFrom) {
                    toCountry.etValue.apply {
                        setText(DecimalFormat("#.#####").format(convertedValue.toPlainString().toDouble()))
                    }

                    toValue = convertedValue
                } else {
                    fromCountry.etValue.apply {
                        setText(DecimalFormat("#.#####").format(convertedValue.toPlainString().toDouble()))

                    }
                    fromValue = convertedValue
                }
            }

            /**
             * Builds the spinner from the rate list only for the clickable side. currency must
             * then be non-null because of the !!. The non-clickable side just loses its selection
             * listener, so its spinner cannot change the currency.
             */
            private fun bindSpinner(binding: ItemCountryBinding, currency: ExchangeCurrencyVO?, currencies: List<CurrencyAvgRate>, isClickable: Boolean) {
                with(binding) {
                    if (isClickable) {
                        val countries = currencies.map { SpinnerCurrency(it.id, it.flagCode, it.name) }

                        // Looks for the current currency's id in the list; the first match wins.
                        for ((index, country) in countries.withIndex()) {
                            if (country.id == currency!!.id) {
                                selectedPosition = index
                                break
                            }
                        }

                        // A new adapter and listener are created on each call; the listener is set
                        // before setSelection positions the spinner on the current currency.
                        spinner.apply {
                            adapter = CountrySpinnerAdapter(list = countries)
                            onItemSelectedListener = CurrencySpinnerListener(adapter = this@ExchangeRateListAdapter, infoViewHolder = this@ExchangeRateInfoViewHolder, list = countries)
                            setSelection(selectedPosition)
                        }
                    } else {
                        spinner.onItemSelectedListener = null
                    }
                }
            }

            /**
             * Shows the rate in the direction of the conversion. With toExchangeRate 30 and
             * isForeignBottom true it shows 1 ÷ 30 = 0.0333; otherwise 30 rounded to 4 decimals.
             * "0" is shown when the rate is null.
             */
            private fun updateRate() = with(binding) {
                tvRate.text = viewModel.toExchangeRate?.let {
                    val newRate = if (isForeignBottom) BigDecimal(1).divide(viewModel.toExchangeRate, 4, BigDecimal.ROUND_HALF_UP)
                    else viewModel.toExchangeRate?.roundDecimal(4)
                    formatNumber(newRate?.toDouble() ?: 0.0)
                }?: BigDecimal.ZERO.toPlainString()
            }

            /**
             * Returning false leaves the touch unconsumed, so the EditText still focuses and
             * places the cursor.
             */
            private fun onTouch(event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    updateHighlight(true)
                }
                return false
            }

            /**
             * Exactly one field is blue: the top one when isFromHighlight is true, the bottom one
             * otherwise. The other is gray.
             */
            private fun updateHighlight(isFromHighlight: Boolean) = with(binding) {
                this@ExchangeRateInfoViewHolder.isFromHighlight = isFromHighlight
                fromCountry.etValue.setTextColor(ContextCompat.getColor(root.context, if (isFromHighlight) R.color.mb_blue else R.color.gray_64))
                toCountry.etValue.setTextColor(ContextCompat.getColor(root.context, if (isFromHighlight) R.color.gray_64 else R.color.mb_blue))
            }

            /**
             * Recomputes the bottom amount from fromValue after the rate or the direction changes,
             * with the same scales as updateFromValue, and stores it in toValue.
             */
            private fun updateConverted() {
                val convertedValue = when(isForeignBottom) {
                    true -> fromValue.divide(viewModel.toExchangeRate, 10, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                    false -> fromValue.multiply(viewModel.toExchangeRate).setScale(4, BigDecimal.ROUND_HALF_UP) ?: BigDecimal(0)
                }
                binding.toCountry.etValue.apply {
                    setText(DecimalFormat("#.#####").format(convertedValue.toPlainString().toDouble()))
                }
                toValue = convertedValue
            }

            /**
             * Drops focus from both fields, turns both gray, and closes the keyboard. Called from
             * the editor action, the swap button and the fragment's scroll listener.
             */
            fun clearFocus() = with(binding.fromCountry.etValue) {
                if (isFocused) clearFocus()
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_64))
                with(binding.toCountry.etValue) {
                    if (isFocused) clearFocus()
                    setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_64))
                }
                val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }

            /**
             * Called with the spinner's choice. Once initialized, it switches the viewModel to the
             * new currency on the foreign side, rebinds that side, and refreshes the rate and the
             * bottom amount. Chart data is loaded for the new currency in every case.
             */
            fun selectCountry(selection: Int, data: SpinnerCurrency) {
                isCurrencySelected = true
                selectedPosition = selection
                if (isInitialized) {
                    viewModel.selectCurrency(data.id, isForeignBottom)
                    if (isForeignBottom) {
                        bindCountry(binding.toCountry, viewModel.toCurrency, true)
                    } else {
                        bindCountry(binding.fromCountry, viewModel.fromCurrency, true)
                    }
                    updateRate()
                    updateConverted()
                }
                // Sent with the current filters, the top amount and the direction, so the reloaded
                // chart and list match what the converter shows.
                viewModel.loadChartData(to = data.id,
                    sort = bankType,
                    cashBuyType = cashBuyType,
                    amount = fromValue,
                    isSelected = isForeignBottom)
            }

            /**
             * Fills the account card for the foreign currency: the side chosen by isForeignBottom.
             * Null values show as 0 or "-".
             */
            @SuppressLint("SetTextI18n")
            fun bindAccount(vo: CardViewCurrency?) : Unit = with(binding) {
                val currency = when(isForeignBottom) {
                    true -> viewModel.toCurrency
                    else -> viewModel.fromCurrency
                }

                // top card
                tvAccountTotal.text = "${currency?.id} $ ${vo?.detail?.assetBalance?.roundDecimal(2)?.formatPlainDecimal() ?: 0}"
                // The balance times toExchangeRate, rounded to 2 decimals; "-" when either the
                // rate or the balance is null.
                tvAboutTWD.text = "約TWD$ ${viewModel.toExchangeRate?.let { rate -> vo?.detail?.assetBalance?.multiply(rate) }?.roundDecimal(2)?.formatPlainDecimal() ?: "-"}"
                tvAccountDescription.text = "${vo?.detail?.currency}帳戶餘額"

                // exchange
                tvExchangeRate.text = vo?.detail?.buyingAvgCost?.roundDecimal(4)?.formatPlainDecimal() ?: "-"
                // historyList[0] is used as the latest purchase, so the percentage needs at least
                // one entry; an empty or null list shows "-" in the neutral colour.
                val hasHistory: Boolean = vo?.detail?.historyList.isNullOrEmpty().not()
                if (hasHistory) {
                    val latestBuy = vo!!.detail!!.historyList!![0]
                    var exchangePercent: BigDecimal? = null
                    // Change = (latest buy − average cost) ÷ average cost, at 4 decimals. With buy
                    // 31 and cost 30 it is 0.0333. It stays null, and "-" is shown, when
                    // buyingAvgCost is null.
                    if (vo.detail!!.buyingAvgCost != null) {
                        exchangePercent = latestBuy.buy
                            .subtract(vo.detail!!.buyingAvgCost)
                            .divide(vo.detail!!.buyingAvgCost, 4, BigDecimal.ROUND_HALF_UP)
                    }
                    // Zero and gains are blue, losses orange, and a null percentage gets the
                    // neutral colour.
                    tvPercent.setTextColor(
                        ContextCompat.getColor(
                            bgCard.context,
                            exchangePercent?.let { if (it >= BigDecimal.ZERO) R.color.mb_blue else R.color.mb_orange }?: R.color.color_rate_normal
                        )
                    )
                    // Only values above zero get a "+", so zero shows with no sign.
                    tvPercent.text = exchangePercent?.let { "${ if (it > BigDecimal.ZERO) "+" else ""}${ it.toPercentString(2)}%" }?:"-"
                } else {
                    tvPercent.setTextColor(ContextCompat.getColor(bgCard.context, R.color.color_rate_normal))
                    tvPercent.text = "-"
                }

            }
        }

        /**
         * Chart card. bind sets up the period tabs; renderChartFor, which its tab listener calls
         * with the data for a period, draws the line and the summary. refresh redraws only the
         * summary from the stored history and mode.
         */
        inner class ChartViewHolder(
            private val binding: ItemExchangeRateChartBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Kept so a rebind can detach the previous tab listener before adding a new one.
             */
            private var listener: TabLayout.OnTabSelectedListener? = null
            private var timeMode: Int = CHART_WEEK
            /**
             * Set only by renderChartFor. refresh reads it, so renderChartFor must have run at
             * least once, or refresh throws UninitializedPropertyAccessException.
             */
            private lateinit var historys: List<DailyRate>

            fun bind(vo: CurrencyChartItemVO): ItemExchangeRateChartBinding = binding.apply {
                val currencyDetail = vo.detail
                // The old listener is removed first; without that, each rebind would add another
                // listener, and one tab change would fire all of them.
                this@ChartViewHolder.listener?.let { tabLayout.removeOnTabSelectedListener(it) }
                this@ChartViewHolder.listener = DetailTabSelectedListener(this@ExchangeRateListAdapter, this@ChartViewHolder, currencyDetail)
                    .also { tabLayout.addOnTabSelectedListener(it) }
                // Selects the stored tab index; an index with no tab returns null and nothing is
                // selected.
                tabLayout.getTabAt(tabPosition)?.select()
            }

            /**
             * Used for chart payloads: it redraws the summary figures with the current
             * isForeignBottom without touching the line chart.
             */
            fun refresh() {
                renderSummary(historys, timeMode)
            }

            /**
             * Fills the period high, low and change. The history argument only decides whether
             * anything is computed; the values come from viewModel.chartDataList. Buy prices are
             * used when isForeignBottom is true, sell prices otherwise.
             */
            @SuppressLint("SetTextI18n")
            private fun renderSummary(
                historys: List<DailyRate>,
                mode: Int
            ) : Unit = binding.run {
                var currentPeriodMaxRate: BigDecimal? = null
                var currentPeriodMinRate: BigDecimal? = null
                var currentPeriodMaxDate: BigDecimal? = null
                var currentPeriodMinDate: BigDecimal? = null


                if (historys.isNotEmpty()) {
                    val data = viewModel.chartDataList
                    // The !! requires every entry to have the price being compared. maxByOrNull
                    // returns null on an empty list, and then the result stays null and "-" is
                    // shown.
                    currentPeriodMaxRate = data.maxByOrNull { if (isForeignBottom) it.buy!! else it.sell!! }
                        .let { if (isForeignBottom) it?.buy else it?.sell }
                    currentPeriodMinRate = data.minByOrNull { if (isForeignBottom) it.buy!! else it.sell!! }
                        .let { if (isForeignBottom) it?.buy else it?.sell }

                    // Despite the names, these hold prices: the price on the latest date and on
                    // the earliest date, used for the period change.
                    currentPeriodMaxDate = data.maxByOrNull { it.date }
                        .let { if (isForeignBottom) it?.buy else it?.sell }
                    currentPeriodMinDate = data.minByOrNull { it.date }
                        .let { if (isForeignBottom) it?.buy else it?.sell }
                }


                // Labels the period; any mode other than the first three falls back to "1年".
                val periodText = when(mode) {
                    CHART_WEEK -> "7天"
                    CHART_MONTH -> "1個月"
                    CHART_SEASON -> "6個月"
                    else -> "1年"
                }
                // Rounded to 4 decimals HALF_UP, then trailing zeros are stripped: 30.12345 shows
                // as 30.1235 and 30.10000 as 30.1.
                tvHeight.tvValue.text = currentPeriodMaxRate?.setScale(4, BigDecimal.ROUND_HALF_UP)?.stripTrailingZeros()?.toPlainString() ?: "-"
                tvHeight.tvDescription.text = periodText + "最高"

                tvLow.tvValue.text = currentPeriodMinRate?.setScale(4, BigDecimal.ROUND_HALF_UP)?.stripTrailingZeros()?.toPlainString() ?: "-"
                tvLow.tvDescription.text = periodText + "最低"

                // Change = (latest price − earliest price) ÷ earliest price at 10 decimals, then
                // passed to toPercentString(2). With 30 at the start and 31.5 at the end the ratio
                // is 0.05. With no earliest price it shows "-".
                tvIncreaseMinus.tvValue.text = if (currentPeriodMinDate == null) "-" else
                    "${currentPeriodMaxDate?.subtract(currentPeriodMinDate)
                        ?.divide(currentPeriodMinDate, 10, BigDecimal.ROUND_HALF_UP)?.toPercentString(2)}%"
                tvIncreaseMinus.tvDescription.text = periodText + "漲跌"
            }

            /**
             * Redraws the line chart for one period. On empty history it shows the no-data text
             * and dashes; otherwise it builds the data and axes and highlights the first point.
             * Afterwards it stores the history and mode for refresh and updates the summary.
             */
            @SuppressLint("SetTextI18n")
            fun renderChartFor(xAxisSupplier: Int, historys: List<DailyRate>) : ItemExchangeRateChartBinding = binding.apply {
                exchangeRateLineChart.run {
                    clear()
                    setScaleEnabled(false)
                    setScaleXEnabled(true)
                    setDoubleTapToZoomEnabled(false)
                    description.isEnabled = false
                    legend.isEnabled = false

                    // With no history, no data is set and clear() leaves the chart empty. The
                    // chart then shows the no-data text, and the buy and sell detail views are
                    // reset to dashes.
                    if (historys.isEmpty()) {
                        setNoDataText("查無資料，您可以試試選取別的幣別！")
                        setNoDataTextColor(ContextCompat.getColor(context, android.R.color.black))

                        tvDate.text = "-"

                        buyView.apply {
                            tvRate.text = "-"
                            tvDescription.text = "我買"
                            tvTotalExchange.text = "-"
                        }
                        sellView.apply {
                            tvRate.text = "-"
                            tvDescription.text = "我賣"
                            linePresentation.setBackgroundColor(ContextCompat.getColor(root.context, R.color.mb_orange))
                            tvTotalExchange.text = "-"
                        }
                    } else {
                        // The viewModel builds the line data from the given history and mode.
                        data = viewModel.buildChartData(historys, xAxisSupplier)

                        // The x axis is disabled, so its labels are not drawn; the label count and
                        // the date formatter are still set for this mode.
                        xAxis.run {
                            isEnabled = false
                            when(xAxisSupplier) {
                                CHART_WEEK -> setLabelCount(7, true)
                                CHART_MONTH -> setLabelCount(3, true)
                                CHART_SEASON -> setLabelCount(3, true)
                                else -> setLabelCount(12, true)
                            }
                            valueFormatter = DateAxisValueFormatter(xAxisSupplier, this@ExchangeRateListAdapter)
                            setDrawGridLines(false)
                            position = XAxis.XAxisPosition.BOTTOM
                        }
                        axisLeft.run {
                            setDrawAxisLine(false)
                            setDrawGridLines(false)
                            setDrawLabels(false)
                        }
                        axisRight.run {
                            setDrawAxisLine(false)
                            setDrawGridLines(false)
                            setDrawLabels(false)
                        }

                        // The listener fills the buy and sell detail views for the selected point
                        // from this binding.
                        setOnChartValueSelectedListener(ExchangeRateChartListener(this@ExchangeRateListAdapter, binding, this))
                        // Highlights x = 0 in data set 0, so the detail views are filled as soon
                        // as the chart is drawn, without a tap.
                        highlightValue(0f, 0)
                    }
                    invalidate()
                }

                // Stored only after drawing, so refresh always repeats the last period that was
                // rendered.
                this@ChartViewHolder.historys = historys
                this@ChartViewHolder.timeMode = xAxisSupplier

                renderSummary(historys,xAxisSupplier)
            }
        }

        /**
         * Reminder card. It shows a default button when no limits are set; otherwise it shows the
         * low and high limits. Both taps go to the adapter's listener, which opens the reminder
         * screen.
         */
        inner class ReminderViewHolder constructor(
            private val binding: ItemExchangeRateReminderBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The same white shape with a 1-pixel gray stroke and 15 radius on every corner is
             * used for the button and for the background behind the limits.
             */
            fun bind(vo: ExchangeRateReminderVO): ItemExchangeRateReminderBinding = binding.apply {
                val tintList = ColorStateList.valueOf(Color.WHITE)
                btnDefault.background = createStrokedShape(
                    binding.root.context,
                    tintList,
                    1f to ColorStateList.valueOf(Color.parseColor("#c6c6c6")),
                    15f,
                    15f,
                    15f,
                    15f
                )

                vBackground.background = btnDefault.background

                // gte and lte are strings; empty means the limit is not set.
                if (vo.gte.isEmpty() && vo.lte.isEmpty()) {
                    group.visibility = View.GONE
                    btnDefault.visibility = View.VISIBLE
                    btnDefault.setOnClickListener { onClockSettingOne(it) }
                } else {
                    group.visibility = View.VISIBLE
                    btnDefault.visibility = View.GONE

                    // With both limits set the background is not clickable; with only one set,
                    // tapping it opens the reminder screen.
                    if (vo.lte.isNotEmpty() && vo.gte.isNotEmpty()) {
                        vBackground.isClickable = false
                    } else {
                        vBackground.isClickable = true
                        vBackground.setOnClickListener { onClockSettingFast(it) }
                    }

                    // A missing limit is shown as "-", so the span offsets below count one
                    // character for it.
                    val min = vo.lte.ifEmpty { "-" }
                    val max = vo.gte.ifEmpty { "-" }
                    val spannableText = SpannableStringBuilder("低於 ${min}｜高於 ${max}")
                    // "低於 " is 3 characters and "｜高於 " is 4 characters long
                    spannableText.setSpan(ForegroundColorSpan(Color.parseColor("#4a4a4a")), 3, min.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), 3, min.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // Example: min "30.5" and max "-" give "低於 30.5｜高於 -". The min span covers 3
                    // to 7 and the max span covers 11 to 12, with 11 = 4 + 3 + 4.
                    spannableText.setSpan(ForegroundColorSpan(Color.parseColor("#4a4a4a")), min.length + 3 + 4,
                        min.length + 3 + 4 + max.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), min.length + 3 + 4, min.length + 3 + 4 + max.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    tvReminderInfo.text = spannableText
                    // mutate() keeps the bell tint from reaching other views that share the same
                    // drawable.
                    val wrappedDrawable = imgBell.background.mutate()
                    wrappedDrawable.setColorFilter(Color.parseColor("#3aa2b9"), PorterDuff.Mode.SRC_ATOP)
                }
            }

            /**
             * The string is passed to the adapter's listener, which the fragment's listener does
             * not read.
             */
            private fun onClockSettingOne(view: View) {
                listener.onCurrencySelected("currency_clockSetting_one")
            }
            private fun onClockSettingFast(view: View) {
                listener.onCurrencySelected("currency_clockSetting_fast")
            }
        }

        /**
         * Filter row for spot/cash rate and my banks/all banks. Each tap stores the choice in the
         * adapter and posts a rebuilt list to currencyData.
         */
        inner class CurrencyViewHolder constructor(
            private val binding: ItemExchangeRateCurrencyBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The colours follow the adapter's stored filters, so a rebind shows the choice that
             * is currently active.
             */
            fun bind(vo: NoneRow): ItemExchangeRateCurrencyBinding = binding.apply {
                updateTabColors(bankType, cashBuyType)

                // currency
                tvNoCashMode.setOnClickListener { onNoCashModeClick(it) }
                tvCashMode.setOnClickListener { onCashModeClick(it) }

                // bank area
                exchangeRateMyBank.setOnClickListener { onMyBankClick(it) }
                exchangeRateAllBank.setOnClickListener { onAllBankClick(it) }
            }

            /**
             * Each click writes the adapter field first, so updateMode and later binds see the new
             * filter.
             */
            private fun onNoCashModeClick(view: View) {
                cashBuyType = BUY
                updateMode(bankType, cashBuyType)
            }
            private fun onCashModeClick(view: View) {
                cashBuyType = CASH_BUY
                updateMode(bankType, cashBuyType)
            }
            private fun onMyBankClick(view: View) {
                bankType = MY_BANK
                updateMode(bankType, cashBuyType)
            }
            private fun onAllBankClick(view: View) {
                bankType = ALL_BANK
                updateMode(bankType, cashBuyType)
            }

            /**
             * Posts a rebuilt list to currencyData; the fragment submits it and the bank rows
             * change through the diff. The parameters shadow the adapter fields with the same
             * values.
             */
            private fun updateMode(bankType: Int, cashBuyType: Int): ItemExchangeRateCurrencyBinding = binding.apply {
                updateTabColors(bankType, cashBuyType)
                viewModel.setCurrencyData(list = viewModel.buildRateList(bankType, cashBuyType, fromValue, isForeignBottom))
            }

            /**
             * The active option of each pair is drawn in mb_blue and the other in gray, over a
             * rebuilt stroked background.
             */
            private fun updateTabColors(bankType: Int, cashBuyType: Int) = binding.run {
                val tintList = ColorStateList.valueOf(Color.WHITE)
                bgStroke.background = createStrokedShape(
                    binding.root.context,
                    tintList,
                    1f to ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.bg_exchange_line)),
                    15f,
                    15f,
                    15f,
                    15f
                )
                tvNoCashMode.setTextColor(if (cashBuyType == BUY) ContextCompat.getColor(binding.root.context, R.color.mb_blue) else Color.parseColor("#9b9b9b"))
                tvCashMode.setTextColor(if (cashBuyType == CASH_BUY) ContextCompat.getColor(binding.root.context, R.color.mb_blue) else Color.parseColor("#9b9b9b"))
                exchangeRateMyBank.setTextColor(if (bankType == MY_BANK) ContextCompat.getColor(binding.root.context, R.color.mb_blue) else Color.parseColor("#9b9b9b"))
                exchangeRateAllBank.setTextColor(if (bankType == ALL_BANK) ContextCompat.getColor(binding.root.context, R.color.mb_blue) else Color.parseColor("#9b9b9b"))
            }
        }

        /**
         * One bank row: logo, rate, the converted amount, the balance, and the gain or loss
         * against the average cost. All values come from the item and from adapter state.
         */
        inner class BankViewHolder constructor(
            private val binding: ItemExchangeRateBankBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(vo: CurrencyRateItemVO): ItemExchangeRateBankBinding = binding.apply {
                val detail = vo.bankCurrency

                // The logo's background and text colours are looked up by bankCode.
                ivLogo.setStrokeStyle(bgColor = ContextCompat.getColor(root.context, MerchantColors.getMerchantBgColorRes(detail.bankCode)))
                    .setText(
                        AppUtil.formatNameWithLineBreak(detail.bankCode, detail.bankNameAka),
                        ContextCompat.getColor(root.context, MerchantColors.getMerchantTextColorRes(detail.bankCode))
                    )
                    .refresh()

                exchangeRateBankRate.text = vo.rate?.roundDecimal(4)?.formatPlainDecimal() ?: "-"
                tvCashBuyType.text = if (cashBuyType == BUY) "即期匯率" else "現金匯率"
                // Converts changeAmount at this bank's rate. With isForeignBottom true it is 100 ÷
                // 30 = 3.33 (2 decimals HALF_UP, trailing zeros stripped); otherwise 100 × 30 =
                // 3000. Zero shows as "0", and a null rate shows "-".
                exchangeRateBankAmount.text = if (vo.rate != null) {
                    vo.toCurrencyID + "$ " + (if (isForeignBottom)
                        vo.changeAmount.divide(vo.rate, 2, RoundingMode.HALF_UP).stripTrailingZeros()
                    else vo.changeAmount.multiply(vo.rate).roundDecimal(2))
                        .let { if (it.toDouble() == 0.0) "0" else it.toDouble().formatNumberWithDigits(13) }
                } else "-"
                // updateTime holds seconds, so it is multiplied by 1000 to get the milliseconds
                // the formatter takes.
                exchangeRateBankLastUpdate.text = "匯率更新 " + formatDateTimeWithoutYearSlash(detail.updateTime.toLong() * 1000)
                // The balance is labelled with the foreign side's currency id and rounded to a
                // whole number; a null balance shows "-".
                tvBalance.text = if (detail.balance == null) "-" else
                    (if (isForeignBottom) vo.toCurrencyID else vo.fromCurrencyID) + "$ " + detail.balance.roundDecimal(0).formatPlainDecimal()
                tvBuyCost.text = vo.avgCost?.roundDecimal(4)?.formatPlainDecimal() ?: "-"

                analysisContainer.run {
                    // Gain per unit = buy − average cost, with the cost rounded to 4 decimals. It
                    // stays null when avgCost is null.
                    val analysisRate = vo.avgCost?.let { detail.buy.subtract(it.roundDecimal(4)) }
                    // A negative difference is shown as a loss. Zero and null count as a gain.
                    val isMore = (analysisRate?.compareTo(BigDecimal.ZERO) ?: 0) < 0
                    // Example: buy 30.5, cost 30.2, balance 1000 give 0.3 × 1000 = 300, shown as
                    // "$ 300" with 賺 in blue. A missing cost or balance hides the badge and shows
                    // "-".
                    val analysisValue = if (analysisRate != null && detail.balance != null) detail.balance.multiply(analysisRate) else null

                    if (analysisValue == null) {
                        ivAnalysis.visibility = View.INVISIBLE
                        tvAnalysis.visibility = View.INVISIBLE
                        tvAnaValue.setTextColor(ContextCompat.getColor(context, R.color.mb_4a4a4a))
                        tvAnaValue.text = "-"
                    } else {
                        DrawableCompat.setTint(
                            ivAnalysis.background.mutate(),
                            ContextCompat.getColor(context, if (isMore) R.color.mb_orange else R.color.mb_blue)
                        )
                        tvAnalysis.text = if (isMore) "虧" else "賺"
                        ivAnalysis.visibility = View.VISIBLE
                        tvAnalysis.visibility = View.VISIBLE
                        tvAnaValue.setTextColor(ContextCompat.getColor(context, if (isMore) R.color.mb_orange else R.color.mb_blue))
                        tvAnaValue.text = "$ " + analysisValue.abs().roundDecimal(0).formatPlainDecimal()
                    }
                }
            }
        }

        inner class TipsViewHolder constructor(
            private val binding: ItemExchangeRateTipsBinding
        ) : RecyclerView.ViewHolder(binding.root)

        /**
         * The diff must be computed against the old list, so this.list is replaced only after
         * DiffUtil has compared the two.
         */
        fun submitList(l: List<CurrencyItem>) {
            val productDiffCallback = ExchangeRateDiffCallback(this.list, l)
            val diffResult = DiffUtil.calculateDiff(productDiffCallback)
            diffResult.dispatchUpdatesTo(this)
            this.list = l
        }

        override fun getItemCount(): Int = list.size
        /**
         * Types come from position, so the list must follow the fixed order. The earlier branches
         * take priority over the last row: in a list of four items, position 3 is ITEM_CURRENCY,
         * not ITEM_TIPS.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> ITEM_INFO
            1 -> ITEM_CHART
            2 -> ITEM_REMINDER
            3 -> ITEM_CURRENCY
            list.size -1 -> ITEM_TIPS
            else -> ITEM_BANK
        }

        /**
         * A full bind that casts the item to the type its holder expects; the tips holder has
         * nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ExchangeRateInfoViewHolder -> {
                    val vo = list[position] as CurrencyInfoVO
                    holder.bind(vo)
                }
                is ChartViewHolder -> {
                    val vo = list[position] as CurrencyChartItemVO
                    holder.bind(vo)
                }
                is ReminderViewHolder -> {
                    val vo = list[position] as ExchangeRateReminderVO
                    holder.bind(vo)
                }
                is CurrencyViewHolder -> {
                    val vo = list[position] as NoneRow
                    holder.bind(vo)
                }
                is BankViewHolder -> {
                    val vo = list[position] as CurrencyRateItemVO
                    holder.bind(vo)
                }
            }
        }

        /**
         * Only payloads[0] is read, and it must be the Bundle from getChangePayload. The info card
         * rebinds just the account card, and the chart redraws its summary without reading the
         * Bundle. A bank row gets a full bind from the item in the Bundle, so "vo" must be
         * present.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                val payload = payloads[0] as Bundle
                when (holder) {
                    is ExchangeRateInfoViewHolder -> {
                        val vo = payload.getParcelable<CardViewCurrency>("vo")
                        holder.bindAccount(vo)
                    }
                    is ChartViewHolder -> {
                        holder.refresh()
                    }
                    is BankViewHolder -> {
                        val vo = payload.getParcelable<CurrencyRateItemVO>("vo")
                        holder.bind(vo!!)
                    }
                    else -> {

                    }
                }
            }
        }

        /**
         * Any view type other than the five listed, which in practice is ITEM_BANK, gets a bank
         * row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                ITEM_INFO -> {
                    ItemExchangeRateInfoBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { ExchangeRateInfoViewHolder(it) }
                }
                ITEM_CHART -> {
                    ItemExchangeRateChartBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { ChartViewHolder(it) }
                }
                ITEM_REMINDER -> {
                    ItemExchangeRateReminderBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { ReminderViewHolder(it) }
                }
                ITEM_CURRENCY -> {
                    ItemExchangeRateCurrencyBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { CurrencyViewHolder(it) }
                }
                ITEM_TIPS -> {
                    ItemExchangeRateTipsBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { TipsViewHolder(it) }
                }
                else -> {
                    ItemExchangeRateBankBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                        .let { BankViewHolder(it) }
                }
            }
    }
}
