/*
 * Shows and edits the settings of one investment asset. It loads the asset's record by id through
 * AssetSettingsViewModel, fills a shared asset-settings layout with it, and sends the edited
 * values back when the user saves. onViewCreated builds the views first, then observes the view
 * model's two live streams, and only then asks for the load, so the binding and save handlers
 * exist before any result arrives. The toolbar's save item stays hidden until a text field changes
 * or an exclusion switch is clicked. The disable-time field opens a date picker instead of the
 * keyboard and keeps the chosen instant in defaultDisableTime.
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
import android.view.inputmethod.EditorInfo
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import javax.inject.Inject
import kotlin.reflect.KProperty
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
import app.vo.Resource

/**
 * The Hilt-generated base class gets the layout id, and it supplies getScreenName, showProgress
 * and hideProgress, which this class uses.
 */
class InvestmentSettingFragment : Hilt_InvestmentSettingFragment(R.layout.fragment_asset_setting) {

    private val binding: FragmentAssetSettingBinding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    private val viewModel: AssetSettingsViewModel by viewModels()
    /**
     * Read lazily from the fragment arguments on first access, so the arguments must already hold
     * ARG_ASSET_ID, as newInstance puts it there.
     */
    private val assetId: Int by AssetIdDelegateProvider(ARG_ASSET_ID)
    /**
     * Epoch milliseconds preselected when the date picker opens. It starts at creation time, is
     * replaced by the loaded disable date or the picked date, and goes back to the current time
     * when the field is cleared.
     */
    private var defaultDisableTime = System.currentTimeMillis()
    /**
     * Stays null until the asset loads. Before that, analytics events log it as the string "null",
     * and a save sends 11 in its place.
     */
    private var assetTypeId: Int? = null

    override fun getScreenName(): String
        = TAG

