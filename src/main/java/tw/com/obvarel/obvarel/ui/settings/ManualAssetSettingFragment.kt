/*
 * Lets the user view, edit and delete one manually entered asset or liability. onViewCreated sets
 * up every input and observes three view-model results. It then asks the view model to load the
 * asset whose id comes from the arguments. The loaded data fills the fields, may restyle the
 * activity for a matched merchant, and finally sets isInitTextField so that later edits reveal the
 * hidden save item. Saving sends all fields in one updateAssetSettings call and goes back on
 * success, while deleting passes a warning dialog and a biometric or password check before
 * deleteManualAsset runs.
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
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import app.model2.EmptyDetail
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.showAppToast
import java.text.DecimalFormat
import java.util.concurrent.Executors
import javax.inject.Inject
import app.model.MerchantRegistry
import app.model.UserSession
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.databinding.ViewDefaultInputTextBinding
import tw.com.obvarel.obvarel.databinding.ViewExposedDropdownMenuBinding
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.custom.listener.KeyboardEventListener
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Resource

class ManualAssetSettingFragment : HiltManualAssetSettingFragment(R.layout.fragment_asset_setting) {

    private val binding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    private val viewModel: AssetSettingsViewModel by viewModels()

    /**
     * Read from the arguments bundle that newInstance fills. The cast expects an Int under
     * ARG_ASSET_ID, so the fragment must be created through newInstance before assetId is first
     * read.
     */
    private val assetId: Int by lazy {
        arguments?.get(ARG_ASSET_ID) as Int
    }

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    /**
     * Stays false while setupViews and onAssetSettingLoaded fill the fields in code, so the
     * TextWatchers do not reveal the save item for those writes; onAssetSettingLoaded sets it true
     * as its last step.
     */
    private var isInitTextField = false
    /**
     * Follows the dropdown text by exact name match; it is null when the text matches no entry,
     * and saving then falls back to type id 3.
     */
    private var selectedAssetType: ManualAssetType? = null

    /**
     * Each entry pairs a display name, the type id sent to the view model and the label shown over
     * the balance field. The list is mutable because onAssetSettingLoaded replaces the first
     * entry's id according to the currency.
     */
    private val manualAssetTypes = mutableListOf(
        ManualAssetType("資產", 3, "總額"),
        ManualAssetType("投資", 20, "總值"),
        ManualAssetType("保單價值", 21, "保單解約金"),
        ManualAssetType("不動產", 17, "總額"),
        ManualAssetType("其他資產", 22, "總額"),
        ManualAssetType("信用卡", 23, "已使用額度"),
        ManualAssetType("貸款", 24, "尚須還款餘額"),
        ManualAssetType("其他負債", 25, "總額")
    )

    /**
     * Millisecond time the date picker opens on: now at first, the loaded disable date once data
     * arrives, the last picked date after a pick, and now again after the field is cleared.
     */
    private var defaultDisableTime = System.currentTimeMillis()

    /**
     * Created once on first use, so the biometric-error path and the no-biometrics path show the
     * same dialog instance. Its confirm callback issues the same delete as a successful biometric
     * check. The account it shows is the phone number, else the mail, else an empty string.
     */
    private val passwordDialog: PasswordDialog by lazy {
        PasswordDialog.newInstance(
            UserSession.phone.takeIf { !it.isNullOrBlank() }
                ?: UserSession.mail.takeIf { !it.isNullOrBlank() } ?: "",
            "是否確認刪除？",
            "輸入您Coinlog的密碼以確認刪除帳戶",
            object : PasswordDialog.ConfirmListener {
                override fun onConfirm() {
                    viewModel.deleteManualAsset(assetId)
                }
            }
        )
    }

    /**
     * First step of deletion: a non-cancelable warning dialog whose delete button leads to
     * confirmDelete, so nothing is deleted without a second verification step.
     */
    private fun onDeleteClick(view: View) {
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle("刪除後資料無法復原")
            .setMessage("此帳戶的帳務資料將全部刪除且無法復原，請謹慎點選！")
            .setPositiveButton(R.string.delete) { dialogInterface: DialogInterface, i: Int -> confirmDelete(dialogInterface, i) }
            .setNegativeButton(R.string.cancel) { dialog, i -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .show()
        eventTracker.logEvent(
            "assetSetting_delete_click",
            Bundle().apply {
                putString("assetTypeId", selectedAssetType.toString())
            }
        )
    }

    /**
     * Second step of deletion. With biometrics usable, success deletes directly, and any
     * authentication error, including the user pressing the prompt's cancel button, falls back to
     * the password dialog. A single failed match keeps the prompt open. Without biometrics the
     * password dialog is shown straight away.
     */
    private fun confirmDelete(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        if (isBiometricAvailable()) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_lab))
                .setDescription("感應您Coinlog的生物辨識以確認刪除帳戶")
                .setNegativeButtonText(requireActivity().getString(R.string.cancel))
                .build()

            // These callbacks run on the main thread.
            val biometricPrompt = BiometricPrompt(
                requireActivity(), ContextCompat.getMainExecutor(requireContext()),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // commitAllowingStateLoss lets the dialog be added even if this callback
                        // arrives after the fragment's state has been saved.
                        parentFragmentManager.beginTransaction().add(passwordDialog, "PasswordDialog").commitAllowingStateLoss()
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        viewModel.deleteManualAsset(assetId)
                    }
                })
            biometricPrompt.authenticate(promptInfo)
        } else {
            passwordDialog.show(parentFragmentManager, "PasswordDialog")
        }
    }

    private fun onBackClick(view: View) {
        this.view?.hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    /**
     * Builds the whole update from the current contents of all fields, not just the edited ones,
     * and returns true so the menu click counts as handled.
     */
    private fun onSaveMenuClick(binding: FragmentAssetSettingBinding, item: MenuItem): Boolean {
        // Two switches are encoded into one status code: neither on gives 1, only balance sheet
        // gives 5, only net asset gives 4, and both give 2. For example, net-asset off with
        // balance-sheet on matches the second branch and sends 5.
        val excludeStatus = when {
            !binding.excludeNetAssetSwitch.isChecked && !binding.excludeBalanceSheetSwitch.isChecked -> 1
            !binding.excludeNetAssetSwitch.isChecked && binding.excludeBalanceSheetSwitch.isChecked -> 5
            binding.excludeNetAssetSwitch.isChecked && !binding.excludeBalanceSheetSwitch.isChecked -> 4
            binding.excludeNetAssetSwitch.isChecked && binding.excludeBalanceSheetSwitch.isChecked -> 2
            else -> 1
        }
        val name: String = binding.nameInputField.edtInput.text?.toString() ?: ""
        val accountNumber = binding.accountInputField.edtInput.text?.toString() ?: ""
        val assetTypeId: Int = selectedAssetType?.id ?: 3
        val note: String? = binding.noteInputField.edtInput.text?.toString()
        // The field holds yyyy/MM/dd text set by the date picker or by the loaded data. The parsed
        // value is divided by 1000 before sending, and an empty field sends null.
        val disableTime: Long? = if (binding.disableTimeInputField.edtInput.text.toString().isNotEmpty()) {
            val dateStr = binding.disableTimeInputField.edtInput.text.toString()
            DateUtil.parseDate(dateStr, "yyyy/MM/dd")?.div(1000)
        } else null
        // An empty field, or a lone minus sign, sends 0.0. Commas are stripped before parsing, so
        // "1,234,567" becomes 1234567.0.
        val balance: Double? = when {
            binding.balanceInputField.edtInput.text?.toString().isNullOrEmpty() -> 0.0
            else -> binding.balanceInputField.edtInput.text?.toString()?.replace(",", "")?.toDoubleOrNull()
        }
        // The result comes back through modifyAssetSettings and is handled by handleSaveResult.
        viewModel.updateAssetSettings(assetId, name, accountNumber, assetTypeId, note, disableTime, balance, excludeStatus)
        eventTracker.logEvent(
            "assetSetting_done_click",
            Bundle().apply {
                putString("assetTypeID", selectedAssetType?.id.toString())
            }
        )
        return true
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.assetSettingVO.observe(viewLifecycleOwner) { resource ->
            handleAssetLoad(resource)
        }
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner) { resource ->
            handleSaveResult(resource)
        }
        viewModel.deleteManualAsset.observe(viewLifecycleOwner) { resource ->
            handleDeleteResult(resource)
        }
    }

    /**
     * Loading toggles the progress indicator keyed by this class. A successful but null payload is
     * ignored, so the fields keep the values setupViews gave them.
     */
    private fun handleAssetLoad(resource: Resource<AssetSettingVO>) {
        resource.dispatch(
            onLoading = {
                    isLoading, _ ->
                if (isLoading) showProgress(this::class)
                else hideProgress(this::class)
            },
            onSuccess = { vo -> vo?.let { onAssetSettingLoaded(it) } },
            onError = { _, message ->
                message.showAppToast()
            }
        )
    }

    /**
     * Leaves the screen only after the save succeeds; on error the user stays on the filled form
     * and sees a toast.
     */
    private fun handleSaveResult(resource: Resource<Unit>) {
        resource.dispatch(
            onLoading = {
                    isLoading, _ ->
                if (isLoading) showProgress(this::class)
                else hideProgress(this::class)
            },
            onSuccess = {
                view?.hideKeyboard()
                parentFragmentManager.popBackStack()
            },
            onError = { _, message ->
                message.showAppToast()
            }
        )
    }

    private fun handleDeleteResult(resource: Resource<EmptyDetail>) {
        resource.dispatch(
            onLoading = { isLoading, _ ->
                if (isLoading) showProgress(this::class)
                else hideProgress(this::class)
            },
            onSuccess = { parentFragmentManager.popBackStack(AssetDetailFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE) },
            onError = { _, message -> message.showAppToast() }
        )
    }

    private fun observeKeyboard() {
        // Returns early once the fragment is detached or hosted outside MainActivity; otherwise it
        // passes the keyboard state straight to setBottomNavVisible.
        KeyboardEventListener(requireActivity()) { isKeyboardShowing ->
            if (!isAdded || requireActivity() !is MainActivity) {
                return@KeyboardEventListener
            }
            (requireActivity() as MainActivity).setBottomNavVisible(isKeyboardShowing)
        }
    }

    /**
     * The save item is the first item of R.menu.check. It starts hidden, and nothing in this
     * fragment hides it again once shown.
     */
    private fun showCheckMenuItem() {
        binding.toolBar.menu.getItem(0).setVisible(true)
    }

    /**
     * All three must hold: API 23 or newer, a weak-class biometric that BiometricManager reports
     * as usable, and the app's screen-lock preference switched on.
     */
    private fun isBiometricAvailable(): Boolean {
        val isSdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        val canAuthenticate = BiometricManager.from(requireContext())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        val isEnabled = prefUtil.isScreenLock()
        return isSdkSupported && canAuthenticate && isEnabled
    }

    /**
     * Runs once per view. Every TextWatcher installed here shares the isInitTextField gate, so any
     * user change after loading reveals the save item.
     */
    private fun setupViews() {
        with(this.binding) {
            toolBar.apply {
                navigationIcon = getBackIconDrawable(requireContext(), getColor(context, R.color.white))
                setNavigationOnClickListener {
                        view ->
                    onBackClick(view)
                }
                // The save item stays hidden until a change is detected, and its click passes this
                // binding to onSaveMenuClick.
                inflateMenu(R.menu.check)
                menu.getItem(0).apply {
                    setVisible(false)
                    setOnMenuItemClickListener {
                            item ->
                        onSaveMenuClick(this@with, item)
                    }
                }
            }
            // The account number field and its section are hidden here, yet onAssetSettingLoaded
            // still fills the field and saving still sends its text.
            accountInputField.root.setVisibleOrGone(false)
            accountSettingSection.setVisibleOrGone(false)
            accountTypeInputField.apply {
                label.text = "帳戶類型"
                val options = manualAssetTypes.map { it.name }
                val adapter = ArrayAdapter(requireContext(), R.layout.item_dropdown_association, options)
                (menu.editText as? AutoCompleteTextView)?.apply {
                    setText("台幣資產", false)
                    setAdapter(adapter)
                }
                placeHolder.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(text: Editable?) {
                        if (isInitTextField) {
                            showCheckMenuItem()
                        }
                        // The type is resolved by exact name against manualAssetTypes, and the
                        // balance field's label follows it; text matching no entry clears both the
                        // selection and the label.
                        selectedAssetType = manualAssetTypes.firstOrNull { it.name == text.toString() }
                        this@with.balanceInputField.tvInputLab.text = selectedAssetType?.balanceLabelName
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                placeHolder.setOnFocusChangeListener {
                        view, isFocus ->
                    updateAccountLabelColor(this@apply, view, isFocus)
                }
            }

            nameInputField.apply {
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "帳戶名稱"
                edtInput.apply {
                    hint = "輸入自訂的帳戶名稱"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    inputType = InputType.TYPE_CLASS_TEXT
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {
                            if (isInitTextField) {
                                showCheckMenuItem()
                            }
                        }

                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    setOnFocusChangeListener { view, isFocus -> updateNameLabelColor(nameInputField, view, isFocus) }
                }
            }
            noteInputField.apply {
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "備註"
                edtInput.apply {
                    hint = "輸入備註"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {
                            if (isInitTextField) {
                                showCheckMenuItem()
                            }
                        }

                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    inputType = InputType.TYPE_CLASS_TEXT
                    setOnFocusChangeListener { view, isFocus -> updateNoteLabelColor(noteInputField, view, isFocus) }
                }
            }
            balanceInputField.apply {
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "總額"
                edtInput.apply {
                    // Accepts signed integers only, with no decimal flag, so typed input reaching
                    // the formatter below holds only digits, commas and a leading minus.
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                    hint = "0"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {
                            if (isInitTextField) {
                                showCheckMenuItem()
                            }
                            // 暫時移除監聽，避免重新格式化時遞迴觸發
                            removeTextChangedListener(this)
                            try {
                                val currentText = text.toString().replace(",".toRegex(), "")
                                // A lone minus sign is kept so a negative number can be typed.
                                if (currentText == "-") {
                                    this@apply.addTextChangedListener(this)
                                    return
                                }
                                // Empty text and "0" clear the field, so a zero balance shows
                                // only the hint "0".
                                if (currentText.isEmpty() || currentText == "0") {
                                    this@apply.setText(null)
                                    this@apply.addTextChangedListener(this)
                                    return
                                }

                                // Example: with 123,456 shown and a 7 typed at the end, the text
                                // 123,4567 is stripped to 1234567 and shown as 1,234,567. Text
                                // that is not a whole number, such as 1,234.5 from a loaded
                                // balance, makes toLong throw; the exception is caught and the
                                // text stays as it is.
                                val parsed = currentText.toLong()
                                val formatted = DecimalFormat("#,###,###").format(parsed)
                                this@apply.setText(formatted)
                                // The cursor is moved to the end because setText resets it, so an
                                // edit in the middle of a number also sends the cursor to the end.
                                this@apply.setSelection(
                                    this@apply.text?.length ?: 0
                                )
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The watcher is added again on every exit path, including after a
                            // caught exception, so formatting stays active for the next keystroke.
                            this@apply.addTextChangedListener(this)
                        }

                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
            }
            // Currency is read-only; onAssetSettingLoaded shows it only as the hint.
            currencyInputField.apply {
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                tvInputLab.text = "幣別"
                edtInput.apply {
                    isEnabled = false
                    setTextColor(getColor(requireContext(), R.color.mb_4d252829))
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                }
            }
            // The date field is filled only through the picker: the keyboard is suppressed on
            // focus, and the clear icon empties the field through clearDisableTime.
            disableTimeInputField.apply {
                tvInputLab.text = "停用時間"
                inputLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    endIconDrawable
                    setEndIconOnClickListener { view -> clearDisableTime(disableTimeInputField, view) }
                }
                edtInput.apply {
                    hint = "未設定"
                    setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                    inputType = InputType.TYPE_CLASS_TEXT
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {
                            if (isInitTextField) {
                                showCheckMenuItem()
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    setOnFocusChangeListener { view, isFocus -> onDisableTimeFocusChange(disableTimeInputField, view, isFocus) }
                    showSoftInputOnFocus = false
                }
            }
            // The switches are handled on click rather than on a checked change, so setting
            // isChecked while loading does not reveal the save item.
            excludeBalanceSheetSwitch.setOnClickListener {
                    view ->
                onExcludeBalanceSheetClick(this@with, view)
            }
            excludeNetAssetSwitch.setOnClickListener {
                    view ->
                onExcludeNetAssetClick(this@with, view)
            }
            deleteAsset.setOnClickListener {
                    view ->
                onDeleteClick(view)
            }
        }
    }

    /**
     * Focus turns the label mb_blue, and losing focus sets it back to mb_e6000000.
     */
    private fun updateAccountLabelColor(
        binding: ViewExposedDropdownMenuBinding,
        view: View,
        isFocus: Boolean
    ) {
        binding.label.setTextColor(
            if (isFocus) getColor(requireContext(), R.color.mb_blue)
            else getColor(requireContext(), R.color.mb_e6000000)
        )
    }

    /**
     * Applies the same coloring rule as updateAccountLabelColor to the name field's label.
     */
    private fun updateNameLabelColor(binding: ViewDefaultInputTextBinding, view: View, isFocus: Boolean) {
        binding.tvInputLab.setTextColor(
            if (isFocus) getColor(requireContext(), R.color.mb_blue)
            else getColor(requireContext(), R.color.mb_e6000000)
        )
    }

    private fun updateNoteLabelColor(binding: ViewDefaultInputTextBinding, view: View, isFocus: Boolean) {
        binding.tvInputLab.setTextColor(
            if (isFocus) getColor(requireContext(), R.color.mb_blue)
            else getColor(requireContext(), R.color.mb_e6000000)
        )
    }

    /**
     * Resetting defaultDisableTime makes the next picker open on today instead of on the cleared
     * date.
     */
    private fun clearDisableTime(binding: ViewDefaultInputTextBinding, view: View) {
        binding.edtInput.setText(null)
        defaultDisableTime = System.currentTimeMillis()
    }

    /**
     * Focus is what opens the picker. Because onDatePickerDismissed clears focus, tapping the
     * field again focuses it anew and opens a new picker.
     */
    private fun onDisableTimeFocusChange(
        binding: ViewDefaultInputTextBinding,
        view: View,
        isFocus: Boolean
    ) {
        if (isFocus) {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(defaultDisableTime)
                .setTheme(R.style.ThemeMaterialCalendar)
                .build()
            picker.addOnPositiveButtonClickListener { time ->
                onDisableTimeSelected(binding, time)
            }
            picker.addOnDismissListener { dialogInterface -> onDatePickerDismissed(binding, dialogInterface) }
            // Shown through the child fragment manager without a tag, so each focus adds a fresh
            // picker.
            picker.show(childFragmentManager, null)
            eventTracker.logEvent(
                "assetSetting_deactivate_click",
                Bundle().apply {
                    putString("assetTypeId", selectedAssetType.toString())
                }
            )
        }
        binding.tvInputLab.setTextColor(
            if (isFocus) getColor(requireContext(), R.color.mb_blue)
            else getColor(requireContext(), R.color.mb_e6000000)
        )
    }

    /**
     * The picker delivers the selection in milliseconds. It is stored as the next default and
     * shown through DateUtil.formatDate.
     */
    private fun onDisableTimeSelected(
        binding: ViewDefaultInputTextBinding,
        selectedTime: Long
    ) {
        binding.edtInput.setText(
            DateUtil.formatDate(selectedTime)
        )
        defaultDisableTime = selectedTime
    }

    private fun onDatePickerDismissed(binding: ViewDefaultInputTextBinding, view: DialogInterface) {
        binding.edtInput.clearFocus()
    }

    /**
     * isChecked already holds the new state when the click listener runs, so the logged suffix is
     * on or off for the state just chosen.
     */
    private fun onExcludeBalanceSheetClick(
        binding: FragmentAssetSettingBinding,
        view: View
    ) {
        showCheckMenuItem()
        val status = if (binding.excludeBalanceSheetSwitch.isChecked) "on" else "off"
        eventTracker.logEvent(
            "assetSetting_bpm_$status",
            Bundle().apply {
                putString("assetTypeId", selectedAssetType.toString())
            }
        )
    }

    private fun onExcludeNetAssetClick(binding: FragmentAssetSettingBinding, view: View) {
        showCheckMenuItem()
        val status = if (binding.excludeNetAssetSwitch.isChecked) "on" else "off"
        eventTracker.logEvent(
            "assetSetting_balanceSheet_$status",
            Bundle().apply {
                putString("assetTypeId", selectedAssetType.toString())
            }
        )
    }

    /**
     * Order matters: views, watchers and observers are in place before the load is requested, so
     * the fields and handlers exist when the result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        observeKeyboard()
        viewModel.loadAssetSetting(assetId)
        eventTracker.logEvent("assetSetting_pageview")
    }

    /**
     * Fills the form from the loaded data. Every setText here runs while isInitTextField is still
     * false, which the last line turns to true.
     */
    private fun onAssetSettingLoaded(assetSettingVO: AssetSettingVO) {
        // 處理商戶品牌樣式
        val merchant = MerchantRegistry.findMerchant(assetSettingVO.merchantCode)
        // Only a code found by MerchantRegistry restyles the screen; an unknown code leaves the
        // theme, status bar and toolbar as they were.
        merchant?.let { brand ->
            // 取得狀態列顏色
            val color = MerchantColors.getMerchantBgColorRes(brand.code)

            // 依銀行代碼取得對應的主題ID
            val themeId = when (brand.code) {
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
                "FT" -> R.style.BankThemeFT
                else -> {
                    R.style.NormalTheme
                }
            }
            requireActivity().setTheme(themeId)

            val window = requireActivity().window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(requireActivity(), color)
                // 清除淺色狀態列旗標
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // Masking out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the status-bar icons to the
                // light variant over the merchant color.
                decorView.systemUiVisibility = systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                // 適用舊版本的狀態列顏色
                MerchantColors.applyStatusBarColor(requireActivity(), color)
            }

            // 設定ToolBar標題與背景色
            binding.toolBar.title = brand.name
            binding.toolBar.setBackgroundColor(
                Color.parseColor(brand.color)
            )
        }
        // also returns the same list, so this rewrites the first entry of manualAssetTypes itself:
        // its id becomes 3 for TWD and 19 for any other currency. For example, a USD asset with
        // assetTypeId 19 matches the first entry, and saving it later sends 19.
        val adjustedAssetTypes = manualAssetTypes.also {
            val currency = assetSettingVO.currency
            val accountAsset: ManualAssetType = it.first()
            it[0] = accountAsset.copy(
                id = if (currency == "TWD") 3 else 19
            )
        }
        // No match leaves selectedAssetType null, and the dropdown shows the 台幣資產 fallback text.
        selectedAssetType = adjustedAssetTypes.firstOrNull { it.id == assetSettingVO.assetTypeId }
        binding.accountTypeInputField.apply {
            (menu.editText as? AutoCompleteTextView)?.setText(selectedAssetType?.name ?: "台幣資產", false)
        }
        binding.nameInputField.apply {
            this.edtInput.setText(assetSettingVO.name)
        }
        binding.accountInputField.apply {
            // An empty or null account number leaves the field empty.
            val accNumber = assetSettingVO.accountNumber
            this.edtInput.setText(
                if (accNumber.isNullOrEmpty()) ""
                else accNumber
            )
        }
        binding.noteInputField.apply {
            val note = assetSettingVO.note
            // A null note leaves the field as setupViews left it, empty with its hint.
            if (note != null) {
                this.edtInput.setText(note)
            }
        }
        binding.currencyInputField.apply {
            this.edtInput.hint = assetSettingVO.currency
        }
        // The pattern keeps up to two decimals and a leading minus. This text passes through the
        // balance watcher, which reformats whole numbers and leaves decimal values untouched.
        binding.balanceInputField.apply {
            this.edtInput.setText(
                NumberFormatter.formatWithPattern(
                    assetSettingVO.balance, "#,###.##;-#,###.##"
                )
            )
        }
        // The disable time arrives as yyyy/MM/dd text. It is shown as it is, and further down it
        // is parsed to set the picker's default date.
        assetSettingVO.disableTime?.let {
            binding.disableTimeInputField.apply {
                this.edtInput.setText(it)
            }
        }
        binding.excludeNetAssetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeNetAssets
        binding.excludeBalanceSheetSwitch.isChecked = assetSettingVO.statisticSetting.isExcludeBalanceSheet
        assetSettingVO.disableTime?.let {
            DateUtil.parseDate(it, "yyyy/MM/dd")?.let {
                defaultDisableTime = it
            }
        }
        // Must stay last, so every fill above is treated as loading and not as a user edit.
        isInitTextField = true
    }


    override fun getScreenName(): String {
        return ManualAssetSettingFragment.TAG
    }

    companion object {
        const val TAG = "ManualAssetSettingFragment"

        private const val ARG_ASSET_ID = "ASSET_ID"

        /**
         * This is the only place ARG_ASSET_ID is written, and the lazy assetId depends on it.
         */
        fun newInstance(assetId: Int): ManualAssetSettingFragment {
            val fragment = ManualAssetSettingFragment()
            val args = Bundle()
            args.putInt(ARG_ASSET_ID, assetId)
            fragment.arguments = args
            return fragment
        }
    }
}
