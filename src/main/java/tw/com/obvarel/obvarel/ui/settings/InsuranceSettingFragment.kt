/*
 * Shows and edits the settings of one insurance asset: the name and policy number are read-only,
 * while the note, a disable date picked from a calendar dialog and two exclusion switches can be
 * changed. onViewCreated wires the views, subscribes to the view model's two LiveData streams and
 * then asks it to load the asset by the id from the arguments. A successful load fills the fields,
 * applies a merchant theme and colours to the toolbar and status bar, and only then attaches text
 * watchers, so later edits reveal the hidden save item in the toolbar. Saving sends the note, the
 * disable time and a status code derived from the switches, and a successful modify result closes
 * the screen; user actions also log analytics events tagged with the asset type id.
 */
package tw.com.obvarel.obvarel.ui.settings

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import app.extensions.hideKeyboard
import app.extensions.ViewExtensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import javax.inject.Inject
import app.model.MerchantRegistry
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.databinding.ViewDefaultInputTextBinding
import tw.com.obvarel.obvarel.ui.custom.listener.KeyboardEventListener
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Resource

/**
 * The layout is shared with other asset screens, so setupViews hides the sections that do not
 * apply here.
 */
class InsuranceSettingFragment : Hilt_InsuranceSettingFragment(R.layout.fragment_asset_setting) {

