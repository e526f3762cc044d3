/*
 * Builds the form for creating a rule: a name, up to two word conditions, an optional amount
 * condition and an optional date condition, all kept in the activity-scoped RuleViewModel. User
 * actions write into the view model, and the observers set up in observeViewModel redraw each
 * condition block from the LiveData. How the amount is entered depends on whether RuleActivity
 * supplies a transaction amount. With one, the user types only a magnitude and the sign comes from
 * that amount. Without one, the user may type a leading minus, and isSigne remembers it. The next
 * button writes the final title and amount into the view model and then asks RuleActivity to save.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.touches
import app.extensions.setMaxLength
import app.extensions.setVisibleOrGone
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentCreateRuleBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.RulePickerDialog
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class CreateRuleFragment :
    Hilt_CreateRuleFragment(R.layout.fragment_create_rule) {
    override fun getScreenName(): String = "CreateRuleFragment"

    /**
     * Scoped to the activity, so the same RuleViewModel instance is read by every fragment of that
     * activity that uses activityViewModels.
     */
    val viewModel: RuleViewModel by activityViewModels()

    //VB
    private val binding: FragmentCreateRuleBinding by FragmentViewBindingProperty(
        FragmentCreateRuleBinding::class.java,
        this
    )

    //VAR
    private val dateConditions = listOf("每月", "每週")
    /**
     * The index into this list is the first value of the amount rule pair, so its order must match
     * the indices stored in the view model.
     */
    private val amountConditions = listOf("大於", "等於", "小於")
    /**
     * Indexed by the second value of the date rule when the date kind is 0.
     */
    private val dayMonths by lazy {
        resources.getStringArray(R.array.rule_day_of_month_array)
    }
    /**
     * Indexed by the second value of the date rule when the date kind is not 0.
     */
    private val dayWeeks by lazy {
        resources.getStringArray(R.array.rule_day_of_week_array)
    }

    // Setting a non-empty list opens the condition picker for it
    private var conditionsList: List<String> by Delegates.observable(emptyList()) { _, _, newValue ->
        if (!newValue.isNullOrEmpty()) {
            // Delegates.observable runs on every assignment, even with an equal list, so tapping
            // the same label again reopens the picker.
            showConditionPicker(newValue)
        }
    }
    /**
     * Set when no transaction amount exists and the typed amount starts with a minus, so that a
     * zero value is shown as "-0" rather than "0".
     */
    private var isSigne = false
    /**
     * Null means no transaction amount was supplied; many branches below use this to choose
     * between signed input and magnitude-only input.
     */
    private val transactionAmount by lazy {
        (requireActivity() as RuleActivity).amount
    }

    //FUN
    private fun showConditionPicker(conditions: List<String>) =
        (requireActivity() as RuleActivity).showBottomSheet(conditions) { _, index ->
            when (conditionsList.size) {
                // The picker reports only an index, so the list size tells which picker answered:
                // two entries means the date list, three means the amount list.
                2 -> {
                    // The chosen date kind is kept in the tag because the day picker reads it
                    // later; the day index is reset to 0 since the old index may not fit the new
                    // list.
                    binding.vDateRule.tvConditions.tag = index
                    viewModel.setDateRule(index to 0)
                }
                // The amount picker changes only the comparison and keeps the number now typed;
                // text that can't be parsed becomes 0.
                3 -> viewModel.setAmountRule(
                    index to BigDecimal(
                        binding.vAmountRule.edtConditions.text.toString().toDoubleOrNull() ?: 0.0
                    )
                )
            }
        }

    /**
     * Next is enabled only when the name is not blank and at least one of the two word rules has a
     * value.
     */
    private fun updateNextButtonState() {
        binding.btnNext.isEnabled = !binding.edtRuleName.text.isNullOrBlank()
                && (viewModel.getWordRule1().value != null
                || viewModel.getWordRule2().value != null)
    }

    private fun setupViews() {
        // mutate() gives this toolbar its own copy of the drawable, so the tint doesn't spread to
        // other users of the same icon.
        binding.toolbar.navigationIcon = binding.toolbar.navigationIcon?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.mb_blue),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        binding.vWordRule1.btnConditions.visibility = View.GONE
        binding.vWordRule2.btnConditions.visibility = View.GONE
        binding.vWordRule2.divide.visibility = View.GONE
        binding.vAmountRule.divide.visibility = View.GONE
        binding.vDateRule.divide.visibility = View.GONE
        binding.vAmountRule.tvConditions.textColorResource = R.color.mb_blue
        binding.vDateRule.tvConditions.textColorResource = R.color.mb_blue
        binding.vAmountRule.tvConditions.text = amountConditions[1]
        binding.vAmountRule.tvConditions.tag = 0
        binding.vDateRule.tvConditions.text = dateConditions[1]
        binding.vDateRule.tvConditions.tag = 0
        // Limits the amount text to seven characters, any minus sign included.
        binding.vAmountRule.edtConditions.setMaxLength(7)
        // Typing is blocked in these fields: word values come from the word rule screen, and the
        // date value comes from the picker opened on touch.
        disableEditTextFocus(binding.vWordRule1.edtConditions)
        disableEditTextFocus(binding.vWordRule2.edtConditions)
        disableEditTextFocus(binding.vDateRule.edtConditions)
        // When a transaction amount exists only digits are accepted and the sign is implied;
        // otherwise the signed listener also allows '-'.
        transactionAmount?.let {
            if (it < BigDecimal.ZERO) {
                // Both the positive and negative subpatterns begin with "$ -", so any number comes
                // out as "$ -" plus its magnitude; for example -250 gives "$ -250".
                val dashDecimalFormat = DecimalFormat("$ -#;$ -#")
                val amount = dashDecimalFormat.format(transactionAmount!!.abs().toDouble())
                binding.tvAmountHint.text = "若金額介於 $ 0 ~ $amount" +
                        "，請選擇大於 $amount。"
            }
            binding.vAmountRule.edtConditions.keyListener = PositiveDigitsKeyListener()
        } ?: {
            binding.vAmountRule.edtConditions.keyListener = SignedDigitsKeyListener()
        }()
    }

    /**
     * Each observer fully redraws its own block, so the view stays correct when a rule is set,
     * changed or cleared (null).
     */
    private fun observeViewModel() {
        viewModel.run {
            getWordRule1().observe(viewLifecycleOwner) { updateWordRule1(it) }
            getWordRule2().observe(viewLifecycleOwner) { updateWordRule2(it) }
            getAmountRule().observe(viewLifecycleOwner) { updateAmountRule(it) }
            getDateRule().observe(viewLifecycleOwner) { updateDateRule(it) }
        }
    }

    private fun updateWordRule1(liveData: Pair<String, String>?) {
        // A null rule hides the block and clears its texts.
        binding.vWordRule1.root.setVisibleOrGone(liveData != null)
        binding.vWordRule1.tvConditions.text = liveData?.first ?: ""
        binding.vWordRule1.edtConditions.setText(liveData?.second ?: "")
        updateNextButtonState()
    }

    private fun updateWordRule2(liveData: Pair<String, String>?) {
        binding.vWordRule2.root.setVisibleOrGone(liveData != null)
        // The add link is shown only while the second word rule is absent.
        binding.tvWordAdd.setVisibleOrGone(liveData == null)
        liveData?.let {
            binding.vWordRule2.tvConditions.text = it.first
            binding.vWordRule2.edtConditions.setText(it.second)
        }
        updateNextButtonState()
    }

    private fun updateAmountRule(liveData: Pair<Int, BigDecimal>?) {
        binding.vAmountRule.root.setVisibleOrGone(liveData != null)
        binding.tvAmountAdd.setVisibleOrGone(liveData == null)
        // The hint shows for any rule when the transaction amount is zero or negative. With no
        // transaction amount it shows only for a negative rule value, and then its text is
        // rebuilt; for example -30 gives "$ -30".
        binding.tvAmountHint.visibility =
            if (liveData != null && transactionAmount != null && transactionAmount!! <= BigDecimal.ZERO) {
                View.VISIBLE
            } else if (liveData != null && transactionAmount == null && liveData.second < BigDecimal.ZERO) {
                val dashDecimalFormat = DecimalFormat("$ -#;$ -#")
                val amount = dashDecimalFormat.format(liveData.second.toDouble())
                binding.tvAmountHint.text = "若金額介於 $ 0 ~ $amount" +
                        "，請選擇大於 $amount。"
                View.VISIBLE
            } else {
                View.GONE
            }
        if (liveData != null) {
            binding.vAmountRule.tvConditions.text = amountConditions[liveData.first]
            // A zero BigDecimal has no sign, so isSigne keeps a typed "-0" from turning into "0",
            // whatever the zero's scale.
            if (isSigne && liveData.second.signum() == 0) {
                binding.vAmountRule.edtConditions.setText("-0")
            } else {
                // With a transaction amount only the magnitude is shown, because the sign comes
                // from the input prefix.
                val amount = if (transactionAmount == null) {
                    liveData.second
                } else {
                    liveData.second.abs()
                }
                // The "#" pattern prints no fraction digits and rounds half-even, so 12.6 is shown
                // as "13".
                val decimalFormat = DecimalFormat("#")
                binding.vAmountRule.edtConditions.setText(
                    decimalFormat.format(amount)
                )
            }
        }
    }

    private fun updateDateRule(liveData: Pair<Int, Int>?) {
        binding.vDateRule.root.setVisibleOrGone(liveData != null)
        binding.tvDateAdd.setVisibleOrGone(liveData == null)
        liveData?.let {
            // The first value picks the kind label and also chooses which day array the second
            // value indexes.
            binding.vDateRule.tvConditions.text = dateConditions[it.first]
            binding.vDateRule.edtConditions.setText(
                if (it.first == 0) {
                    dayMonths[it.second]
                } else {
                    dayWeeks[it.second]
                }
            )
        }
    }

    /**
     * Without focus the field can't be typed into, but it still receives touches.
     */
    private fun disableEditTextFocus(editText: EditText) {
        editText.run {
            isCursorVisible = false
            isFocusable = false
        }
    }

    private fun setupListener() {
        binding.toolbar.setNavigationOnClickListener {
            // If the rule manager is below this screen, go back to it. Otherwise this screen was
            // opened on its own, so the activity is closed.
            if (parentFragmentManager.findFragmentByTag(RuleManagerFragment.TAG) != null) {
                parentFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        // throttleFirst keeps only the first click in each second, so a double tap can't open the
        // screen twice.
        binding.vWordBg.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { FragmentNavigator.showWordRuleFragment(parentFragmentManager) }
            .addTo(disposable)
        binding.tvAmountAdd.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // With no transaction amount the new rule starts as zero with isSigne set, so the
                // field shows "-0".
                if (transactionAmount == null) {
                    isSigne = true
                }
                // A new amount rule starts at comparison index 1, with the transaction amount's
                // magnitude, or zero if there is none.
                viewModel.setAmountRule(1 to (transactionAmount?.abs() ?: BigDecimal.ZERO))
                binding.vAmountRule.edtConditions.requestFocus()
                binding.vAmountRule.edtConditions.showKeyboard()
            }
            .addTo(disposable)
        binding.tvDateAdd.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                binding.vDateRule.tvConditions.tag = 0
                // A new date rule starts at kind 0 and day index 0, and the tag is kept in step so
                // the day picker opens the month list.
                viewModel.setDateRule(0 to 0)
            }
            .addTo(disposable)
        binding.vAmountRule.btnConditions
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                (requireActivity() as BaseActivity).hideSoftKeyboard()
                // A null amount rule hides the block through updateAmountRule.
                viewModel.setAmountRule(null)
            }
            .addTo(disposable)
        binding.vAmountRule.tvConditions
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { conditionsList = amountConditions }
            .addTo(disposable)
        binding.vAmountRule.edtConditions.textChangedListener {
            onTextChanged { charSequence, _, _, _ ->
                // Detach while rewriting the text so the change does not re-enter this listener
                binding.vAmountRule.edtConditions.removeTextChangedListener(this@textChangedListener)
                // An emptied field goes back to "0" only when a transaction amount exists;
                // otherwise it may stay empty.
                if (charSequence.isNullOrBlank()) {
                    if (transactionAmount != null) {
                        binding.vAmountRule.edtConditions.setText("0")
                        binding.vAmountRule.edtConditions.setSelection(1)
                    }
                } else {
                    var changedStr = charSequence.toString()
                    // A lone "-" is left as typed so a negative number can be started.
                    if (changedStr != "-") {
                        // A minus at both ends means a minus was typed again on a negative value,
                        // so every minus is removed; "-12-" becomes "12".
                        if (changedStr.last() == '-' && changedStr.first() == '-') {
                            changedStr = changedStr.replace("-", "")
                        } else if (changedStr.last() == '-' && changedStr.first() != '-') {
                            // A minus typed at the end is moved to the front
                            changedStr = StringBuilder(changedStr).insert(0, "-")
                                .removeSuffix("-").toString()
                        }
                        // Parsing and printing again drops leading zeros; "007" becomes "7".
                        binding.vAmountRule.edtConditions.setText(
                            if (changedStr.isEmpty()) "" else DecimalFormat("#").format(changedStr.toDouble())
                        )
                    }
                    binding.vAmountRule.edtConditions.setSelection(
                        binding.vAmountRule.edtConditions.text.length
                    )
                }
                binding.vAmountRule.edtConditions.addTextChangedListener(this@textChangedListener)
            }
            // Runs after each edit to set the prefix and the hint; the view model is updated only
            // when next is pressed.
            afterTextChanged {
                val amountStr = binding.vAmountRule.edtConditions.text.toString()
                if (transactionAmount != null) {
                    // A zero or negative transaction amount gets the "$ -" prefix, so the typed
                    // magnitude reads as negative.
                    if (transactionAmount!! <= BigDecimal.ZERO) {
                        binding.vAmountRule.inputLayout.prefixText = "$ -"
                    } else {
                        binding.vAmountRule.inputLayout.prefixText = "$ "
                    }
                } else {
                    binding.vAmountRule.inputLayout.prefixText = "$ "
                }
                // With no transaction amount, a lone "-" counts as -0. With a negative transaction
                // amount the magnitude is negated; for example typing 200 with -500 gives -200,
                // and the hint reads "$ -200".
                val amount = if (transactionAmount == null && amountStr.isNotEmpty()) {
                    isSigne = amountStr.startsWith("-")
                    (if (amountStr == "-") "-0" else amountStr).toDouble()
                } else if (transactionAmount != null && transactionAmount!! < BigDecimal.ZERO && amountStr.isNotEmpty()) {
                    BigDecimal(amountStr).negate().toDouble()
                } else if (amountStr.isNotEmpty()) {
                    amountStr.toDouble()
                } else {
                    0.0
                }
                if (amount < 0.0) {
                    val dashAmount = DecimalFormat("$ -#;$ -#").format(amount)
                    binding.tvAmountHint.text = "若金額介於 $ 0 ~ ${dashAmount}" +
                            "，請選擇大於 ${dashAmount}。"
                    binding.tvAmountHint.visibility = View.VISIBLE
                } else {
                    binding.tvAmountHint.visibility = View.GONE
                }
            }
        }
        binding.vDateRule.btnConditions
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                viewModel.setDateRule(null)
            }
            .addTo(disposable)
        binding.vDateRule.tvConditions
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { conditionsList = dateConditions }
            .addTo(disposable)
        // Only ACTION_DOWN opens the dialog, and throttleFirst drops later touches within a
        // second, so one tap opens one picker.
        binding.vDateRule.edtConditions.touches()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    RulePickerDialog(object : RulePickerDialog.RulePickerListener {
                        override fun onValueSelected(condition: String, index: Int) {
                            viewModel.setDateRule(
                                (binding.vDateRule.tvConditions.tag as Int) to index
                            )
                        }

                        override fun getData(): Array<String> {
                            // Tag 0 means the month-day list is shown; any other kind shows the
                            // weekday list.
                            return if (binding.vDateRule.tvConditions.tag == 0) {
                                dayMonths
                            } else {
                                dayWeeks
                            }
                        }
                    }).show(parentFragmentManager, null)
                }
            }
            .addTo(disposable)
        binding.edtRuleName.textChangedListener {
            // Next depends on the name, so its state is checked again on every change.
            onTextChanged { _, _, _, _ ->
                updateNextButtonState()
            }
        }
        binding.btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                viewModel.setRuleTitle(binding.edtRuleName.text.toString())
                val amountLiveData = viewModel.getAmountRule().value
                val amountEdtConditions = binding.vAmountRule.edtConditions.text.toString()
                // With a transaction amount the field can't be empty, because a cleared field is
                // reset to "0", so it always parses to a number.
                if (amountLiveData != null && transactionAmount != null) {
                    // Only the typed magnitude is kept; RuleViewModel gives it the sign of
                    // transactionAmount when it builds the summary and the request.
                    viewModel.setAmountRule(
                        amountLiveData.first to amountEdtConditions.toDouble().toBigDecimal()
                    )
                } else if (amountLiveData != null && transactionAmount == null) {
                    // With no transaction amount, an empty field or a lone "-" removes the amount
                    // rule instead of saving a value that can't be parsed.
                    viewModel.setAmountRule(
                        if (amountEdtConditions.isNotEmpty() && amountEdtConditions != "-") {
                            amountLiveData.first to amountEdtConditions.toDouble().toBigDecimal()
                        } else {
                            null
                        }
                    )
                }
                (requireActivity() as RuleActivity).saveRule()
            }
            .addTo(disposable)
    }

    //OVERRIDE
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up first and listeners next, and the observers come last, so rule values
        // already in the view model are written into fields whose text watchers are already
        // attached.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListener()
        observeViewModel()
    }

    //COMPANION
    companion object {
        /**
         * Uses the fully qualified class name, so the tag is unique among fragments.
         */
        val TAG: String = CreateRuleFragment::class.java.name
    }
}

/**
 * Accepts digits only; TYPE_CLASS_PHONE asks for the phone keypad.
 */
class PositiveDigitsKeyListener : DigitsKeyListener() {
    override fun getAcceptedChars(): CharArray {
        return "1234567890".toCharArray()
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_PHONE
    }
}

/**
 * Accepts digits and '-', so a negative amount can be typed when there is no transaction amount.
 */
class SignedDigitsKeyListener : DigitsKeyListener() {
    override fun getAcceptedChars(): CharArray {
        return "1234567890-".toCharArray()
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_PHONE
    }
}
