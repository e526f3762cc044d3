/*
 * Loads, shows and saves the settings of one credit-card asset whose id arrives through the
 * fragment arguments. onViewCreated builds the toolbar and input fields, subscribes to two
 * view-model streams, and only then asks the view model to load the asset. The load result fills
 * the fields, picks a theme and status-bar colour from the merchant code, and then attaches text
 * watchers, so only later edits reveal the hidden done item. Tapping done turns the date field
 * into seconds and the two switches into one status code before calling updateAssetSettings; a
 * successful save pops the back stack. defaultDisableTime is shared by the loaded data, the date
 * picker and the clear icon.
 */
package tw.com.obvarel.obvarel.ui.settings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import javax.inject.Inject
import app.model.MerchantRegistry
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.ui.custom.listener.KeyboardEventListener
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.arg

/**
 * Layout R.layout.fragment_asset_setting is passed to the generated Hilt base class, which also
 * injects eventTracker before it is used in the click listeners.
 */
class CreditCardSettingFragment(
) : Hilt_CreditCardSettingFragment(R.layout.fragment_asset_setting) {
    companion object {
        @JvmField
        val TAG: String = CreditCardSettingFragment::class.java.name
        private const val ARG_ASSET_ID = "ASSET_ID"
        /**
         * Always use this factory: the asset id is stored under ARG_ASSET_ID, and the arg delegate
         * on assetId reads it back from that same key.
         */
        fun newInstance(assetId: Int): CreditCardSettingFragment {
            return CreditCardSettingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ASSET_ID, assetId)
                }
            }
        }
    }

    private val binding: FragmentAssetSettingBinding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    private val viewModel: AssetSettingsViewModel by viewModels()
    private val assetId by arg<Int>(key = ARG_ASSET_ID)
    /**
     * Stays null until the first successful load; saving then falls back to type 2, and the
     * analytics bundles would carry the text "null".
     */
    private var assetTypeId: Int? = null
    /**
     * Milliseconds used as the date picker's initial selection; it starts at the current time, is
     * replaced by a parsed loaded date or a picked date, and goes back to the current time when
     * the field is cleared.
     */
    private var defaultDisableTime = System.currentTimeMillis()

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    private fun observeViewModel() {
        // Each emission is routed by dispatch to the loading, success or error branch; the loading
        // branch shows or hides progress keyed by this fragment's class.
        viewModel.assetSettingVO.observe(viewLifecycleOwner) { response ->
            response.dispatch(
                onLoading = { isLoading, _ ->
                    if (isLoading)
                        showProgress(this::class)
                    else
                        hideProgress(this::class)
                },
                onSuccess = { data ->
                    data ?: return@dispatch
                    val icon = MerchantRegistry.findMerchant(data.merchantCode)
                    if (icon != null) {
                        // Theme and toolbar styling are applied only when the merchant code is
                        // found in MerchantRegistry; otherwise the toolbar keeps its layout
                        // defaults while the fields are still filled.
                        val activity = requireActivity()

                        // 根據 bankCode 設定對應 Theme，並設定 status bar 的顏色
                        val colorResId = MerchantColors.getMerchantBgColorRes(icon.code)
                        // Maps the merchant code to a style, for example "004" gives BankTheme004,
                        // the four codes 351 to 354 share TelecomTheme, and any unlisted code
                        // falls back to NormalTheme.
                        activity.setTheme(
                            when (icon.code) {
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
                                "5380" -> R.style.BankTheme5380
                                "5920" -> R.style.BankTheme5920
                                "6160" -> R.style.BankTheme6160
                                "7000" -> R.style.BankTheme7000
                                "8150" -> R.style.BankTheme8150
                                "8560" -> R.style.BankTheme8560
                                "8840" -> R.style.BankTheme808
                                "8880" -> R.style.BankTheme8880
                                "9100" -> R.style.BankTheme9100
                                "9200" -> R.style.BankTheme9200
                                "9300" -> R.style.BankTheme9300
                                "9600" -> R.style.BankTheme9600
                                "9800" -> R.style.BankTheme806
                                "9A00" -> R.style.BankTheme9A00
                                "4520000" -> R.style.BankTheme4520000
                                "4540000" -> R.style.BankTheme4540000
                                "4550000" -> R.style.BankTheme4550000
                                "4560000" -> R.style.BankTheme4560000
                                "4580000" -> R.style.BankTheme4580000
                                "4950000" -> R.style.BankTheme4950000

                                "351" -> R.style.TelecomTheme
                                "352" -> R.style.TelecomTheme
                                "353" -> R.style.TelecomTheme
                                "354" -> R.style.TelecomTheme

                                "FT" -> R.style.BankThemeFT

                                else -> R.style.NormalTheme // 預設
                            }
                        )

                        // Both branches set the bar colour; only API 23 and up also clear
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, since that flag was added in API 23.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // API 23+: 直接設定狀態列顏色
                            MerchantColors.applyStatusBarColor(activity, colorResId)

                            // 清除 light status bar 狀態，確保文字是白色
                            val flags = activity.window.decorView.systemUiVisibility
                            // AND with the inverted flag clears just that one bit and leaves every
                            // other system UI flag as it was.
                            activity.window.decorView.systemUiVisibility =
                                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

                        } else {
                            MerchantColors.applyStatusBarColor(activity, colorResId)
                        }

                        // 套用
                        binding.toolBar.title = icon.name
                        // Color.parseColor throws IllegalArgumentException if icon.color is not a
                        // colour string it accepts.
                        binding.toolBar.setBackgroundColor(Color.parseColor(icon.color))
                    }
                    binding.nameInputField.edtInput.setText(data.name)
                    binding.accountInputField.edtInput.setText(
                        if (data.accountNumber.isNullOrEmpty()) "-" else data.accountNumber
                    )
                    data.note?.let {
                        // Note and disable time are written only when present, so a null value
                        // leaves the field as it already was.
                        binding.noteInputField.edtInput.setText(it)
                    }
                    data.disableTime?.let {
                        binding.disableTimeInputField.edtInput.setText(it)
                    }
                    binding.excludeNetAssetSwitch.isChecked = data.statisticSetting.isExcludeNetAssets
                    binding.excludeBalanceSheetSwitch.isChecked = data.statisticSetting.isExcludeBalanceSheet
                    assetTypeId = data.assetTypeId
                    data.disableTime?.let {
                        // An unparseable date leaves defaultDisableTime unchanged, so the picker
                        // then opens on the previous value.
                        val parsedDate = DateUtil.parseDate(it, "yyyy/MM/dd")
                        if (parsedDate != null) {
                            defaultDisableTime = parsedDate
                        }
                    }

                    attachTextWatchers(binding.contentContainer.children)
                },
                onError = { _, msg ->
                    showAppToast(msg)
                }
            )
        }

        // A successful save pops this screen; a failure only shows a toast and keeps the user's
        // edits on screen.
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner) { response ->
            response.dispatch(onLoading = { isLoading, _ ->
                if (isLoading)
                    showProgress(this::class)
                else
                    hideProgress(this::class)
            }, onSuccess = { _ ->
                parentFragmentManager.popBackStack()
            }, onError = { _, msg ->
                showAppToast(msg)
            })
        }
    }

    /**
     * Walks the view tree depth-first and adds a watcher to every TextInputEditText, recursing
     * into nested ViewGroups. It runs after the fields are filled in onSuccess, so those setText
     * calls do not reveal the done item; a repeated load adds another watcher per field, which
     * only sets the same visibility again.
     */
    private fun attachTextWatchers(views: Sequence<View>) {
        views.forEach { view ->
            when (view) {
                is TextInputEditText -> view.addTextChangedListener(object : TextWatcher {
                    // Any edit, including clearing a field, makes the done item visible; it is
                    // never hidden again on this screen.
                    override fun afterTextChanged(s: Editable?) = showDoneMenu()
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                is ViewGroup -> attachTextWatchers(view.children)
            }
        }
    }

    private fun showDoneMenu() {
        // Item 0 is the single item inflated from R.menu.check in setupViews, so this must only
        // run after setupViews.
        binding.toolBar.menu.getItem(0).isVisible = true
    }

    private fun setupViews() {
        binding.apply {
            toolBar.apply {
                navigationIcon = getBackIconDrawable(
                    requireContext(),
                    getColor(toolBar.context, R.color.white)
                )
                // Hides the keyboard first when the view still exists, then pops without saving;
                // unsaved edits are dropped.
                setNavigationOnClickListener {
                    view?.let {
                        it.hideKeyboard()
                    }
                    parentFragmentManager.popBackStack()
                }
                inflateMenu(R.menu.check)
                // Starts hidden so the done action appears only after the user changes a field or
                // a switch.
                menu.getItem(0).apply {
                    isVisible = false
                    setOnMenuItemClickListener {
                        // A blank name is sent as "", while account number and balance are always
                        // null. disableAt is null for an empty field or a failed parse; otherwise
                        // the millisecond result is divided by 1000, so 1,700,000,000,000 ms
                        // becomes 1,700,000,000 seconds.
                        viewModel.updateAssetSettings(
                            assetId = assetId,
                            name = nameInputField.edtInput.text?.toString() ?: "",
                            accountNumber = null,
                            assetTypeId = assetTypeId ?: 2,
                            note = noteInputField.edtInput.text?.toString(),
                            disableAt = disableTimeInputField.edtInput.text.toString().takeIf { it.isNotEmpty() }
                                ?.let { DateUtil.parseDate(it, "yyyy/MM/dd") }?.div(1000),
                            balance = null,
                            status = when {
                                // Two switches give four status codes: net-assets only is 4, both
                                // is 2, balance-sheet only is 5, neither is 1.
                                excludeNetAssetSwitch.isChecked && !excludeBalanceSheetSwitch.isChecked -> 4 // 排除淨資產
                                excludeNetAssetSwitch.isChecked && excludeBalanceSheetSwitch.isChecked -> 2 // 全部排除
                                !excludeNetAssetSwitch.isChecked && excludeBalanceSheetSwitch.isChecked -> 5 // 排除收支統計
                                else -> 1 // 都不排除
                            }
                        )
                        // Logged on every done tap, whether or not the save later succeeds;
                        // returning true marks the click as handled.
                        val bundle = Bundle().apply {
                            putString("assetTypeID", assetTypeId.toString())
                        }
                        eventTracker.logEvent("assetSetting_done_click", bundle)
                        true
                    }
                }
            }
            // These sections are hidden for credit cards, which is why accountNumber and balance
            // are sent as null; the account field is still filled on load but stays out of view.
            accountSettingSection.setVisibleOrGone(false)
            accountTypeInputField.root.setVisibleOrGone(false)//類別
            accountInputField.root.setVisibleOrGone(false) // 卡號
            balanceInputField.root.setVisibleOrGone(false) // 可用餘額
            currencyInputField.root.setVisibleOrGone(false)
            deleteAsset.setVisibleOrGone(false)

            //帳戶名稱
            nameInputField.apply {
                // No end icon on the name field, unlike the disable-time field, which gets a
                // clear-text icon.
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "\u5e33\u6236\u540d\u7a31"
                edtInput.apply {
                    hint = "\u8f38\u5165\u81ea\u8a02\u7684\u5e33\u6236\u540d\u7a31"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    inputType = InputType.TYPE_CLASS_TEXT
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    // The label turns blue while its field has focus and goes back to the normal
                    // text colour when focus leaves.
                    setOnFocusChangeListener { _, hasFocus ->
                        tvInputLab.setTextColor(
                            getColor(
                                requireContext(),
                                if (hasFocus) R.color.mb_blue else R.color.mb_e6000000
                            )
                        )
                    }
                }
            }

            // 備註
            noteInputField.apply {
                // Set up the same way as the name field: plain text, a next action on the
                // keyboard, and a focus-coloured label.
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "\u5099\u8a3b"
                edtInput.apply {
                    hint = "\u8f38\u5165\u5099\u8a3b"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    inputType = InputType.TYPE_CLASS_TEXT
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    setOnFocusChangeListener { _, hasFocus ->
                        tvInputLab.setTextColor(
                            getColor(
                                requireContext(),
                                if (hasFocus) R.color.mb_blue else R.color.mb_e6000000
                            )
                        )
                    }
                }
            }
            //停用時間 這裡有點特殊要跳出一個選日期的視窗
            disableTimeInputField.apply {
                tvInputLab.text = "\u505c\u7528\u6642\u9593"
                inputLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    // Clearing empties the field, so the next save sends disableAt as null, and
                    // resets the picker to open on today.
                    setEndIconOnClickListener {
                        edtInput.text = null
                        defaultDisableTime = System.currentTimeMillis()
                    }
                }
                edtInput.apply {
                    hint = "\u672a\u8a2d\u5b9a"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    inputType = InputType.TYPE_CLASS_TEXT
                    // Gaining focus opens a date picker instead of the keyboard; the label colour
                    // is updated on both focus gain and loss.
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // setSelection takes UTC milliseconds, so the picker opens on the
                            // loaded date, the last picked date, or now.
                            val datePicker = MaterialDatePicker.Builder.datePicker()
                                .setSelection(defaultDisableTime)
                                .setTheme(R.style.ThemeMaterialCalendar).build()

                            // Writes the formatted date and keeps the raw selection, so reopening
                            // the picker starts on the same day.
                            datePicker.addOnPositiveButtonClickListener { selection ->
                                edtInput.setText(
                                    DateUtil.formatDate(
                                        selection
                                    )
                                )
                                defaultDisableTime = selection
                            }

                            // Clearing focus on every dismiss, confirmed or cancelled, lets the
                            // next tap gain focus again and reopen the picker.
                            datePicker.addOnDismissListener {
                                edtInput.clearFocus()
                            }

                            // A new picker is built and shown on each focus gain, and an analytics
                            // event is logged each time.
                            datePicker.show(childFragmentManager, null)

                            val bundle = Bundle().apply {
                                putString("assetTypeId", assetTypeId.toString())
                            }
                            eventTracker.logEvent("assetSetting_deactivate_click", bundle)
                        }
                        tvInputLab.setTextColor(
                            getColor(
                                requireContext(),
                                if (hasFocus) R.color.mb_blue else R.color.mb_e6000000
                            )
                        )
                    }
                    // Stops the soft keyboard from opening when the field gains focus, leaving the
                    // date picker as the only input.
                    showSoftInputOnFocus = false
                }

            }
            // Click listeners, not checked-change listeners, are used, so setting isChecked while
            // loading does not reveal the done item.
            excludeBalanceSheetSwitch.apply {
                setOnClickListener {
                    showDoneMenu()
                }
            }
            excludeNetAssetSwitch.apply {
                setOnClickListener {
                    showDoneMenu()
                }
            }
        }
    }

    private fun registerKeyboardListener() {
        val activity = requireActivity()
        // When the keyboard shows, the bottom navigation of MainActivity is hidden, and it is
        // shown again when the keyboard closes; the isAdded check skips the call once the fragment
        // is detached.
        KeyboardEventListener(activity) { isVisible ->
            if (isAdded && requireActivity() is MainActivity) { // 確保 Fragment 已添加到 Activity
                (requireActivity() as MainActivity).setBottomNavVisible(!isVisible)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and the menu must exist before the observers can fill them, and both observers are
        // registered before the load starts, so no result is missed.
        setupViews()
        observeViewModel()
        registerKeyboardListener()
        // 載入資料
        viewModel.loadAssetSetting(assetId)
    }

    /**
     * Screen name reported to the base class, kept as a fixed string.
     */
    override fun getScreenName(): String = "CreditCardSettingFragment"
}