    private val binding: FragmentAssetSettingBinding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)

    private val viewModel by viewModels<AssetSettingsViewModel>()
    /**
     * Read on first use; the fragment must be built through newInstance, because a missing
     * argument makes the cast to Int fail.
     */
    private val assetId by lazy { this.arguments?.get(ARG_ASSET_ID) as Int }
    /**
     * Stays null until the first successful load; until then analytics bundles record it as the
     * text "null" and saving falls back to 14.
     */
    private var assetTypeId: Int? = null // track which category

    // for analytics
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    // Add property to store default disable time
    private var defaultDisableTime: Long = System.currentTimeMillis()

    companion object {
        private const val ARG_ASSET_ID = "ASSET_ID"

        // Stores the id under ARG_ASSET_ID, the same key that assetId reads back.
        fun newInstance(assetId: Int) = InsuranceSettingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ASSET_ID, assetId)
            }
        }

        const val TAG = "InvestmentSettingFragment"
    }

    /**
     * Returns a fixed string, the same as the class name.
     */
    override fun getScreenName() = "InsuranceSettingFragment"

    /**
     * Called once from onViewCreated before any data arrives, so the fields start empty and the
     * save item starts hidden.
     */
    private fun setupViews() {

        binding.toolBar.run {
            navigationIcon = getBackIconDrawable(requireContext(), getColor(context, R.color.white))  /*back arrow color on toolbar*/
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.check)
            // Item 0 of the check menu acts as the save action; it stays hidden until
            // showSaveButton reveals it after a change.
            menu.getItem(0).run {
                isVisible = false
                setOnMenuItemClickListener { onDoneMenuClicked(it) }
            }
        }

        // initially :
        setVisibleOrGone(binding.accountSettingSection, false)
        // Balance, currency, account type, the delete action and the balance-sheet exclusion group
        // are hidden on this screen.
        setVisibleOrGone(binding.accountTypeInputField.root, false)
        setVisibleOrGone(binding.balanceInputField.root, false)
        setVisibleOrGone(binding.currencyInputField.root, false)
        setVisibleOrGone(binding.deleteAsset, false)
        setVisibleOrGone(binding.excludeBalanceSheetGroup, false)

        // Save name as unchangeable
        binding.nameInputField.run {
            this.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            this.tvInputLab.text = "保單名稱"
            this.edtInput.run {
                // Disabled, so the loaded name cannot be edited; onDoneMenuClicked sends the name
                // as null.
                isEnabled = false
                setTextColor(getColor(requireContext(), R.color.mb_4d252829))
                hint = "輸入自訂的帳戶名稱"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        // Save account as unchangeable
        binding.accountInputField.run {
            this.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            this.tvInputLab.text = "保單號碼"
            this.edtInput.run {
                // Also disabled; the account number is likewise sent as null on save.
                isEnabled = false
                setTextColor(getColor(requireContext(), R.color.mb_4d252829))
                hint = "輸入帳號"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        binding.noteInputField.run field@{
            this.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            this.tvInputLab.text = "備註"
            this.edtInput.run {
                hint = "輸入備註"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT

                // Highlights the label while the note has focus.
                setOnFocusChangeListener { v, hasFocus ->
                    updateNoteFocusColor(this@field, v, hasFocus)
                }
            }
        }
        binding.disableTimeInputField.run field@{
            this.tvInputLab.text = "停用時間"
            this.inputLayout.run {
                // The clear icon empties the date and resets the picker's starting point through
                // clearDisableTime.
                endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                setEndIconOnClickListener {
                    clearDisableTime(this@field)
                }
            }

            this.edtInput.run {
                hint = "未設定"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT

                setOnFocusChangeListener { v, hasFocus ->
                    onDisableTimeFocusChanged(this@field, v, hasFocus)
                }
                // No soft keyboard: gaining focus opens the date picker instead, and
                // onDatePickerDismissed drops the focus again so the next tap reopens it.
                showSoftInputOnFocus = false
            }
        }

        // Either switch counts as a change and shows the save item.
        binding.excludeBalanceSheetSwitch.setOnClickListener(::onExcludeBalanceSheetClicked)
        binding.excludeNetAssetSwitch.setOnClickListener(::onExcludeNetAssetClicked)
    }

    /**
     * Shared by the note and disable-time fields: the label turns blue while the field is focused
     * and returns to the default label colour otherwise.
     */
    private fun updateNoteFocusColor(
        binding: ViewDefaultInputTextBinding,
        v: View,
        hasFocus: Boolean
    ) {
        val labelColor = if (hasFocus) {
            getColor(requireContext(), R.color.mb_blue)
        } else {
            getColor(requireContext(), R.color.mb_e6000000)
        }
        binding.tvInputLab.setTextColor(labelColor)
    }

    /**
     * Resets defaultDisableTime so the next picker opens on the current day instead of the cleared
     * date; once watchers are attached, clearing the text also shows the save item.
     */
    private fun clearDisableTime(binding: ViewDefaultInputTextBinding) {
        binding.edtInput.setText(null)
        defaultDisableTime = System.currentTimeMillis()
    }

    /**
     * Only a gain of focus opens the picker; a loss of focus just restores the label colour.
     */
    private fun onDisableTimeFocusChanged(
        binding: ViewDefaultInputTextBinding,
        v: View,
        hasFocus: Boolean
    ) {

        if (hasFocus) {
            // Preselects defaultDisableTime, which holds the loaded date, the last picked date, or
            // the time of creation or clearing when neither exists.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(defaultDisableTime)
                .setTheme(R.style.ThemeMaterialCalendar)
                .build()

            // 設定日期選取的監聽器
            picker.addOnPositiveButtonClickListener { selection ->
                // 使用者選擇了日期
                onDisableTimeSelected(binding, selection)
            }

            // 設定取消或關閉時應該執行的操作
            picker.addOnDismissListener {
                // 日期選擇器已關閉
                onDatePickerDismissed(binding, it)
            }

            // 顯示日期選取器
            picker.show(childFragmentManager, null)

            // track :
            val bundle = Bundle().apply {
                putString("assetTypeId", assetTypeId.toString())
            }
            // Logged on each focus gain, which means once each time the picker opens.
            eventTracker.logEvent("assetSetting_deactivate_click", bundle)
        }

        updateNoteFocusColor(binding, v, hasFocus)

    }

    /**
     * The picker returns the selection in milliseconds; storing it makes a reopened picker start
     * on that date.
     */
    private fun onDisableTimeSelected(
        binding: ViewDefaultInputTextBinding,
        selectedTime: Long
    ) {
        // 將選取的日期設置到EditText中
        binding.edtInput.setText(DateUtil.formatDate(selectedTime))
        defaultDisableTime = selectedTime

    }

    private fun onDatePickerDismissed(
        binding: ViewDefaultInputTextBinding,
        di: DialogInterface
    ) {
        // Dropping focus is what lets a later tap reach onDisableTimeFocusChanged again, since a
        // field that keeps focus receives no new focus event.
        binding.edtInput.clearFocus()
    }

    /**
     * A switch toggles before its click listener runs, so isChecked is already the new state and
     * the event name ends in on or off to match.
     */
    private fun onExcludeBalanceSheetClicked(view: View) {
        showSaveButton()
        // track in bpm
        var statusStr = if (binding.excludeBalanceSheetSwitch.isChecked) "on" else "off"

        val bundle = Bundle().apply {
            putString("assetTypeId", assetTypeId.toString())
        }
        eventTracker.logEvent("assetSetting_bpm_${statusStr}", bundle)

    }

    /**
     * Same flow as onExcludeBalanceSheetClicked, but for the net-assets switch and with its own
     * event name.
     */
    private fun onExcludeNetAssetClicked(view: View) {
        showSaveButton()
        // track in balance sheet
        var statusStr = if (binding.excludeNetAssetSwitch.isChecked) "on" else "off"

        val bundle = Bundle().apply {
            putString("assetTypeId", assetTypeId.toString())
        }
        eventTracker.logEvent("assetSetting_balanceSheet_${statusStr}", bundle)
    }

    private fun onNavigationClick(view: View) {
        // Hides the keyboard before popping so it does not stay open over the previous screen.
        this.view?.hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    /**
     * Builds the save request from the current widget states rather than from the loaded data,
     * then logs the click; returning true marks the menu click as handled. The screen closes only
     * when handleDeleteState receives a success.
     */
    private fun onDoneMenuClicked(item: MenuItem): Boolean {
        // Maps the two switches to a status code: neither excluded gives 1, only the balance sheet
        // gives 5, only net assets gives 4, and both give 2.
        val excludeStatement =
            if (!binding.excludeNetAssetSwitch.isChecked) {
                if (!binding.excludeBalanceSheetSwitch.isChecked) 1 else 5
            } else {
                if (!binding.excludeBalanceSheetSwitch.isChecked) 4 else 2
            }

        // An empty note is sent as an empty string, not as null.
        val note = binding.noteInputField.edtInput.text?.toString()

        val dateStr = binding.disableTimeInputField.edtInput.text.toString()
        // An empty date field sends null; otherwise the value from parseDate is divided by 1000,
        // so 86,400,000 becomes 86,400, and a string that parseDate returns null for also ends up
        // as null.
        val deActivateTime = if (dateStr.isNotEmpty()) {
            DateUtil.parseDate(dateStr, "yyyy/MM/dd")?.div(1000)
        } else {
            null
        }

        // Name, account number and balance are passed as null because this screen does not edit
        // them.
        viewModel.updateAssetSettings(
            assetId = assetId,
            name = null,
            accountNumber = null,
            assetTypeId = assetTypeId ?: 14,
            note = note,
            disableAt = deActivateTime,
            balance = null,
            status = excludeStatement
        )

        // for analytics
        val bundle = Bundle().apply {
            putString("assetTypeID", assetTypeId.toString())
        }
        eventTracker.logEvent("assetSetting_done_click", bundle)

        return true
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
     * they are registered before onViewCreated calls loadAssetSetting.
     */
    private fun observeViewModel() {
        viewModel.assetSettingVO.observe(viewLifecycleOwner) { data -> handleLoadState(data) }
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner) { data -> handleDeleteState(data) }
    }

    /**
     * Fills the form from the loaded settings and ignores a null value. The text fields are set
     * before addTextWatchers runs, so filling them does not show the save item, and setting
     * isChecked in code does not fire the switches' click listeners. A null note or disable time
     * leaves the field's current text in place, and an empty or null account number is shown as
     * "-".
     */
    private fun handleLoadState(data: Resource<AssetSettingVO>) = data.dispatch(
        onLoading = { isLoading, _ ->
            if (isLoading) showProgress(this::class)
            else hideProgress(this::class)
        },
        onSuccess = { value: AssetSettingVO? ->
            value ?: return@dispatch

            // find bank code and change theme/layout accordingly
            var bankCode = value.merchantCode
            val info = MerchantRegistry.findMerchant(bankCode)
            if (info != null){
                // The code from the registry entry, not the raw merchant code, selects the theme;
                // codes not listed fall back to NormalTheme, and a merchant the registry does not
                // find skips theming entirely.
                val code = info.code
                val bgColorRes: Int = MerchantColors.getMerchantBgColorRes(code)
                val themeId = when (code) {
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
                    "806" -> R.style.BankTheme806
                    "807" -> R.style.BankTheme807
                    "808" -> R.style.BankTheme808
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
                    "4520000" -> R.style.BankTheme4520000
                    "4540000" -> R.style.BankTheme4540000
                    "4550000" -> R.style.BankTheme4550000
                    "4560000" -> R.style.BankTheme4560000
                    "4580000" -> R.style.BankTheme4580000
                    "4950000" -> R.style.BankTheme4950000
                    "5380" -> R.style.BankTheme5380
                    "5920" -> R.style.BankTheme5920
                    "6160" -> R.style.BankTheme6160
                    "7000" -> R.style.BankTheme7000
                    "8150" -> R.style.BankTheme8150
                    "8560" -> R.style.BankTheme8560
                    "8840" -> R.style.BankTheme808
                    "9800" -> R.style.BankTheme806
                    "8880" -> R.style.BankTheme8880
                    "9100" -> R.style.BankTheme9100
                    "9200" -> R.style.BankTheme9200
                    "9300" -> R.style.BankTheme9300
                    "9600" -> R.style.BankTheme9600
                    "9A00" -> R.style.BankTheme9A00
                    "FT" -> R.style.BankThemeFT
                    else -> R.style.NormalTheme
                }
                requireActivity().setTheme(themeId)
                // Both branches tint the status bar; only API 23 and up, where the
                // light-status-bar flag exists, also clear that flag so the status bar icons are
                // drawn light on the merchant colour.
                if (Build.VERSION.SDK_INT >= 23) {
                    MerchantColors.applyStatusBarColor(requireActivity(), bgColorRes)
                    var flags = requireActivity().window.decorView.systemUiVisibility
                    flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    requireActivity().window.decorView.systemUiVisibility = flags
                } else {
                    MerchantColors.applyStatusBarColor(requireActivity(), bgColorRes)
                }
                binding.toolBar.title = info.name
                // Color.parseColor throws IllegalArgumentException if info.color is not a colour
                // string it can read.
                binding.toolBar.setBackgroundColor(Color.parseColor(info.color))
            }



            binding.nameInputField.edtInput.setText(value.name)

              val rawAccount = value.accountNumber // 可能為 null 或 ""
              val displayAccount =   if (rawAccount != null &&  rawAccount.isNotEmpty()) rawAccount else "-"
              binding.accountInputField.edtInput.setText(displayAccount)

            value.note?.let { binding.noteInputField.edtInput.setText(it) }
            value.disableTime?.let { binding.disableTimeInputField.edtInput.setText(it) }

            binding.excludeNetAssetSwitch.isChecked = value.statisticSetting.isExcludeNetAssets
            binding.excludeBalanceSheetSwitch.isChecked = value.statisticSetting.isExcludeBalanceSheet

            assetTypeId = value.assetTypeId // category type code

            // Set initial value for disable time
            value.disableTime?.let { dateStr ->
                DateUtil.parseDate(dateStr, "yyyy/MM/dd")?.let { time ->
                    defaultDisableTime = time
                }
            }

            binding.contentContainer.children.addTextWatchers()
        },
        onError = { _, message ->
            showAppToast(message)
        }
    )

    /**
     * Handles results from modifyAssetSettings: a success pops back to the previous screen, and an
     * error shows the message as a toast and keeps the form open.
     */
    private fun handleDeleteState(data: Resource<Unit>) = data.dispatch(
        onLoading = { isLoading, _ ->
            if (isLoading) showProgress(this::class)
            else hideProgress(this::class)
        },
        onSuccess = {
            parentFragmentManager.popBackStack()
        },
        onError = { _, message ->
            showAppToast(message)
        }
    )

    /**
     * Hides the bottom navigation while the keyboard is open, but only when the host is
     * MainActivity; isAdded is checked first because requireActivity throws once the fragment is
     * detached.
     */
    private fun setupKeyboardListener() {
        KeyboardEventListener(requireActivity()) { isOpen ->
            if (isAdded && requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).setBottomNavVisible(!isOpen)
            }
        }
    }

    // Shows the save button as soon as any text field inside the given views changes
    private fun Sequence<View>.addTextWatchers(): Unit = forEach { view ->
        if (view is TextInputEditText) {
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    showSaveButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else if (view is ViewGroup) {
            // Recurses into nested groups, so fields inside the included input layouts are found
            // at any depth.
            view.children.addTextWatchers()
        }
    }

    /**
     * Only reveals the item; nothing hides it again while the screen is shown.
     */
    private fun showSaveButton() {
        binding.toolBar.menu.getItem(0).run {
            isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        setupKeyboardListener()
        // Loading is triggered last, after the observers exist, so its result reaches
        // handleLoadState.
        viewModel.loadAssetSetting(assetId)
    }
}
