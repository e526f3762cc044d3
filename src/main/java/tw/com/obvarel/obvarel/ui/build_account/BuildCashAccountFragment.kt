/*
 * Shows a form for creating a manually tracked account: an account type from a fixed list, a name,
 * a note, a signed balance, a currency, an optional disable date, and two exclusion switches.
 * Watchers recheck the form after edits and show the toolbar's save action only when a name is
 * entered and a type is filled in. Saving reads every field, maps the switches and the type to
 * numeric codes and hands them to the activity-scoped BuildAccountViewModel. The fragment then
 * reacts to that view model's LiveData: it finishes the activity on success, toggles progress on
 * loading state and fills in a currency chosen elsewhere.
 */
package tw.com.obvarel.obvarel.ui.build_account

import app.model.ActionRequest
import app.model.ActionType
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.android.material.textfield.TextInputLayout.END_ICON_DROPDOWN_MENU
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import java.text.DecimalFormat
import javax.inject.Inject
import app.model2.EmptyDetail
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBuildCashBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.settings.ManualAssetType
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BuildCashAccountFragment :
    Hilt_BuildCashAccountFragment(R.layout.fragment_build_cash) {

    companion object {
        const val ARG_MERCHANT_TYPE_ID = "MERCHANT_TYPE_ID"

        @JvmField
        val TAG: String = BuildCashAccountFragment::class.java.name

        /**
         * Stores the merchant type id in the arguments under ARG_MERCHANT_TYPE_ID. The lazy
         * merchantTypeId reads it back under the same key and is used only as a parameter on the
         * two analytics events.
         */
        fun newInstance(merchantTypeId: Int) = BuildCashAccountFragment().apply {
            arguments = bundleOf(
                ARG_MERCHANT_TYPE_ID to merchantTypeId
            )
        }
    }

    /**
     * Kept in step with the type dropdown's text by its watcher. It is null when the text matches
     * no entry, and saving then falls back to id 3.
     */
    private var selectedAssetType: ManualAssetType? = null

    /**
     * 可選資產類型清單（id, name, balanceLabelName）
     */
    private val manualAssetTypes = listOf(
        ManualAssetType("資產", 3, "總額"),
        ManualAssetType("投資", 20, "總值"),
        ManualAssetType("保單價值", 21, "保單解約金"),
        ManualAssetType("不動產", 17, "總額"),
        ManualAssetType("其他資產", 22, "總額"),
        ManualAssetType("信用卡", 23, "已使用額度"),
        ManualAssetType("貸款", 24, "尚須還款餘額"),
        ManualAssetType("其他負債", 25, "總額"),
    )

    /**
     * Epoch milliseconds the date picker opens on. It starts at fragment creation, takes each
     * confirmed pick, and is reset to the current time when the field's clear icon is pressed.
     */
    private var defaultDisableTime = System.currentTimeMillis()

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    private val binding: FragmentBuildCashBinding by FragmentViewBindingProperty(FragmentBuildCashBinding::class.java, this)

    // 從 arguments 延遲讀取，缺少時拋出例外
    private val merchantTypeId: Int by lazy { arguments?.get(ARG_MERCHANT_TYPE_ID) as Int }

    /**
     * Scoped to the host activity, so it outlives this fragment and one instance is shared by the
     * activity's fragments.
     */
    val viewModel: BuildAccountViewModel by activityViewModels()

    override fun getScreenName(): String
        = "CreateManualAssetFragment"

    /**
     * Only the name text and the type text decide whether save shows; the balance, note, currency
     * and date values play no part, even though the balance and date watchers also call this.
     * Because setup fills in the default type, save appears as soon as the name holds one
     * character.
     */
    private fun validateInputs() {
        val nameValid = !binding.nameInputField.edtInput.text.isNullOrEmpty()
        val categoryValid = !binding.assetTypeInputField.placeHolder.text.isNullOrEmpty()
        if (nameValid && categoryValid) {
            setSaveMenuVisible(true)
        } else {
            setSaveMenuVisible(false)
        }
    }

    private fun setSaveMenuVisible(visible: Boolean) {
        // Assumes the menu inflated in setupViews, whose first item is the save action. It must
        // therefore only run after that inflation, which is the case for every watcher that calls
        // it.
        binding.toolBar.menu.getItem(0).isVisible = visible
    }

    private fun setupStatusBar() {
        requireActivity().apply {
            setTheme(R.style.AppTheme)

            // Both branches apply the same status bar color. From API 23, where the flag exists,
            // the light-status-bar flag is also cleared so the status bar icons are drawn light.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, R.color.mb_4D4D4D)
                this.window.decorView.systemUiVisibility =
                    this.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_4D4D4D)
            }
        }
    }

    private fun setupViews() {
        with(binding.toolBar) {
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.check)

            // The save item starts hidden and only validateInputs changes its visibility.
            menu.getItem(0).apply {
                isVisible = false
                setOnMenuItemClickListener(::onSaveMenuItemClick)
            }
        }

        // 帳戶類型
        binding.assetTypeInputField.apply {
            label.text = "帳戶類型"
            val context = requireContext()
            val nameList = manualAssetTypes.map { it.name }  // 先提取名稱清單
            val adapter = ArrayAdapter(context, R.layout.item_dropdown_association, nameList)
            placeHolder.apply {
                // 先把 asset 的類型設好（但先不要觸發 TextWatcher 的 override）
                // 1. 設定預設值但先不產生監聽影響
                val initialAssetType = manualAssetTypes.firstOrNull { it.id == 3 }
                selectedAssetType = initialAssetType
                setText(initialAssetType?.name, false)

                // 2. 再綁 adapter
                setAdapter(adapter)

                // 3. 最後再設定 TextWatcher
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        validateInputs()
                        // Looks up the chosen entry by display name, so the first entry with a
                        // matching name wins. The balance field's label then switches to that
                        // entry's balance label, and becomes empty when no entry matches.
                        selectedAssetType = manualAssetTypes.firstOrNull { it.name == s.toString() }
                        binding.balanceInputField.tvInputLab.text = selectedAssetType?.balanceLabelName
                    }
                })
                // The label turns blue while its input has focus and returns to the default color
                // otherwise; every field below repeats this pattern.
                setOnFocusChangeListener { _, hasFocus ->
                    label.setTextColor(
                        if (hasFocus) {
                            AppUtils.getColor(requireContext(), R.color.mb_blue)
                        } else {
                            AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                        }
                    )
                }
            }
        }

        // 帳戶名稱
        binding.nameInputField.apply {
            tvInputLab.text = "帳戶名稱"
            inputLayout.endIconMode = END_ICON_NONE
            edtInput.apply {
                inputType = InputType.TYPE_CLASS_TEXT
                hint = "輸入自定的帳戶名稱"
                setHintTextColor(AppUtils.getColor(context, R.color.mb_99252829))
                // Caps the account name at 20 characters.
                AppUtils.setMaxLength(this, 20)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?){
                        validateInputs()
                    }
                })
                setOnFocusChangeListener { _, hasFocus ->
                    tvInputLab.setTextColor(
                        if (hasFocus) {
                            AppUtils.getColor(requireContext(), R.color.mb_blue)
                        } else {
                            AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                        }
                    )
                }
            }
        }

        // 備註
        binding.noteInputField.apply {
            inputLayout.endIconMode = END_ICON_NONE
            tvInputLab.text = "備註"
            edtInput.apply {
                hint = "輸入備註"
                setHintTextColor(requireContext().let { AppUtils.getColor(it, R.color.mb_99252829) })
                inputType = InputType.TYPE_CLASS_TEXT
                setOnFocusChangeListener { _, hasFocus ->
                    tvInputLab.setTextColor(
                        if (hasFocus) {
                            AppUtils.getColor(requireContext(), R.color.mb_blue)
                        } else {
                            AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                        }
                    )
                }
            }
        }

        // 總額
        binding.balanceInputField.apply {
            inputLayout.endIconMode = END_ICON_NONE
            tvInputLab.text = "總額"
            edtInput.apply {
                // Accepts digits with an optional leading minus. Commas appear only because the
                // watcher below inserts them.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                hint = "0"
                setHintTextColor(requireContext().let { AppUtils.getColor(it, R.color.mb_99252829) })
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        validateInputs()
                        // The watcher detaches itself before rewriting the text, because setText
                        // would otherwise call afterTextChanged again from inside itself. Every
                        // exit path re-attaches it: the two early returns, the normal path and
                        // both catch blocks.
                        removeTextChangedListener(this)
                        try {
                            var originalString = s.toString()

                            if (originalString.contains(",")) {
                                originalString = originalString.replace(",", "")
                            }

                            // 只有負號時保留原文字，等待後續輸入數字
                            if (originalString == "-") {
                                addTextChangedListener(this)
                                return
                            }

                            // 處理空字串或 0
                            if (originalString.isEmpty() || originalString == "0") {
                                setText(null)
                                addTextChangedListener(this)
                                return
                            }

                            // For example, typing 1234567 gives 1,234,567 and typing -9876 gives
                            // -9,876. Text that toLong rejects, such as a value beyond the Long
                            // range or a doubled minus, lands in a catch block and stays as typed.
                            val longval = originalString.toLong()
                            val formatter = DecimalFormat("#,###,###;-#,###,###")
                            val formattedString = formatter.format(longval)

                            setText(formattedString)
                            // Moves the cursor to the end, since setText would otherwise place it
                            // at the start.
                            setSelection(text?.length ?: 0)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        addTextChangedListener(this)
                    }
                })
                setOnFocusChangeListener { _, hasFocus ->
                    tvInputLab.setTextColor(
                        if (hasFocus) {
                            AppUtils.getColor(requireContext(), R.color.mb_blue)
                        } else {
                            AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                        }
                    )
                }
            }
        }

        // 幣別
        binding.currencyInputField.apply {
            menu.endIconMode = END_ICON_DROPDOWN_MENU
            menu.isEndIconCheckable = false
            label.text = "幣別"
            placeHolder.apply {
                // The currency field cannot take focus, so a tap goes to onCurrencyClick instead
                // of opening a keyboard. The chosen value comes back through onCurrencySelected.
                isFocusable = false
                setHintTextColor(AppUtils.getColor(requireContext(), R.color.mb_99252829))
                // Starts from the view model's current currency id, which survives this fragment
                // because the view model is activity-scoped.
                setText(viewModel.selectedCurrencyId)
                setOnClickListener(::onCurrencyClick)
            }
        }

        // 停用時間
        binding.disableTimeInputField.apply {
            tvInputLab.text = "停用時間"
            inputLayout.apply {
                endIconMode = END_ICON_CLEAR_TEXT
                // The clear icon empties the date and resets the picker's start date to now, so a
                // save after that sends a null disable time.
                setEndIconOnClickListener { edtInput.text = null; defaultDisableTime = System.currentTimeMillis() }
            }
            edtInput.apply {
                hint = "未設定"
                setHintTextColor(requireContext().let { AppUtils.getColor(it, R.color.mb_99252829) })
                inputType = InputType.TYPE_CLASS_TEXT
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?){
                        validateInputs()
                    }
                })
                setOnFocusChangeListener { _, hasFocus ->
                    tvInputLab.setTextColor(
                        if (hasFocus) {
                            AppUtils.getColor(requireContext(), R.color.mb_blue)
                        } else {
                            AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                        }
                    )
                    // Focus opens a date picker preselected to defaultDisableTime. Confirming
                    // writes the formatted date and remembers the pick; dismissing clears focus,
                    // so the next tap focuses the field again and reopens the picker.
                    if (hasFocus) {
                        MaterialDatePicker.Builder
                            .datePicker()
                            .setSelection(defaultDisableTime)
                            .setTheme(R.style.ThemeMaterialCalendar)
                            .build()
                            .apply {
                                addOnPositiveButtonClickListener {
                                    edtInput.setText(DateUtil.formatDate(it))
                                    defaultDisableTime = it
                                }
                                addOnDismissListener { edtInput.clearFocus() }
                                show(this@BuildCashAccountFragment.childFragmentManager, null)
                            }
                    }
                }
                // Keeps the soft keyboard from appearing, since the date is entered only through
                // the picker.
                showSoftInputOnFocus = false
            }
        }
    }

    private fun onSaveMenuItemClick(item: MenuItem): Boolean {
        // Maps the two exclusion switches to a code. Neither checked gives 1, only the balance
        // sheet switch gives 5, only the net asset switch gives 4, and both give 2.
        val eventSource: Int =
            if (!binding.excludeNetAssetSwitch.isChecked) {
                if (!binding.excludeBalanceSheetSwitch.isChecked) {
                    1
                } else {
                    5
                }
            } else {
                if (!binding.excludeBalanceSheetSwitch.isChecked) {
                    4
                } else {
                    2
                }
            }
        // Id 3 is split by currency: with TWD in the currency field it stays 3, and with any other
        // code it becomes 19. Other types send their own id, and a null type falls back to 3.
        val accountTypeId: Int = (if (selectedAssetType?.id == 3) {
                if (binding.currencyInputField.placeHolder.text.toString() == "TWD") { 3 } else { 19 }
            } else { selectedAssetType?.id }) ?: 3 // 資產類型
        val totalStr = binding.balanceInputField.edtInput.text?.toString()
            ?.takeIf { it.isNotEmpty() && it != "-" }
        // An empty balance or a lone minus sends 0.0; otherwise the commas are stripped, so
        // "12,345" becomes 12345.0.
        val total =0.0
            .takeIf { totalStr == null }
            ?: totalStr!!.replace(",","").toDouble() // 總額
        val name = binding.nameInputField.edtInput.text?.toString() ?: "" // 帳戶名稱
        val currencyCode = binding.currencyInputField.placeHolder.text?.toString() ?: "" // 幣別
        val note = binding.noteInputField.edtInput.text?.toString() ?: "" // 備註
        // An empty date field yields null. Otherwise the text is parsed with the pattern
        // yyyy/MM/dd, and the result is divided by 1000 before it is sent.
        val disableTime = binding.disableTimeInputField.
        let { f ->
            f.edtInput.text.toString().takeIf { it.isNotEmpty() } }?.let { DateUtil.parseDate(it, "yyyy/MM/dd") }?.let { it.toLong() / 1000L }
        // This only hands the values to the view model. The screen closes later, when
        // createManualAsset emits and onSaveSuccess runs.
        viewModel.createManualAssetItem(accountTypeId, total, currencyCode, disableTime, name, note, eventSource) // 帳戶 accountTypeId
        eventTracker.logEvent("addMerchant_done_click", bundleOf("merchantTypeId" to merchantTypeId.toString()))
        return true
    }

    private fun onCurrencyClick(view: View) {
        // Nothing is returned here. The selection arrives through the view model's
        // selectedCurrency observer.
        FragmentNavigator.showCurrencySelectFragment(parentFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStatusBar()
        setupViews()
        // Runs after setupViews, so the menu exists and the currency field already holds
        // selectedCurrencyId before the LiveData delivers its latest values, which may then
        // overwrite that text.
        observeViewModel()
    }

    private fun onNavigationClick(view: View) {
        // Closing logs the event, hides the keyboard and pops the top entry of the parent back
        // stack. A successful save instead finishes the whole activity.
        eventTracker.logEvent("addMerchant_close_click", bundleOf("merchantTypeId" to merchantTypeId.toString()))
        this.view?.let { ViewExtensions.hideKeyboard(it) }
        parentFragmentManager.popBackStack()
    }


    private fun observeViewModel() {
        with(viewModel) {
            // All three observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and are registered again on the next onViewCreated.
            createManualAsset.observe(viewLifecycleOwner, ::onSaveSuccess)
            selectedCurrency.observe(viewLifecycleOwner, ::onCurrencySelected)
            mainState.observe(viewLifecycleOwner, ::onNavigationEvent)
        }
    }

    private fun onCurrencySelected(currency: SelectCurrencyVO) {
        // Passing false sets the text without filtering the dropdown.
        binding.currencyInputField.placeHolder.setText(currency.id, false)
    }

    private fun onSaveSuccess(asset: EmptyDetail) {
        // Posts an UPDATE request tagged with the host activity's class to the shared StateHolder
        // before finishing the activity, so observers of that holder receive it after this screen
        // closes.
        StateHolder.getInstance()
            .postValue(
                ActionRequest(
                    requireActivity().javaClass,
                    ActionType.UPDATE
                )
            )
        requireActivity().finish()
    }

    private fun onNavigationEvent(state: MainState) {
        // Loading shows and Completed hides the progress indicator keyed by the activity's class;
        // other states are ignored.
        when (state) {
            is Loading -> {
                val context = requireActivity()
                showProgress(context::class)
            }

            is Completed -> {
                val context = requireActivity()
                hideProgress(context::class)
            }

            else -> {}
        }
    }

}