    /**
     * Injected by Hilt when the fragment attaches, which happens before onViewCreated first uses
     * it.
     */
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    companion object {
        const val TAG = "InvestmentSettingFragment"
        private const val ARG_ASSET_ID = "ASSET_ID"

        /**
         * Stores the id under ARG_ASSET_ID, which the assetId delegate reads back later.
         */
        fun newInstance(assetId: Int): InvestmentSettingFragment {
            return InvestmentSettingFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ASSET_ID, assetId)
                }
            }
        }
    }

    /**
     * Configures every input row and listener once per view. Data is filled in later by
     * AssetSettingsBinder.
     */
    private fun setupViews() = binding.run {
        toolBar.run {
            navigationIcon = getBackIconDrawable(requireContext(), getColor(context, R.color.white))
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.check)
            // Item 0 of the check menu is the save action. It starts hidden and only
            // showCheckMenuItem makes it visible.
            menu.getItem(0).apply {
                setVisible(false)
                setOnMenuItemClickListener { onSaveClick(binding, it) }
            }
        }
        // These rows of the shared layout are hidden on this screen, and nothing below reads them.
        accountSettingSection.setVisibleOrGone(false)
        accountTypeInputField.root.setVisibleOrGone(false)
        balanceInputField.root.setVisibleOrGone(false)
        currencyInputField.root.setVisibleOrGone(false)
        deleteAsset.setVisibleOrGone(false)
        excludeBalanceSheetGroup.setVisibleOrGone(false)
        nameInputField.run {
            inputLayout.run {
                endIconMode = TextInputLayout.END_ICON_NONE
            }
            tvInputLab.run {
                text = "帳戶名稱"
            }
            edtInput.run {
                hint = "輸入自訂的帳戶名稱"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_NEXT
                setOnFocusChangeListener { view, hasFocus ->
                    updateNameLabelColor(nameInputField, view, hasFocus)
                }
            }
        }
        accountInputField.run {
            inputLayout.run {
                endIconMode = TextInputLayout.END_ICON_NONE
            }
            tvInputLab.run {
                text = "帳號"
            }
            // The account row only displays the loaded account number. It is disabled and greyed,
            // and onSaveClick never reads it.
            edtInput.run {
                isEnabled = false
                setTextColor(getColor(requireContext(), R.color.mb_4d252829))
                hint = "輸入帳號"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        noteInputField.run {
            inputLayout.run {
                endIconMode = TextInputLayout.END_ICON_NONE
            }
            tvInputLab.run {
                text = "備註"
            }
            edtInput.run {
                hint = "輸入備註"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_NEXT
                setOnFocusChangeListener { view, hasFocus ->
                    updateNoteLabelColor(noteInputField, view, hasFocus)
                }
            }
        }
        disableTimeInputField.run {
            tvInputLab.run {
                text = "停用時間"
            }
            inputLayout.run {
                // The clear icon empties the date and resets the picker default through
                // clearDisableTime.
                endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                setEndIconOnClickListener { view ->
                    clearDisableTime(disableTimeInputField, view)
                }
            }
            edtInput.run {
                hint = "未設定"
                setHintTextColor(getColor(requireContext(), R.color.mb_99252829))
                inputType = InputType.TYPE_CLASS_TEXT
                setOnFocusChangeListener { view, hasFocus ->
                    onDisableTimeFocusChanged(disableTimeInputField, view, hasFocus)
                }
                // With the soft keyboard suppressed, gaining focus only opens the date picker
                // through onDisableTimeFocusChanged.
                showSoftInputOnFocus = false
            }
        }
        // Click listeners fire only on user taps. Setting isChecked in the binder does not reach
        // them, so loading data does not reveal the save item.
        excludeBalanceSheetSwitch.setOnClickListener { onExcludeBalanceSheetClick(this, it) }
        excludeNetAssetSwitch.setOnClickListener { onExcludeNetAssetClick(this, it) }
    }

    /**
     * Label turns blue while the note field is focused and goes back to the default colour when
     * focus leaves.
     */
    private fun updateNoteLabelColor(
        binding: ViewDefaultInputTextBinding,
        view: View,
        hasFocus: Boolean
    ) = binding.run {
        tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    /**
     * An empty field makes onSaveClick send a null disable time. Emptying the text also fires the
     * field's text watcher, if one is attached, which reveals the save item.
     */
    private fun clearDisableTime(
        binding: ViewDefaultInputTextBinding,
        view: View
    ) = binding.run {
        edtInput.text = null
        defaultDisableTime = System.currentTimeMillis()
    }

    private fun onDisableTimeFocusChanged(
        binding: ViewDefaultInputTextBinding,
        view: View,
        hasFocus: Boolean
    ) = binding.run {
        // A new picker is built on every focus gain and opens on defaultDisableTime. It is shown
        // in the child fragment manager without a tag.
        if (hasFocus) {
            MaterialDatePicker.Builder.datePicker()
                .setSelection(defaultDisableTime)
                .setTheme(R.style.ThemeMaterialCalendar)
                .build()
                .apply {
                    addOnPositiveButtonClickListener { selection ->
                        onDisableTimeSelected(binding, selection)
                    }
                    // Dismiss also follows a positive click. Clearing focus here lets the next tap
                    // on the field gain focus again and reopen the picker.
                    addOnDismissListener { dialog ->
                        onDatePickerDismissed(binding, dialog)
                    }
                }
                .show(childFragmentManager, null)

            eventTracker.logEvent("assetSetting_deactivate_click", Bundle().apply {
                putString("assetTypeId", assetTypeId.toString())
            })
        }
        tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    /**
     * selection is the picker's milliseconds value. The formatted text is what onSaveClick later
     * parses back with "yyyy/MM/dd", and keeping selection makes the picker reopen on the same
     * day.
     */
    private fun onDisableTimeSelected(
        binding: ViewDefaultInputTextBinding,
        selection: Long
    ) = binding.run {
        edtInput.setText(DateUtil.formatDate(selection))
        defaultDisableTime = selection
    }

    private fun onDatePickerDismissed(
        binding: ViewDefaultInputTextBinding,
        dialog: DialogInterface
    ) = binding.run {
        edtInput.clearFocus()
    }

    private fun onExcludeBalanceSheetClick(
        binding: FragmentAssetSettingBinding,
        view: View
    ) = binding.run {
        showCheckMenuItem()

        // A switch has already toggled when its click listener runs, so isChecked is the new state
        // and the event name ends in that state.
        val status = if (excludeBalanceSheetSwitch.isChecked) "on" else "off"
        eventTracker.logEvent("assetSetting_bpm_$status", Bundle().apply {
            putString("assetTypeId", assetTypeId.toString())
        })
    }

    private fun onExcludeNetAssetClick(
        binding: FragmentAssetSettingBinding,
        view: View
    ) = binding.run {
        showCheckMenuItem()

        val status = if (excludeNetAssetSwitch.isChecked) "on" else "off"
        eventTracker.logEvent("assetSetting_balanceSheet_$status", Bundle().apply {
            putString("assetTypeId", assetTypeId.toString())
        })
    }

    /**
     * Leaves without saving. Pending edits are dropped.
     */
    private fun onNavigationClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onSaveClick(binding: FragmentAssetSettingBinding, item: MenuItem): Boolean {
        // Show option code derived from the two exclusion switches
        val assetShowOption = when {
            binding.excludeNetAssetSwitch.isChecked -> {
                when {
                    binding.excludeBalanceSheetSwitch.isChecked -> 2
                    else -> 4
                }
            }

            else -> {
                when {
                    binding.excludeBalanceSheetSwitch.isChecked -> 5
                    else -> 1
                }
            }
        }

        // The name defaults to an empty string, while the note stays null when the field has no
        // text.
        val name = binding.nameInputField.edtInput.text?.toString().orEmpty()
        val note = binding.noteInputField.edtInput.text?.toString()
        val inputDisableTime = binding.disableTimeInputField.edtInput.text.toString()
        // A non-empty date is parsed back from the displayed format and divided by 1000. Text that
        // does not parse yields null through the safe calls, the same as an empty field.
        val disableTime = if (inputDisableTime.isNotEmpty()) {
            val date = DateUtil.parseDate(inputDisableTime, "yyyy/MM/dd")
            date?.toLong()?.div(1000)
        } else {
            null
        }
        // The save result arrives through modifyAssetSettings and is handled in observeSaveResult,
        // not here.
        viewModel.updateAssetSettings(
            assetId,
            name,
            null,
            assetTypeId ?: 11,
            note,
            disableTime,
            null,
            assetShowOption
        )

        eventTracker.logEvent("assetSetting_done_click", Bundle().apply {
            putString("assetTypeID", assetTypeId.toString())
        })
        // Returning true consumes the menu click.
        return true
    }

    private fun updateNameLabelColor(
        binding: ViewDefaultInputTextBinding,
        view: View,
        hasFocus: Boolean
    ) = binding.run {
        tvInputLab.setTextColor(
            if (hasFocus) {
                getColor(requireContext(), R.color.mb_blue)
            } else {
                getColor(requireContext(), R.color.mb_e6000000)
            }
        )
    }

    /**
     * Both streams are tied to the view lifecycle, so callbacks stop once the view is destroyed
     * and restart for a new view.
     */
    private fun observeViewModel() {
        viewModel.assetSettingVO.observe(viewLifecycleOwner, ::observeAssetSettings)
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner, ::observeSaveResult)
    }

    /**
     * dispatch gets a loading handler, a success lambda that binds non-null data, and an error
     * handler that receives a message.
     */
    private fun observeAssetSettings(resource: Resource<AssetSettingVO>) {
        resource.dispatch(
            SettingsResultHandler(),
            { it?.let(AssetSettingsBinder()) },
            SettingsErrorHandler
        )
    }

    /**
     * On success the fragment pops itself off the parent back stack. On failure it stays open and
     * shows the message.
     */
    private fun observeSaveResult(resource: Resource<Unit>) {
        resource.dispatch(
            SaveResultHandler(),
            { NavigateUpHandler()(Unit) },
            SaveErrorHandler
        )
    }

    private fun setupKeyboardListener() {
        // While the keyboard is shown, MainActivity's bottom navigation is hidden. The isAdded
        // check skips callbacks that arrive after the fragment has detached.
        KeyboardEventListener(requireActivity()) { isShowing ->
            if (isAdded && requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).setBottomNavVisible(!isShowing)
            }
        }
    }

    /**
     * Walks the view tree depth first and attaches a watcher to each TextInputEditText. Any later
     * text change, from typing, date picking or clearing, reveals the save item.
     */
    private fun addTextWatchers(views: Sequence<View>) {
        views.forEach { view ->
            when (view) {
                is TextInputEditText -> view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        showCheckMenuItem()
                    }
                })
                is ViewGroup -> addTextWatchers(view.children)
            }
        }
    }

    /**
     * Idempotent, so repeated edits and clicks just keep the item visible.
     */
    private fun showCheckMenuItem() = binding.run {
        toolBar.menu.getItem(0).setVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must exist before observers, since the binder writes into them and attaches
        // watchers to them.
        setupViews()
        observeViewModel()
        setupKeyboardListener()
        // The load is requested only after both observers are registered.
        viewModel.loadAssetSetting(assetId)

        eventTracker.logEvent("assetSetting_pageview")
    }

    // Reads the asset id from the fragment arguments on first access
    private class AssetIdDelegateProvider(private val key: String) {
        /**
         * Each delegated property gets its own Lazy that reads the argument under key when first
         * used.
         */
        operator fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Int> {
            return lazy {
                // The cast throws if the key is absent, so the fragment must be created with the
                // id in its arguments.
                thisRef.arguments?.get(key) as Int
            }
        }
    }

    inner class SettingsResultHandler : (Boolean, AssetSettingVO?) -> Unit {
        /**
         * The progress indicator is keyed by this fragment's class, shown while loading and hidden
         * otherwise.
         */
        override fun invoke(isLoading: Boolean, data: AssetSettingVO?) = when {
            isLoading -> showProgress(this@InvestmentSettingFragment::class)
            else -> hideProgress(this@InvestmentSettingFragment::class)
        }
    }

    inner class AssetSettingsBinder : (AssetSettingVO) -> Unit {
        /**
         * Fills the form from a loaded record. Merchant styling is applied only when
         * MerchantRegistry knows vo.merchantCode, otherwise the activity theme and toolbar stay as
         * they were.
         */
        override fun invoke(vo: AssetSettingVO) = binding.run {
            MerchantRegistry.findMerchant(vo.merchantCode)?.let { merchantInfo ->
                requireActivity().run {
                    val merchantCode = merchantInfo.code
                    // The background colour is resolved from the registry's code and used below
                    // for the status bar.
                    val colorResId = MerchantColors.getMerchantBgColorRes(merchantCode)

                    // Override activity theme and status bar color
                    val themeResId = when (merchantCode) {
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
                        "FT" -> R.style.BankThemeFT
                        "4520000" -> R.style.BankTheme4520000
                        "4540000" -> R.style.BankTheme4540000
                        "4550000" -> R.style.BankTheme4550000
                        "4560000" -> R.style.BankTheme4560000
                        "4580000" -> R.style.BankTheme4580000
                        "4950000" -> R.style.BankTheme4950000
                        else -> R.style.NormalTheme
                    }
                    // The chosen theme is set on the host activity, not just on this fragment.
                    // Unlisted codes fall back to NormalTheme.
                    setTheme(themeResId)
                    // Both branches apply the same status bar colour. From API 23, the
                    // light-status-bar flag is also cleared so the status bar icons are drawn
                    // light.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, colorResId)
                        window.decorView.apply {
                            // AND with the inverted flag clears only that bit and keeps every
                            // other system UI flag.
                            systemUiVisibility = systemUiVisibility and
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        }
                    } else {
                        MerchantColors.applyStatusBarColor(this, colorResId)
                    }
                }
                toolBar.title = merchantInfo.name
                // Color.parseColor throws IllegalArgumentException if merchantInfo.color is not a valid
                // colour string.
                toolBar.setBackgroundColor(Color.parseColor(merchantInfo.color))
            }
            nameInputField.edtInput.setText(vo.name)
            // A null or empty account number shows "-".
            accountInputField.edtInput.setText(vo.accountNumber.takeIf { !it.isNullOrEmpty() } ?: "-")
            // A null note or disable time leaves that field as it is, so its hint stays visible.
            vo.note?.let { note ->
                noteInputField.edtInput.setText(note)
            }
            vo.disableTime?.let { disableTime ->
                disableTimeInputField.edtInput.setText(disableTime)
            }
            // These switch updates are programmatic, so neither click listener runs and no switch
            // event is logged.
            excludeNetAssetSwitch.isChecked = vo.statisticSetting.isExcludeNetAssets
            excludeBalanceSheetSwitch.isChecked = vo.statisticSetting.isExcludeBalanceSheet
            assetTypeId = vo.assetTypeId
            // Re-parses the loaded date so that the picker opens on it. If parsing fails,
            // defaultDisableTime keeps its previous value.
            vo.disableTime?.let { disableTime ->
                DateUtil.parseDate(disableTime, "yyyy/MM/dd")?.let { date ->
                    defaultDisableTime = date.toLong()
                }
            }

            // Watchers are attached only after the fields are filled, so the binder's own setText
            // calls do not reveal the save item.
            addTextWatchers(contentContainer.children)
        }
    }

    /**
     * Load errors only show a toast. The form stays empty and the fragment stays open.
     */
    object SettingsErrorHandler : (AssetSettingVO?, String) -> Unit {
        override fun invoke(data: AssetSettingVO?, message: String) {
            showAppToast(message)
        }
    }

    /**
     * Same progress handling as SettingsResultHandler, but for the save request.
     */
    inner class SaveResultHandler : (Boolean, Unit?) -> Unit {
        override fun invoke(isLoading: Boolean, data: Unit?) = when {
            isLoading -> showProgress(this@InvestmentSettingFragment::class)
            else -> hideProgress(this@InvestmentSettingFragment::class)
        }
    }

    /**
     * Leaves the screen after a successful save by popping the parent back stack.
     */
    inner class NavigateUpHandler : (Unit) -> Unit {
        override fun invoke(data: Unit) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Save errors show the message and keep the edits on screen, so the user can retry.
     */
    object SaveErrorHandler : (Unit?, String) -> Unit {
        override fun invoke(data: Unit?, message: String) {
            showAppToast(message)
        }
    }
}
