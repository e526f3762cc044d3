/*
 * Edits one item of a split transaction, or creates a new one, inside SplitTransactionActivity.
 * bindTransaction reads the origin transaction and the split list from the activity-scoped
 * TransactionDetailViewModel and fills the inputs. It keeps a working ModifiedSplitTransaction
 * that changes through copy(). The amount watcher reformats the typed value and caps it against
 * the remaining amount. The public saveTransaction and confirmDelete write the result back to the
 * view model, and each exit path ends in restoreActivityBar, which resets the toolbar and pops
 * this fragment.
 */
package tw.com.obvarel.obvarel.ui.transaction.split

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.extensions.hideKeyboard
import app.extensions.showAppToast
import java.math.BigDecimal
import app.model2.Category
import app.model2.ModifiedSplitTransaction
import app.model2.SplitTransaction
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentModifySplitTransactionBinding
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.SplitTransactionVO

class ModifySplitTransactionFragment: Hilt_ModifySplitTransactionFragment(R.layout.fragment_modify_split_transaction) {


    /**
     * Scoped to the activity, so the split list read and changed here is the same one the host
     * activity holds.
     */
    private val viewModel: TransactionDetailViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentModifySplitTransactionBinding::class.java, this)
    private lateinit var mActivity: SplitTransactionActivity
    /**
     * Working copy of the item; it reaches the view model only in saveTransaction.
     */
    private lateinit var transaction: ModifiedSplitTransaction
    private lateinit var defaultFormat: String
    private lateinit var currencyFormat: String
    /**
     * Amount of the second-to-last list entry, treated as the amount still left to split.
     */
    private lateinit var lastAmount: BigDecimal
    /**
     * Taken from the origin transaction's sign; the field holds absolute values and the sign is
     * applied again in the prefix, the hint and on save.
     */
    private var isNegative: Boolean = false
    /**
     * Drives the discard prompt in popFragmentOrFinish.
     */
    private var isEdited = false
    /**
     * Index of the edited item in the split list; -1 means a new item is being added.
     */
    private var pos = -1

    companion object{
        val TAG: String = ModifySplitTransactionFragment::class.java.name
        const val KEY_POS = "KEY_POS"
    }

    /**
     * Registered as a field so the launcher exists before the fragment starts, as the Activity
     * Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCategoryResult(it) }
    private fun onCategoryResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            val category = result.data?.getParcelableExtra<Category>("category")
            category?.let {
                transaction = transaction.copy(categoryId = it.id, categoryName = it.name)
                binding.tvCategory.setText(it.name)

                // Category type 3 forces the exclude switch on and locks it, setting typeId 3; any
                // other type unlocks it and resets typeId to 1, so a manual exclude choice is lost
                // on picking a new category.
                if (it.type == 3) {
                    binding.swExclude.isChecked = true
                    binding.swExclude.isEnabled = false
                    binding.tvExclude.isClickable = false
                    transaction = transaction.copy(typeId = 3)
                }else{
                    binding.swExclude.isChecked = false
                    binding.swExclude.isEnabled = true
                    binding.tvExclude.isClickable = true
                    transaction = transaction.copy(typeId = 1)
                }
                isEdited = true
            }
        }
    }

    /**
     * Shared exit path for save, delete and back; it clears the activity's edited mark before
     * popping.
     */
    private fun restoreActivityBar(){
        mActivity.markEdited(false)
        mActivity.setToolbarTitle(getString(R.string.split_transaction_lab))
        mActivity.binding.appbar.elevation = 0f
        parentFragmentManager.popBackStack()
    }

    @SuppressLint("SetTextI18n")
    private fun bindTransaction(){
        mActivity = requireActivity() as SplitTransactionActivity
        pos = requireArguments().getInt(KEY_POS)

        // Both values must be present; without them the activity is finished rather than showing
        // an empty form.
        val op = viewModel.splitOriginTransaction.value
        val st = viewModel.splitTransaction.value
        if (op == null|| st == null){
            mActivity.finish()
            return
        }

        val currency = op.currency.englishName
        isNegative = op.amount < BigDecimal.ZERO
        // TWD uses a whole-number pattern, and other currencies allow two decimals; the second
        // half of currencyFormat, after ';', is the negative pattern.
        if (currency == "TWD"){
            defaultFormat = "#,###"
            currencyFormat = "$currency #,###;$currency -#,###"
        } else {
            defaultFormat = "#,###.##"
            currencyFormat = "$currency #,###.##;$currency -#,###.##"
        }
        // Assumes the list holds at least two entries with the remainder item second to last; with
        // four entries this reads index 2.
        lastAmount = (st[st.size-2] as SplitTransactionVO).splitTransaction.amount
        // A new item starts at zero with the origin's summary and category, and keeps typeId 3
        // only if the origin had it.
        transaction = if (pos == -1)
            ModifiedSplitTransaction(
                id = null,
                summary = op.summary,
                amount = BigDecimal.ZERO,
                categoryId = op.category.id,
                typeId = if (op.typeId!=3) 1 else 3,
                categoryName = op.category.name,
                currency = op.currency.englishName
            )
        else
            (st[pos] as SplitTransactionVO).splitTransaction.copy()


        binding.tvDescription.setText(transaction.summary)

        binding.tvCategory.setText(transaction.categoryName)

        binding.swExclude.isChecked = transaction.typeId == 3

        // Existing amounts are shown as absolute values; the sign lives in the prefix.
        if (pos == -1)
            binding.tvAmount.setText(NumberFormatter.formatWithPattern(0.0, defaultFormat))
        else
            binding.tvAmount.setText(
                NumberFormatter.formatWithPattern(
                    transaction.amount.abs().toDouble(),
                    defaultFormat
                )
            )

        // The remainder item's amount is derived from the others and cannot be edited
        if (pos == st.size-2){
            binding.tvAmount.isEnabled = false
            mActivity.updateMenuVisibility(delete = false, confirm = true)
        }


        binding.tvCategory.setOnClickListener { openCategoryPicker(op,it) }

        // The hint shows the remaining amount in the currency pattern, so a negative lastAmount
        // displays with its minus sign.
        binding.tlAmount.hint = String.format(getString(R.string.split_amount_lab), NumberFormatter.formatWithPattern(lastAmount.toDouble(),currencyFormat))

        updateAmountPrefix()
    }

    private fun openCategoryPicker(originTransaction: SplitTransaction, view: View) {
        CategoryActivity.startWithExtras(
            context = requireContext(),
            activityLauncher = activityLauncher,
            detailAmount = originTransaction.amount,
            canSetRule = false
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateAmountPrefix() {
        // A minus appears only for a negative origin and only once something other than "0" is
        // entered.
        binding.tlAmount.prefixText = if (isNegative && binding.tvAmount.text.toString() != "0"){
            "${transaction.currency} -"
        }else{
            "${transaction.currency} "
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpListeners(){
        binding.tvExclude.setOnClickListener { toggleExclude(it) }
        binding.tvAmount.setOnFocusChangeListener(this::onAmountFocusChange)
        binding.tvAmount.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                isEdited = true
            }
            override fun afterTextChanged(s: Editable) {
                updateAmountPrefix()
            }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // For TWD a typed '.' is removed at once; the watcher is detached around setText
                // so this change does not re-enter onTextChanged.
                if (transaction.currency == "TWD" && charSequence.isNotEmpty() && charSequence.last() == '.'){
                    binding.tvAmount.removeTextChangedListener(this)
                    binding.tvAmount.setText(charSequence.subSequence(0,charSequence.length-1).toString())
                    binding.tvAmount.setSelection(binding.tvAmount.text!!.length)
                    binding.tvAmount.addTextChangedListener(this)
                    return
                }
                // Leave the text alone while a decimal part is still being typed
                "(.*)\\.$|(.*)\\.0$".toRegex().apply {
                    if (matches(charSequence))
                        return
                }
                // Detached here and attached again in both branches below, because setText would
                // otherwise recurse into this watcher.
                binding.tvAmount.removeTextChangedListener(this)
                val currentBigDecimal = binding.tvAmount.text.toString().replace(",","")

                // Only a non-empty value ending in a digit is checked against the remainder;
                // anything else resets the field to 0.
                if (currentBigDecimal.isNotEmpty() && charSequence.last().isDigit()){

                    // New item: remaining 1000, typed 300 gives 700. Existing item: remaining 1000
                    // plus its current 200, minus typed 500, gives 700.
                    val lastValue = if(pos==-1)
                        NumberFormatter.subtract(lastAmount.abs(), BigDecimal(currentBigDecimal))
                    else
                        NumberFormatter.add(lastAmount.abs(), transaction.amount.abs()) - BigDecimal(currentBigDecimal)

                    // The remainder must stay strictly positive: with 1000 remaining, typing
                    // "1000" gives 0, so the text falls back to "100".
                    if (lastValue.toDouble() > 0){
                        binding.tlAmount.hint = String.format(
                            getString(R.string.split_amount_lab),
                            NumberFormatter.formatWithPattern( if (!isNegative) lastValue.toDouble() else lastValue.toDouble()*-1,  currencyFormat)
                        )
                        binding.tvAmount.setText(
                            NumberFormatter.formatWithPattern(
                                BigDecimal(currentBigDecimal).toDouble(),
                                defaultFormat
                            )
                        )
                    }else{
                        // Input exceeds the remaining amount: drop the last typed digit
                        binding.tvAmount.setText(
                            NumberFormatter.formatWithPattern(
                                BigDecimal(currentBigDecimal.substring(0,currentBigDecimal.length-1).ifEmpty { "0" }).toDouble(),
                                defaultFormat
                            )
                        )
                    }

                    binding.tvAmount.setSelection(binding.tvAmount.text!!.length)
                    binding.tvAmount.addTextChangedListener(this)
                }else{
                    // Restores the hint to the untouched remainder, since the field no longer
                    // takes anything from it.
                    binding.tvAmount.setText(NumberFormatter.formatWithPattern(0.0,defaultFormat))
                    binding.tvAmount.setSelection(binding.tvAmount.text!!.length)
                    binding.tvAmount.addTextChangedListener(this)
                    binding.tlAmount.hint = String.format(getString(R.string.split_amount_lab), NumberFormatter.formatWithPattern(lastAmount.toDouble(),currencyFormat))
                }
            }
        })
        binding.tvDescription.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isEdited = true
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.tvDescription.setOnFocusChangeListener { view, has ->
            if (!has)
                view.hideKeyboard()
        }

    }

    private fun toggleExclude(view: View) {
        binding.swExclude.isChecked = !binding.swExclude.isChecked
        // The switch state is read after flipping, so checked means typeId 3 and unchecked means
        // 1.
        transaction = transaction.copy( typeId = if (!binding.swExclude.isChecked) 1 else 3)
        isEdited = true
    }

    private fun onAmountFocusChange(view: View, has: Boolean) {
        if (!has) {
            view.hideKeyboard()
        }
    }

    /**
     * Called from outside this class; commas are stripped before parsing, so "1,500" becomes 1500.
     */
    fun saveTransaction(){
        val v = binding.tvAmount.text.toString().replace(",","").toBigDecimal()
        // A zero amount is refused with a toast, and the fragment stays open.
        if (v.compareTo(BigDecimal.ZERO) == 0) {
            "金額不可輸入0".showAppToast()
            return
        }
        val totalValue = NumberFormatter.subtract(lastAmount.abs(), v.abs())

        val summary = binding.tvDescription.text.toString()
        // Applies the origin's sign again: with isNegative, 1500 is stored as -1500.
        val newValue = if (isNegative) v.multiply(BigDecimal("-1")) else v
        transaction = transaction.copy(summary = summary, amount = newValue)

        // pos decides between appending a new item and replacing the one at pos.
        if (pos == -1)
            viewModel.addSplitItem(transaction)
        else
            viewModel.updateSplitItem(transaction, pos)
        restoreActivityBar()
    }

    /**
     * The item at pos is removed only after the user confirms, then the fragment exits.
     */
    fun confirmDelete(){
        val noKeepMessage = getString(R.string.transaction_delete_check)
        requireActivity().alert(noKeepMessage) {
            negativeButton(getString(R.string.cancel)) { }
            positiveButton(getString(R.string.confirm)) {
                viewModel.removeSplitItem(pos)
                restoreActivityBar()
            }
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpListeners, because the watchers read transaction, lastAmount and
        // the format fields that bindTransaction initialises.
        bindTransaction()
        setUpListeners()
    }

    override fun popFragmentOrFinish() {
        // Only edits to an existing item ask for confirmation; a new item is dropped without
        // asking, and the dialog cannot be dismissed by tapping outside.
        if (isEdited && pos != -1 ){
            val noKeepMessage = getString(R.string.no_keep_check)
            requireActivity().alert(noKeepMessage) {
                negativeButton(getString(R.string.cancel)) { }
                positiveButton(getString(R.string.confirm)) {
                    restoreActivityBar()
                }
            }.apply { isCancelable = false }.show()
        }else{
            restoreActivityBar()
        }
    }

    /**
     * Fixed name reported as this screen's identifier.
     */
    override fun getScreenName(): String = "ModifySplitTransactionFragment"
}
