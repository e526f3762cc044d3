/*
 * Builds and runs a form for querying or binding a bill, using the input fields that the shared
 * BillViewModel publishes. When paymentFields emits, renderItems turns each item into a view: a
 * text field for BillSimpleVO and a bank picker for BillOption. It then appends an optional notice
 * and an action button. Text fields are checked when they lose focus, and bank choices as soon as
 * a row is tapped; both report their values through updateFieldValue. The button clears focus
 * first, so the field being edited is reported, and then calls submitForm. isQuerySuccess decides
 * whether to open the next screen or show the bind-complete dialog.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.createColorListShape
import app.extensions.hideKeyboard
import app.model2.PaymentOption
import app.vo.BillItem as BillFormItem
import app.vo.BillOption
import app.vo.BillSimpleVO

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogBankListBinding
import tw.com.obvarel.obvarel.databinding.FragmentBillFunctionBinding
import tw.com.obvarel.obvarel.databinding.ItemBillActionBinding
import tw.com.obvarel.obvarel.databinding.ItemBillNoticeBinding
import tw.com.obvarel.obvarel.databinding.ItemBillOutBankBinding
import tw.com.obvarel.obvarel.databinding.ItemBillSimpleBinding
import tw.com.obvarel.obvarel.databinding.ItemCompanyBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.TaiwanIdValidator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import com.jakewharton.rxbinding4.view.clicks

class FunctionDetailFragment : Hilt_FunctionDetailFragment(R.layout.fragment_bill_function) {

    /**
     * Scoped to the activity, so curFunction, curType, curSPI and the submitted field values are
     * shared with the other bill screens that use activityViewModels.
     */
    private val viewModel: BillViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentBillFunctionBinding::class.java, this)
    /**
     * Built once on first use and not cancelable, so the only way out is the confirm button, which
     * pops the back stack to the entry tagged BillFragment.TAG.
     */
    private val bindSucDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle("綁定完成")
            .setMessage("Obvarel 將自動為您查詢每月帳單，並可在待繳帳單中直接進行繳費。")
            .setPositiveButton("確認") { _, _ ->
                FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, BillFragment.TAG)
            }
            .setCancelable(false)
            .create()
    }

    override fun getScreenName(): String = "FunctionDetailFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title reads curFunction and curType, so those must already be set in the
        // shared view model before this screen is created.
        setupToolbar()
        // Observers are registered before the load request, so the loading state and the field
        // list it produces reach this screen.
        observeViewModel()
        viewModel.loadPaymentInfo(true)
    }

    /**
     * Appends views to binding.ll in list order and never removes existing children, so every
     * emission of paymentFields adds a full set of rows. Items of any other type are skipped.
     */
    private fun renderItems(items: List<BillFormItem>) {
        items.forEach { item ->
            val view: View? = when(item) {
                is BillSimpleVO -> createSimpleFieldView(item)
                is BillOption -> createBankView(item)

                else -> null
            }
            if (view != null)
                binding.ll.addView(view)
        }

        // The notice is only added for curFunction 2, the bind flow, and it sits between the
        // fields and the button.
        if (viewModel.curFunction == 2)
            binding.ll.addView(createNoticeView())

        binding.ll.addView(createActionButton())
    }

    /**
     * The row is tagged with the field id, which lets clearChildFocus and setVehicleHighlight find
     * rows by tag later.
     */
    private fun createSimpleFieldView(simple: BillSimpleVO): View {
        val bind = ItemBillSimpleBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        bind.root.tag = simple.id
        bind.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        bind.tvNameSim.text = simple.name

        bind.edtSim.let {
            it.background = createFieldBackground(it)
            // Only the keyboard value "num" switches to a numeric keyboard; any other value,
            // including null, gives plain text.
            it.inputType = when (simple.keyboard) {
                "num" -> InputType.TYPE_CLASS_NUMBER
                else -> InputType.TYPE_CLASS_TEXT
            }
            simple.placeholder?.let { hint -> it.hint = hint }
            simple.value?.let { v -> it.setText(v) }
            // Gaining focus resets the field to its normal look with a blue 2dp border. Losing
            // focus validates the text, styles the row and reports the value, so a value is only
            // submitted when focus leaves the field.
            it.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showNormalState(bind, simple, this@FunctionDetailFragment, focused = true)
                    setVehicleHighlight(false)
                }else {
                    it.hideKeyboard()

                    // An empty field is never marked as an error, so clearing a field reports ""
                    // with formatOK true.
                    val isError = it.text?.isNotEmpty() == true &&
                            !validateInput(simple.id, simple.regular, it.text.toString())
                    if (isError)
                        showErrorState(bind, simple, this@FunctionDetailFragment)
                    else
                        showNormalState(bind, simple, this@FunctionDetailFragment, focused = false)
                    // Text fields send their text paired with an empty second value, while bank
                    // rows send key and value.
                    submitValue(simple.id, it.text.toString() to "", !isError)
                }
            }
        }
        // Draws the initial description in grey. For IDN_BAN this leaves it invisible until an
        // error is shown.
        setDescription(bind, simple, simple.desc ?: "", R.color.mb_666666, false)
        return bind.root
    }

    /**
     * Error state uses a red 2dp border and a red name for every field, but only IDN_BAN also gets
     * the warning icon and the "格式有誤" description.
     */
    private fun showErrorState(
        binding: ItemBillSimpleBinding,
        simple: BillSimpleVO,
        fragment: FunctionDetailFragment
    ) {
        fragment.setFieldBorder(binding.edtSim, R.color.mb_ff3333, focused = true)
        setNameColor(binding, fragment, R.color.mb_ff3333)

        if (simple.id == "IDN_BAN") {
            binding.edtSim.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning, 0)
            setDescription(binding, simple, "格式有誤", R.color.mb_ff3333, true)
        }
    }

    /**
     * Undoes the error styling. The icon and description are only reset for IDN_BAN, because only
     * that id ever receives them.
     */
    private fun showNormalState(
        binding: ItemBillSimpleBinding,
        simple: BillSimpleVO,
        fragment: FunctionDetailFragment,
        focused: Boolean,
    ) {
        fragment.setFieldBorder(binding.edtSim, if (focused) R.color.mb_blue else R.color.mb_999999, focused)
        setNameColor(binding, fragment, R.color.mb_333333)

        if (simple.id == "IDN_BAN") {
            binding.edtSim.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setDescription(binding, simple, simple.desc ?: "", R.color.mb_666666, false)
        }
    }

    private fun setDescription(
        binding: ItemBillSimpleBinding,
        simple: BillSimpleVO,
        desc: String,
        color: Int,
        isError: Boolean
    ) {
        val tv = binding.tvDescSim
        tv.text = desc
        tv.setTextColor(ContextCompat.getColor(tv.context, color))
        // INVISIBLE keeps the description's space in the layout, so an IDN_BAN row does not change
        // height when the error text appears or disappears. Other ids always show their
        // description.
        tv.visibility =
            if (simple.id == "IDN_BAN" && !isError) View.INVISIBLE else View.VISIBLE
    }

    private fun setNameColor(
        binding: ItemBillSimpleBinding,
        fragment: FunctionDetailFragment,
        color: Int
    ) {
        binding.tvNameSim.setTextColor(ContextCompat.getColor(fragment.requireContext(), color))
    }

    /**
     * The picker is a TextView-like field that opens a bank list dialog instead of taking typed
     * input. The chosen entry's key is shown as its text.
     */
    private fun createBankView(options: BillOption): View {
        val bind = ItemBillOutBankBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        bind.root.tag = options.id
        bind.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        bind.tvNameOB.text = options.name
        bind.tvMBAccount.visibility = View.GONE

        bind.tvDescOB.let {
            it.text = options.desc
            it.visibility = if (options.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        bind.tvOB.let {
            it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bill_option_n)
            it.inputType = InputType.TYPE_CLASS_NUMBER
            it.hint = options.placeholder ?: ""
            it.text = options.value ?: ""

            // throttleFirst drops further clicks for one second after a handled click, so a double
            // tap opens only one dialog.
            it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { _ ->
                clearChildFocus()  // Clear any focused input field
                setVehicleHighlight(true)   // Highlight the vehicle type selector

                // A new dialog and adapter are created on each accepted click, so the list always
                // reflects options.options.
                val bindDialog = DialogBankListBinding.inflate(LayoutInflater.from(context), bind.root, false)
                val dialog = AlertDialog.Builder(requireContext())
                    .setView(bindDialog.root)
                    .create()
                bindDialog.rcv.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context)
                    adapter = BankListAdapter(
                        bankList = options.options,
                        object : BankListAdapter.OnBankSelectListener {
                            // Selecting a bank is always reported with formatOK true, then the
                            // dialog is closed.
                            override fun onBankSelected(bank: PaymentOption) {
                                it.text = bank.key
                                submitValue(options.id, bank.key to bank.value, true)
                                dialog.dismiss()
                            }
                        })
                }
                dialog.show()
            }
        }
        return bind.root
    }

    /**
     * Adds static notice text with a 40dp top margin above the action button.
     */
    private fun createNoticeView(): View {
        val bind = ItemBillNoticeBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        bind.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DeviceUtils.dpToPx(40f, bind.root.context)
        }
        bind.tvNotice.text = getString(R.string.bind_for_announce)

        return bind.root
    }

    private fun createActionButton(): View {
        val bind = ItemBillActionBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        bind.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DeviceUtils.dpToPx(24f, bind.root.context)
        }

        bind.btnAction.let {
            it.isEnabled = true
            it.background = requireContext().createColorListShape(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.mb_blue)),
                8f, 8f, 8f, 8f
            )
            // curFunction 1 labels the button for querying ("查詢"); any other value labels it for
            // binding ("綁定").
            it.text = if(viewModel.curFunction == 1) "查詢" else "綁定"
            it.setOnClickListener {
                // Clearing focus first fires the focused field's lost-focus listener, which
                // validates it and calls submitValue. Without this step, submitForm could run
                // before the field being edited had reported its current text.
                resetFormAndHideKeyboard(bind.root)
                viewModel.submitForm()
            }
        }
        return bind.root
    }

    private fun resetFormAndHideKeyboard(root: View) {
        clearChildFocus()
        setVehicleHighlight(false)
        root.hideKeyboard()
    }

    /**
     * Walks the rows in binding.ll, skipping any tagged "VEHICLE_TYPE", and clears focus on the
     * first text field that has it. Rows without edtSim give null and are ignored.
     */
    private fun clearChildFocus() {
        val childCount = binding.ll.childCount
        for (loop in 0 until childCount) {
            val view = binding.ll.getChildAt(loop)
            if (view.tag == "VEHICLE_TYPE")
                continue

            val edt = view.findViewById<View?>(R.id.edtSim)
            edt?.let {
                if (it.hasFocus()) {
                    it.clearFocus()
                    // Stops after the first cleared field; clearing it fires that field's focus
                    // listener.
                    return
                }
            }
        }
    }

    /**
     * The first argument to updateFieldValue is always true from this screen.
     */
    private fun submitValue(id: String, data: Pair<String, String>, formatOK: Boolean) {
        viewModel.updateFieldValue(true, id, data, formatOK)
    }

    /**
     * Returns true only when the input passes the optional regex and, for IDN_BAN, one of the
     * three TaiwanIdValidator checks. For example, a string matching the regex but failing all
     * three validators returns false. A null pattern skips the regex step. A pattern that does not
     * compile makes Pattern.compile throw.
     */
    private fun validateInput(id: String, pattern: String?, input: String): Boolean {
        // first regex
        val regexOk = pattern?.let {
            val p = Pattern.compile(it)
            val m = p.matcher(input)
            // matches() needs the whole input to fit the pattern, not just a part of it.
            m.matches()
        } ?: true

        if (!regexOk)   // regex error
            return false

        // id number, business number, or foreign id number
        return when (id) {
            "IDN_BAN" -> {
                TaiwanIdValidator.isNationalId(input) ||
                        TaiwanIdValidator.isForeignId(input) ||
                        TaiwanIdValidator.isUnifiedBusinessNumber(input)
            }
            else -> true    // regex checked is ok
        }
    }

    /**
     * Starts every text field with a 1dp grey stroke and 4dp corners. setFieldBorder depends on
     * this background being a GradientDrawable.
     */
    private fun createFieldBackground(view: View): GradientDrawable {
        val gd = GradientDrawable()
        gd.setStroke(DeviceUtils.dpToPx(1f, view.context), ContextCompat.getColor(view.context, R.color.mb_999999))
        gd.cornerRadius = DeviceUtils.dpToPx(4f, view.context).toFloat()
        return gd
    }

    private fun setFieldBorder(edt: View, colorRes: Int, focused: Boolean) {
        // mutate() gives this field its own drawable state, so changing the stroke does not affect
        // other drawables built from the same state. The cast throws if the background was
        // replaced with another drawable type.
        val gd = edt.background.mutate() as GradientDrawable
        // A focused or error field gets a 2dp stroke; a normal unfocused field gets 1dp.
        val width = if (focused) 2f else 1f
        gd.setStroke(DeviceUtils.dpToPx(width, edt.context), ContextCompat.getColor(edt.context, colorRes))
    }

    companion object {
        @JvmField
        val TAG: String = FunctionDetailFragment::class.java.name
    }

    private fun setVehicleHighlight(highlight: Boolean) {
        val bgDrawable = ContextCompat.getDrawable(requireContext(),
            if (highlight) R.drawable.bg_bill_option_f else R.drawable.bg_bill_option_n
        )
        // Looks for a row tagged "VEHICLE_TYPE" and changes the background of its tvOB. If no row
        // has that tag, nothing changes.
        val targetView = binding.ll.findViewWithTag<View>("VEHICLE_TYPE")?.findViewById<View>(R.id.tvOB)
        targetView?.background = bgDrawable
    }

    private fun observeViewModel() {
        // Loading and Completed show and hide the progress indicator keyed by the view model
        // class. Other states are ignored.
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> showProgress(viewModel::class)
                is Completed -> hideProgress(viewModel::class)
                else -> { }
            }
        }
        viewModel.paymentFields.observe(viewLifecycleOwner) { items -> renderItems(items) }
        // A false value does nothing, so a failed query or bind leaves the form as it is.
        viewModel.isQuerySuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                when(viewModel.curFunction) {
                    1 -> {
                        // For a query, paymentInfoType 6 leads to the select-bill screen; any
                        // other value, or a null queryPaymentInfo, leads to the bill-pay screen.
                        if (viewModel.queryPaymentInfo?.paymentInfoType == 6)
                            FragmentNavigator.showSelectBillFragment(parentFragmentManager)
                        else
                            FragmentNavigator.showBillPayFragment(parentFragmentManager)
                    }
                    2 -> {
                        // curFunction 2 shows the bind-complete dialog. Any other curFunction does
                        // nothing here.
                        bindSucDialog.show()
                    }
                }

            }

        }
    }

    private fun setupToolbar() {
        binding.toolBar.let {
            // A null curType gives specId 0, which falls to the default branches below.
            val specId = viewModel.curType?.typeID ?: 0
            val title = when(viewModel.curFunction) {
                1 -> { // 查詢
                    // Example: curFunction 1 with specId 7 gives "查詢eTag餘額". Otherwise the SPI
                    // name is used, or "other function" if curSPI is null.
                    val spi = if (specId == 7) "eTag餘額"
                    else viewModel.curSPI?.name ?: "other function"
                    "查詢$spi"
                }

                2 -> { // 綁定
                    "綁定" + when(specId) {
                        2 -> "號碼"
                        4 -> "水號"
                        6 -> "車牌"
                        else -> ""
                    }
                }

                else -> "other function"
            }

            it.title = title
            // Back navigation is handed to the parent fragment; the cast throws if the parent is
            // missing or is not a BaseFragment.
            it.setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }
    }

    /**
     * Shows one row per PaymentOption and reports the tapped option through listener. Every row
     * uses the same view type.
     */
    private class BankListAdapter(
        private val bankList: List<PaymentOption>,
        val listener: OnBankSelectListener
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int  = bankList.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // onCreateViewHolder always returns a BankViewHolder, so this check always passes.
            if (holder is BankViewHolder)
                holder.bindBank(bankList[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCompanyBinding.inflate(inflater, parent, false)
            return BankViewHolder(binding)
        }

        interface OnBankSelectListener {
            fun onBankSelected(bank: PaymentOption)
        }

        inner class BankViewHolder(private val binding: ItemCompanyBinding): RecyclerView.ViewHolder(binding.root) {
            fun bindBank(bean: PaymentOption): ItemCompanyBinding {
                // Re-applies 24dp start and end constraints for tvName on every bind, based on a
                // copy of the layout's current constraints.
                ConstraintSet().apply {
                    clone(binding.bankCL)
                    connect(binding.tvName.id, ConstraintSet.START, binding.bankCL.id, ConstraintSet.START, DeviceUtils.dpToPx(24f, binding.root.context))
                    connect(binding.tvName.id, ConstraintSet.END, binding.bankCL.id, ConstraintSet.END, DeviceUtils.dpToPx(24f, binding.root.context))
                    applyTo(binding.bankCL)
                }

                binding.tvName.text = bean.key

                // The click listener is replaced on each bind, so a recycled row always reports
                // the option it currently shows.
                binding.root.setOnClickListener { listener.onBankSelected(bean) }
                return binding
            }
        }
    }
}
