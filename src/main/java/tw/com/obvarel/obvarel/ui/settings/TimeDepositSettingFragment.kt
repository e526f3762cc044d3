/*
 * Shows and edits the settings of one time-deposit asset, identified by the asset id passed in the
 * fragment arguments. On view creation it sets up the form, subscribes to the view model, and asks
 * it to load the asset; the loaded data then fills the fields, switches and date picker default,
 * and themes the toolbar and status bar by the asset's merchant code. A hidden done item in the
 * toolbar appears once the user edits a text field or flips a switch. Tapping it turns the two
 * exclusion switches into a numeric status, converts the chosen disable date, and sends everything
 * to the view model. A successful update result pops the fragment off the back stack.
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
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import javax.inject.Inject
import app.model.MerchantRegistry
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.databinding.ViewDefaultInputTextBinding
import tw.com.obvarel.obvarel.ui.custom.listener.KeyboardEventListener
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.args
import app.vo.Resource

/**
 * 定存資產設定 Fragment。
 */
@AndroidEntryPoint
class TimeDepositSettingFragment : HiltTimeDepositSettingFragment(R.layout.fragment_asset_setting) {

    /**
     * Arguments are written here under ARG_ASSET_ID and read back by the assetId delegate below,
     * so both must use the same key.
     */
    companion object {
        const val TAG = "TimeDepositSettingFragment"
        private const val ARG_ASSET_ID = "ASSET_ID"

        /**
         * Build the fragment through this factory so the asset id is in the arguments before
         * onViewCreated reads assetId.
         */
        fun newInstance(assetId: Int): TimeDepositSettingFragment =
            TimeDepositSettingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ASSET_ID, assetId)
                }
            }
    }

    /**
     * The tag doubles as the screen name reported by the base class.
     */
    override fun getScreenName() = TAG

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    /**
     * The binding is tied to the fragment's view, so it is only usable between view creation and
     * destruction.
     */
    private val binding: FragmentAssetSettingBinding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    private val viewModel: AssetSettingsViewModel by viewModels()
    /**
     * Stays null until the first successful load; until then analytics bundles carry the string
     * "null" and a save falls back to 6.
     */
    private var assetTypeId: Int? = null
    /**
     * Initial selection for the date picker, in the picker's millisecond form; it starts at the
     * current time, is reset to it when the date is cleared, and is replaced by a picked or loaded
     * date.
     */
    private var defaultDisableTime: Long = System.currentTimeMillis()
    /**
     * Read lazily from the arguments set in newInstance.
     */
    private val assetId: Int by args(ARG_ASSET_ID)

    /**
     * Views are configured and observers attached before loadAssetSetting is called, so the load
     * result always finds a ready form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        registerKeyboardListener()
        viewModel.loadAssetSetting(assetId)
        eventTracker.logEvent("assetSetting_pageview")
    }

    /**
     * Fields shared with other asset types are hidden, and the remaining inputs get labels, hints
     * and focus handlers; no data is filled in here.
     */
    private fun setupViews() = with(binding) {
        // 工具列
        toolBar.apply {
            navigationIcon = getBackIconDrawable(
                requireContext(),
                getColor(context, R.color.white)
            )
            setNavigationOnClickListener { onNavigationClicked(it) }
            // The check menu's first item acts as the done button; it starts hidden and only
            // showDoneMenuItem makes it visible.
            inflateMenu(R.menu.check)
            menu.getItem(0).apply {
                isVisible = false
                setOnMenuItemClickListener { onDoneMenuClicked(this@with, it) }
            }
        }

        // 隱藏與本頁無關的輸入（帳戶類型/餘額/幣別/刪除/排除群組）
        accountSettingSection.setVisibleOrGone(false)
        accountTypeInputField.root.setVisibleOrGone(false)
        balanceInputField.root.setVisibleOrGone(false)
        currencyInputField.root.setVisibleOrGone(false)
        deleteAsset.setVisibleOrGone(false)
        excludeBalanceSheetGroup.setVisibleOrGone(false)

        // 帳戶名稱
        nameInputField.apply {
            inputLayout.endIconMode = END_ICON_NONE
            tvInputLab.text = "帳戶名稱"
            edtInput.apply {
                hint = "輸入自訂的帳戶名稱"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                setOnFocusChangeListener { view, hasFocus ->
                    onNameFocusChanged(nameInputField, view, hasFocus)
                }
            }
        }

        // 帳號
        accountInputField.apply {
            inputLayout.endIconMode = END_ICON_NONE
            tvInputLab.text = "帳號"
            edtInput.apply {
                hint = "輸入帳號"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                // The account number is shown but cannot be edited, and the darker greyed text
                // colour marks it as read-only.
                isEnabled = false
                setTextColor(getColor(requireContext(), R.color.mb_4d252829))
                setOnFocusChangeListener { view, hasFocus ->
                    onAccountFocusChanged(accountInputField, view, hasFocus)
                }
            }
        }

        // 備註
        noteInputField.apply {
            inputLayout.endIconMode = END_ICON_NONE
            tvInputLab.text = "備註"
            edtInput.apply {
                hint = "輸入備註"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                setOnFocusChangeListener { view, hasFocus ->
                    onNoteFocusChanged(noteInputField, view, hasFocus)
                }
            }
        }

        // 停用時間（點擊開啟日期選擇器）
        disableTimeInputField.apply {
            tvInputLab.text = "停用時間"
            inputLayout.apply {
                endIconMode = END_ICON_CLEAR_TEXT
                // The clear icon empties the date and resets the picker default through
                // clearDisableTime.
                setEndIconOnClickListener { clearDisableTime(disableTimeInputField, it) }
            }
            edtInput.apply {
                hint = "未設定"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                setOnFocusChangeListener { view, hasFocus ->
                    onDisableTimeFocusChanged(disableTimeInputField, view, hasFocus)
                }
                // Focus on this field opens the date picker instead of the soft keyboard.
                showSoftInputOnFocus = false
            }
        }

        // 開關
        excludeBalanceSheetSwitch.setOnClickListener {
            onExcludeBalanceSheetClicked(binding, it)
        }

        excludeNetAssetSwitch.setOnClickListener {
            onExcludeNetAssetClicked(binding, it)
        }
    }

    /**
     * Hides the keyboard before popping immediately, so it does not stay open over the previous
     * screen.
     */
    private fun onNavigationClicked(view: View) {
        view?.hideKeyboard()
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Each focus handler colours the field label blue while focused and dark otherwise.
     */
    private fun onNameFocusChanged(binding: ViewDefaultInputTextBinding, view: View, hasFocus: Boolean) {
        binding.tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    private fun onNoteFocusChanged(binding: ViewDefaultInputTextBinding, view: View, hasFocus: Boolean) {
        binding.tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    private fun onAccountFocusChanged(binding: ViewDefaultInputTextBinding, view: View, hasFocus: Boolean) {
        binding.tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    // 清除停用時間
    private fun clearDisableTime(binding: ViewDefaultInputTextBinding, view: View) {
        // Setting null text empties the field, which onDoneMenuClicked then saves as no disable
        // time.
        binding.edtInput.setText(null)
        defaultDisableTime = System.currentTimeMillis()
    }

    // 開啟日期選擇器
    private fun onDisableTimeFocusChanged(binding: ViewDefaultInputTextBinding, view: View, hasFocus: Boolean) {
        // Gaining focus builds a new picker each time, preselected with defaultDisableTime, and
        // logs a deactivate click with the asset type.
        if (hasFocus) {
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setSelection(defaultDisableTime)
                .setTheme(R.style.ThemeMaterialCalendar)
                .build()

            datePicker.addOnPositiveButtonClickListener { onDisableTimeSelected(binding, it) }
            // Clearing focus on dismiss lets the next tap focus the field again and reopen the
            // picker; without it a second tap would not fire a focus change.
            datePicker.addOnDismissListener { onDatePickerDismissed(binding, it) }
            datePicker.show(childFragmentManager, null)

            Bundle().apply { putString("assetTypeId", assetTypeId.toString()) }.also {
                eventTracker.logEvent("assetSetting_deactivate_click", it)
            }
        }
        // 焦點變更時更新標籤顏色
        binding.tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    private fun onDisableTimeSelected(binding: ViewDefaultInputTextBinding, selection: Long) {
        // The picked value is shown as a formatted date and kept as the next default, so reopening
        // the picker starts on it.
        binding.edtInput.setText(DateUtil.formatDate(selection))
        defaultDisableTime = selection
    }

    private fun onDatePickerDismissed(binding: ViewDefaultInputTextBinding, dialog: DialogInterface) {
        binding.edtInput.clearFocus()
    }

    // 排除資產負債表
    private fun onExcludeBalanceSheetClicked(binding: FragmentAssetSettingBinding, view: View) {
        showDoneMenuItem()

        // Example: switching excludeBalanceSheetSwitch on logs "assetSetting_bpm_on".
        val eventName = if (binding.excludeBalanceSheetSwitch.isChecked) "on" else "off"
        val id = "assetSetting_bpm_$eventName"

        Bundle().apply { putString("assetTypeId", assetTypeId.toString()) }.also {
            eventTracker.logEvent(id, it)
        }
    }

    // 排除淨值計算
    private fun onExcludeNetAssetClicked(binding: FragmentAssetSettingBinding, view: View) {
        showDoneMenuItem()

        val eventName = if (binding.excludeNetAssetSwitch.isChecked) "on" else "off"
        // The net-asset switch logs under the balanceSheet event name, e.g.
        // "assetSetting_balanceSheet_off" when turned off.
        val id = "assetSetting_balanceSheet_$eventName"

        Bundle().apply { putString("assetTypeId", assetTypeId.toString()) }.also {
            eventTracker.logEvent(id, it)
        }
    }

    /**
     * Walks the view tree depth first and attaches a watcher to every TextInputEditText, recursing
     * into nested ViewGroups. Any text change then reveals the done item. The success handler
     * calls this only after it has filled the fields, so the loaded text does not reveal the item.
     */
    private fun addTextWatchers(views: Sequence<View>) {
        views.forEach { child ->
            if (child is TextInputEditText) {
                child.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        showDoneMenuItem()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            } else if (child is ViewGroup) {
                // 遞歸處理 ViewGroup 的子視圖
                addTextWatchers(child.children)
            }
        }
    }

    /**
     * Builds the update request from the current form and hands it to the view model; the result
     * arrives through observeDeleteResult.
     */
    private fun onDoneMenuClicked(binding: FragmentAssetSettingBinding, item: MenuItem): Boolean {
        // 決定資產開關狀態
        val settingType = when {
            !this.binding.excludeNetAssetSwitch.isChecked &&
                !this.binding.excludeBalanceSheetSwitch.isChecked -> 1

            !this.binding.excludeNetAssetSwitch.isChecked &&
                this.binding.excludeBalanceSheetSwitch.isChecked -> 5

            this.binding.excludeNetAssetSwitch.isChecked &&
                !this.binding.excludeBalanceSheetSwitch.isChecked -> 4

            this.binding.excludeNetAssetSwitch.isChecked &&
                this.binding.excludeBalanceSheetSwitch.isChecked -> 2

            else -> 1
        }

        // The name is sent as an empty string when the field is empty, while the note may be sent
        // as null.
        val name = binding.nameInputField.edtInput.text?.toString().orEmpty()
        val note = binding.noteInputField.edtInput.text?.toString()
        val disableTimeString = binding.disableTimeInputField.edtInput.text.toString()
        // The displayed date is parsed with the yyyy/MM/dd pattern and divided by 1000 before
        // saving. An empty field, or text that parseDate cannot read, sends null.
        val disableTime: Long? = if (disableTimeString.isNotEmpty()) {
            DateUtil.parseDate(disableTimeString, "yyyy/MM/dd")?.let { it / 1000 }
        } else {
            null
        }
        // Account number and balance are sent as null, since this screen does not edit them.
        viewModel.updateAssetSettings(
            assetId = assetId,
            name = name,
            accountNumber = null,
            assetTypeId = assetTypeId ?: 6,
            note = note,
            disableAt = disableTime,
            balance = null,
            status = settingType
        )

        Bundle().apply { putString("assetTypeID", assetTypeId.toString()) }.also {
            eventTracker.logEvent("assetSetting_done_click", it)
        }

        // Returning true marks the menu click as handled.
        return true
    }

    /**
     * The done item is the toolbar menu's first item, the same one hidden in setupViews.
     */
    private fun showDoneMenuItem() {
        binding.toolBar.menu.getItem(0).isVisible = true
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop with the view and re-attach
     * when it is recreated.
     */
    private fun observeViewModel() {
        viewModel.assetSettingVO.observe(viewLifecycleOwner) { resource -> observeAssetSettings(resource) }
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner) { resource -> observeDeleteResult(resource) }
    }

    /**
     * Loading toggles the shared progress indicator, and errors show a toast. On success, a null
     * payload is ignored. Otherwise the merchant theming runs only when MerchantRegistry knows the
     * merchant code, and the field values are always applied.
     */
    private fun observeAssetSettings(resource: Resource<AssetSettingVO>) {
        resource.dispatch(
            onLoading = { isLoading, _ ->
                if (isLoading) showProgress(this::class) else hideProgress(this::class)
            },
            onSuccess = { assetSetting ->
                assetSetting ?: return@dispatch
                MerchantRegistry.findMerchant(assetSetting.merchantCode)?.let { merchant ->
                    val activity = requireActivity()
                    // The status bar colour comes from MerchantColors by code, while the toolbar
                    // below uses the merchant's own colour string.
                    val bgColor = MerchantColors.getMerchantBgColorRes(merchant.code)
                    // 依銀行代碼決定主題
                    val theme = when (merchant.code) {
                        "FT" -> R.style.BankThemeFT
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
                        else -> R.style.NormalTheme
                    }

                    // The style is set on the hosting activity, not on this fragment, and codes
                    // not listed fall back to NormalTheme.
                    activity.setTheme(theme)

                    // From API 23 the light-status-bar flag is cleared so the icons draw light
                    // over the merchant colour; older versions only get the colour.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(activity, bgColor)
                        val decorView = activity.window.decorView
                        decorView.systemUiVisibility =
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        MerchantColors.applyStatusBarColor(activity, bgColor)
                    }

                    binding.toolBar.title = merchant.name
                    // Color.parseColor throws IllegalArgumentException if the merchant colour
                    // string is not a recognised colour format.
                    binding.toolBar.setBackgroundColor(Color.parseColor(merchant.color))
                }

                // Set asset values
                binding.nameInputField.edtInput.setText(assetSetting.name)
                // 顯示帳號（空值顯示為橫槓）
                binding.accountInputField.edtInput.setText(
                    if (assetSetting.accountNumber.isNullOrEmpty()) "-" else assetSetting.accountNumber
                )
                assetSetting.note?.let { binding.noteInputField.edtInput.setText(it) }
                // 停用時間
                assetSetting.disableTime?.let { binding.disableTimeInputField.edtInput.setText(it) }
                binding.excludeNetAssetSwitch.isChecked = assetSetting.statisticSetting.isExcludeNetAssets
                binding.excludeBalanceSheetSwitch.isChecked =
                    assetSetting.statisticSetting.isExcludeBalanceSheet
                assetTypeId = assetSetting.assetTypeId

                // 以停用時間作為日期選擇器的預設值
                assetSetting.disableTime?.let { disableTimeStr ->
                    DateUtil.parseDate(disableTimeStr, "yyyy/MM/dd")?.let {
                        // The parsed loaded date seeds the picker default; if it cannot be parsed,
                        // the current-time default stays.
                        defaultDisableTime = it
                    }
                }

                addTextWatchers(binding.contentContainer.children)
            },
            onError = { _, message ->
                showAppToast(message)
            }
        )
    }

    /**
     * Handles the result of the update sent from onDoneMenuClicked, with the same progress and
     * toast handling; on success it leaves the screen.
     */
    private fun observeDeleteResult(resource: Resource<Unit>) {
        resource.dispatch(
            onLoading = { isLoading, _ ->
                if (isLoading) showProgress(this::class) else hideProgress(this::class)
            },
            onSuccess = {
                // 完成後返回上一頁
                parentFragmentManager.popBackStackImmediate()
            },
            onError = { _, message ->
                showAppToast(message)
            }
        )
    }

    /**
     * Shows or hides the host's bottom navigation with the keyboard, but only while the fragment
     * is attached and hosted by MainActivity.
     */
    private fun registerKeyboardListener() {
        KeyboardEventListener(requireActivity()) { isKeyboardVisible ->
            if (isAdded && (requireActivity() is MainActivity)) {
                (requireActivity() as MainActivity).setBottomNavVisible(!isKeyboardVisible)
            }
        }
    }
}
