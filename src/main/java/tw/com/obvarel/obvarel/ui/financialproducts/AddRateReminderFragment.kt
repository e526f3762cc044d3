/*
 * Shows a form for creating or editing an exchange-rate reminder for one currency, and saves it
 * through the view model shared with the activity. onViewCreated copies the currency argument into
 * currencyItem, then calls refreshView and then bindListeners; the listeners capture currencyItem
 * when they are bound, so refreshView must run first. When a reminder argument is present, the
 * form switches to edit mode and finds the currency in the view model's rate list. A text watcher
 * rewrites the amount as it is typed, and a true value from createReminderStatus closes the
 * screen.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import app.extensions.formatDateTimeSlash
import app.extensions.hideKeyboard
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import app.model2.CurrencyAvgRate
import app.model2.CurrencyReminder3
import tw.com.obvarel.obvarel.databinding.FragmentAddRateReminderBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AddRateReminderFragment :
    Hilt_AddRateReminderFragment(R.layout.fragment_add_rate_reminder) {
    /**
     * Scoped to the activity, so the rate list, the update time and the reminder status come from
     * the same instance that other fragments of this activity see.
     */
    private val viewModel: FinancialProductsViewModel by activityViewModels()

    private val binding: FragmentAddRateReminderBinding by FragmentViewBindingProperty(FragmentAddRateReminderBinding::class.java, this)

    /**
     * Starts as the currency argument. In edit mode, refreshView replaces it with the view-model
     * entry whose id matches the reminder's currency, which is null if no entry matches; in that
     * case the currency views and button listeners are never set.
     */
    private var currencyItem: CurrencyAvgRate? = null

    /**
     * Lazy, so the arguments bundle is read on first access rather than at construction.
     */
    private val currencyItemArg: CurrencyAvgRate? by lazy { arguments?.get(CURRENCY_ITEM) as CurrencyAvgRate? }
    private val reminderItem: CurrencyReminder3? by lazy { arguments?.get(REMINDER_ITEM) as CurrencyReminder3? }

    private val backTag: String? by lazy { arguments?.get(BACK_TAG) as String? }

    /**
     * Becomes true only in refreshView, when a reminder argument exists. It decides whether the
     * setting button modifies an existing reminder or creates a new one.
     */
    private var isModify: Boolean = false

    private var keyboardIsShow = false

    companion object {
        val TAG: String = AddRateReminderFragment::class.java.name

        const val CURRENCY_ITEM = "CURRENCY_ITEM"
        const val REMINDER_ITEM = "REMINDER_ITEM"
        const val BACK_TAG = "BACK_TAG"
    }

    private fun refreshView() {

        binding.bgCenterView.background = requireContext().createColoredShape(
            ContextCompat.getColor(requireContext(), R.color.mb_f9f9f9),
            10f, 10f, 10f, 10f
        )

        // Prefills the lte bound, or gte if lte is null; the !! throws when both are null. The
        // watcher is not attached yet, so this setText is not reformatted by it. Commas are
        // stripped here and below so the watcher can parse the text with BigDecimal.
        reminderItem?.let {
            isModify = true
            currencyItem = viewModel.currencyAvgRates?.firstOrNull { c -> c.id == it.currency.id }
            val value = it.lte ?: it.gte!!
            binding.etValue.setText(NumberFormatter.formatDefault(value.toDouble()).replace(",", ""))
        }

        currencyItem?.also {
            binding.imgFlag.setCountryCode(it.flagCode)
            binding.tvCurrencyName.text = "1 ${it.name}"

            // The range buttons are hidden when either bound is missing.
            if (it.minAvg == null || it.maxAvg == null) {
                binding.group.visibility = View.GONE
            } else {
                binding.group.visibility = View.VISIBLE
                binding.btnLow.text = "1年內最低 ${NumberFormatter.formatDefault(it.minAvg!!.toDouble())}"
                binding.btnHigh.text = "1年內最高 ${NumberFormatter.formatDefault(it.maxAvg!!.toDouble())}"
            }

            val avgRateStr = NumberFormatter.formatDefault(it.avgValue.toDouble())
            // The !! requires the view model's update time to be loaded before this screen is
            // shown.
            val date = formatDateTimeSlash(viewModel.currencyAvgRateUpdateTime!!.timeInMillis)
            SpannableStringBuilder("目前匯率 $avgRateStr ($date)").let { b ->
                b.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_4a4a4a)), 5, 5 + avgRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                b.setSpan(StyleSpan(Typeface.BOLD), 5, 5 + avgRateStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.tvCurrentRate.text = b
            }
        }

        binding.etValue.requestFocus()
        binding.etValue.showKeyboard()
    }

    private fun bindListeners() {
        // With no currency, no button gets a listener; only the text watcher below is attached.
        currencyItem?.let { c ->

            binding.btnLow.setOnClickListener {
                c.minAvg?.let {
                    binding.etValue.setText(NumberFormatter.formatDefault(it.toDouble()).replace(",", ""))
                    binding.etValue.setSelection(binding.etValue.text.length)
                }
            }

            binding.btnHigh.setOnClickListener {
                c.maxAvg?.let {
                    binding.etValue.setText(NumberFormatter.formatDefault(it.toDouble()).replace(",", ""))
                    binding.etValue.setSelection(binding.etValue.text.length)
                }
            }

            // throttleFirst passes the first click and drops any others within the following
            // second, so a quick double tap sends one request. The subscription is added to
            // disposable.
            binding.btnSetting.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (isModify) {
                        reminderItem?.let {
                            trackEvent(
                                "currency_clockSetting_sent", with(Bundle()) {
                                    putString("currency_id", it.currency.id)
                                    this
                                }
                            )
                            // Edit mode sends the reminder's own id and currency id with the raw
                            // field text, not currencyItem's id.
                            viewModel.modifyCurrencyReminder(it.id, it.currency.id, binding.etValue.text.toString())
                        }
                    } else {
                        trackEvent(
                            "currency_clockSetting_sent", with(Bundle()) {
                                putString("currency_id", c.id)
                                this
                            }
                        )
                        viewModel.createCurrencyReminder(c.id, binding.etValue.text.toString())
                    }
                }
                .addTo(disposable)

        }

        binding.etValue.addTextChangedListener(AmountTextWatcher())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currencyItem = currencyItemArg

        refreshView()
        bindListeners()

        // On true, this hides the keyboard and pops back to the fragment tagged backTag, or to
        // MyRateReminderFragment.TAG when no tag was passed.
        viewModel.createReminderStatus.observe(viewLifecycleOwner) {
            if (it) {
                binding.etValue.hideKeyboard()
                FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, backTag ?: MyRateReminderFragment.TAG)
            }
        }
    }

    override fun getScreenName() = "AddRateReminderFragment"

    inner class AmountTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Removes itself before calling setText and re-adds itself at the end, so its own edits do
         * not call it again. Empty text becomes "0". Text ending in a non-digit, such as "12.", is
         * left as typed so a decimal point can be entered. Any other text is parsed as a
         * BigDecimal, formatted, and written back with its commas removed.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.etValue.removeTextChangedListener(this)

            if (s.isNullOrEmpty()) {
                binding.etValue.setText("0")
            } else {
                if (s.last().isDigit()) {
                    var str = NumberFormatter.formatDefault(BigDecimal(s.toString()).toDouble())
                    // keep a trailing ".0" as typed so further decimals can be entered
                    if (s.takeLast(2).endsWith(".0")) {
                        str = s.toString()
                    }
                    binding.etValue.setText(str.replace(",", ""))
                }
            }

            // setText moves the cursor, so this puts it back at the end after every change.
            binding.etValue.setSelection(binding.etValue.text.length)

            binding.etValue.addTextChangedListener(this)
        }
    }
}
