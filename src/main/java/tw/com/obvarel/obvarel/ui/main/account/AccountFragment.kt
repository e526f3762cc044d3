/*
 * Edits the one asset behind a cash account. AssetSettingsViewModel loads the asset by assetId and
 * fills the form, while AccountSettingViewModel loads the account detail that the delete path
 * needs. Clicking either switch, or a text change in views passed to applyInsets, reveals the
 * hidden check item. Tapping that item runs save, which turns the form into one
 * updateAssetSettings call and logs an analytics event. Results arrive as resources that dispatch
 * hands to handler objects built with this fragment, and any deleteEBankState emission pops the
 * fragment.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.model.UserSession
import app.model2.AccountSchema
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModel
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The settings of a cash account, kept on its one asset: name, note, disable date and whether it
 * counts in the statistics; the whole account can be deleted once the password is confirmed.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(R.layout.fragment_asset_setting) {

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    val binding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    val settingsViewModel by viewModels<AssetSettingsViewModel>()
    val viewModel by viewModels<AccountSettingViewModel>()
    val accountId by StringArgumentDelegate(ARG_ACCOUNT_ID)
    /**
     * Read from ARG_ASSET_ID, which newInstance fills from its accountType parameter.
     */
    private val assetId by IntArgumentDelegate(ARG_ASSET_ID)
    lateinit var account: AccountSchema
    /**
     * Sent with save and with the analytics event. It stays 3 until the loaded settings replace
     * it.
     */
    private var assetTypeId = 3
    /**
     * The starting selection of the date picker. It holds the current time until a date is picked
     * or setDisableTime runs; save reads the date text, not this field.
     */
    private var disableTime = System.currentTimeMillis()

    companion object {
        private const val ARG_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"
        private const val ARG_ASSET_ID = "EXTRA_ASSET_ID"

        @JvmField
        val TAG: String = AccountFragment::class.java.name

        fun newInstance(accountId: String, accountType: Int) = AccountFragment().apply {
            arguments = bundleOf(ARG_ACCOUNT_ID to accountId, ARG_ASSET_ID to accountType)
        }
    }

    override fun getScreenName(): String = "AccountFragment"

    /** Loading shows the progress dialog keyed by the page; success and failure close it. */
    fun onSuccess(page: KClass<*>) = showProgress(page)

    /**
     * Closes the progress dialog that onSuccess showed for the same page.
     */
    fun navigateBack(page: KClass<*>) = hideProgress(page)

    fun setDisableTime(date: Long) {
        disableTime = date
    }

    /** Shows the save button as soon as a text field inside the given views changes. */
    fun applyInsets(views: Sequence<View>): Unit = views.forEach { view ->
        if (view is TextInputEditText) view.addTextChangedListener(object : TextWatcher {
            // Only the finished edit matters here; the other two callbacks are left empty.
            override fun afterTextChanged(s: Editable?) = showSave()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }) else if (view is ViewGroup) applyInsets(view.children)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            inflateMenu(R.menu.check)
            // The check item stays hidden until showSave runs, so an untouched form offers no
            // save.
            menu.getItem(0).isVisible = false
            menu.getItem(0).setOnMenuItemClickListener { save(); true }
        }
        binding.disableTimeInputField.edtInput.apply {
            // The keyboard never opens for this field; gaining focus opens the date picker
            // instead.
            showSoftInputOnFocus = false
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) pickDisableTime() }
        }
        binding.excludeNetAssetSwitch.setOnClickListener { showSave() }
        binding.excludeBalanceSheetSwitch.setOnClickListener { showSave() }
        binding.deleteAsset.setOnClickListener {
            // Deletion waits for the account detail; before it arrives the click does nothing.
            if (::account.isInitialized) PasswordDialog.newInstance(UserSession.phone ?: UserSession.mail ?: "",
                listener = ConfirmDialogListener(this)).show(childFragmentManager, PasswordDialog::class.java.name)
        }
        // A non-null VO fills the form through AssetSettingsBinder and keeps its assetTypeId, so
        // save sends the loaded type rather than the default.
        settingsViewModel.assetSettingVO.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(SaveResultHandler(this), { vo -> vo?.let(AssetSettingsBinder(this)); vo?.let { assetTypeId = it.assetTypeId } }, ErrorToastHandler)
        }
        // The middle handler runs UpdateRequestHandler with Unit once per emission.
        settingsViewModel.modifyAssetSettings.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(DeleteResultHandler(this), { UpdateRequestHandler(this)(Unit) }, ErrorMessageHandler)
        }
        settingsViewModel.deleteEBankState.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        viewModel.accountDetail.observe(viewLifecycleOwner) { account = it }
        // The two loads run independently, so delete stays inactive until the detail arrives, even
        // when the form is already filled.
        settingsViewModel.loadAssetSetting(assetId)
        viewModel.getAccountDetail(accountId)
    }

    private fun showSave() {
        binding.toolBar.menu.getItem(0).isVisible = true
    }

    private fun pickDisableTime() {
        // Opens on the current disableTime.
        MaterialDatePicker.Builder.datePicker().setSelection(disableTime).build().apply {
            addOnPositiveButtonClickListener {
                disableTime = it
                // save parses this text with the pattern yyyy/MM/dd, so formatDate must produce
                // that pattern for the date to be sent.
                binding.disableTimeInputField.edtInput.setText(DateUtil.formatDate(it))
            }
            // Clearing focus lets the next tap focus the field again and reopen the picker.
            addOnDismissListener { binding.disableTimeInputField.edtInput.clearFocus() }
        }.show(childFragmentManager, null)
    }

    private fun save() {
        val net = binding.excludeNetAssetSwitch.isChecked
        val sheet = binding.excludeBalanceSheetSwitch.isChecked
        val date = binding.disableTimeInputField.edtInput.text?.toString().orEmpty()
        // An empty date field sends disableAt as null. Otherwise the parsed milliseconds are cut
        // to seconds, so 1700000000000 becomes 1700000000, and a null from parseDate also gives
        // null. Status comes from the two switches: both on gives 2, only the net-asset switch
        // gives 4, only the balance-sheet switch gives 5, and both off gives 1. The account number
        // and balance are always sent as null.
        settingsViewModel.updateAssetSettings(
            assetId = assetId,
            name = binding.nameInputField.edtInput.text?.toString(),
            accountNumber = null,
            assetTypeId = assetTypeId,
            note = binding.noteInputField.edtInput.text?.toString(),
            disableAt = if (date.isEmpty()) null else DateUtil.parseDate(date, "yyyy/MM/dd")?.div(1000),
            balance = null,
            status = if (net) (if (sheet) 2 else 4) else (if (sheet) 5 else 1)
        )
        // Logged as soon as the request is sent, before its result, with the asset type as a
        // string.
        eventTracker.logEvent("assetSetting_done_click", Bundle().apply { putString("assetTypeID", assetTypeId.toString()) })
    }
}
