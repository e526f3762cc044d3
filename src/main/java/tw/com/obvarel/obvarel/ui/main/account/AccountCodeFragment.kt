/*
 * Loads one account's detail and its invoice carriers through AccountSettingViewModel, keyed by
 * the account id argument, and lists the carriers in a RecyclerView. The toolbar first shows the
 * carrier code, then the bank name once the detail arrives and sets account. The options menu
 * opens OptionsDialog only after that. The delete path goes through PasswordDialog with
 * OptionsDeleteConfirmListener, and any deleteEBankState emission pops this fragment off the back
 * stack.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.UserSession
import app.model2.AccountSchema
import app.model2.InvoiceCarrier
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBankSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSettingReviewNoLogoBinding
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The settings of an e-invoice account, named by its carrier code: the carriers it collects, and
 * an options menu to report a problem, update the login or delete the account after the password
 * is confirmed.
 */
@AndroidEntryPoint
class AccountCodeFragment : Hilt_AccountCodeFragment(R.layout.fragment_bank_setting) {

    val viewModel by viewModels<AccountSettingViewModel>()
    /**
     * Kept as a string for getAccountDetail. getInvoiceCarriers needs it as an Int, so it must
     * hold a decimal integer or toInt throws.
     */
    private val accountId by OptionsStringArgumentDelegate("EXTRA_ACCOUNT_ID")
    /**
     * Used only as the first toolbar title and passed on by updateLoginInfo.
     */
    private val accountCode by OptionsSecondaryArgumentDelegate("EXTRA_ACCOUNT_CODE")
    private val binding by FragmentViewBindingProperty(FragmentBankSettingBinding::class.java, this)
    private val carriers = CarrierAdapter()
    /**
     * Set by the accountDetail observer. updateLoginInfo reads it directly, so that method must
     * run only after the detail has loaded.
     */
    lateinit var account: AccountSchema

    companion object {
        @JvmField
        val TAG: String = AccountCodeFragment::class.java.name
    }

    override fun getScreenName(): String = "AccountCodeFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.apply {
            title = accountCode
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            inflateMenu(R.menu.setting)
            setOnMenuItemClickListener {
                // Clicks before the detail loads do nothing, and returning true marks the click as
                // handled either way.
                if (::account.isInitialized) OptionsDialog(requireContext(), OptionsActionListener(this@AccountCodeFragment)).show()
                true
            }
        }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = carriers
        viewModel.accountDetail.observe(viewLifecycleOwner) {
            account = it
            // Replaces the carrier code title set above.
            binding.toolBar.title = it.bankName
        }
        viewModel.invoiceCarriersResponse.observe(viewLifecycleOwner) { carriers.submit(it) }
        viewModel.deleteEBankState.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        // Both requests start together, so the title and the list fill in whichever order the
        // responses arrive.
        viewModel.getAccountDetail(accountId)
        viewModel.getInvoiceCarriers(accountId.toInt())
    }

    fun updateLoginInfo() {
        // Inside SupportActivity the next screen goes into R.id.container, elsewhere into
        // R.id.tabContainer, with the loaded account id and the carrier code.
        FragmentNavigator.showAccountBankFragment(parentFragmentManager,
            if (requireActivity() is SupportActivity) R.id.container else R.id.tabContainer, account.accountID, accountCode)
    }

    /** The remaining option deletes the account, after the password is confirmed. */
    fun handleOtherAction() {
        // The dialog gets the session phone, or the mail when no phone is set.
        PasswordDialog.newInstance(UserSession.phone ?: UserSession.mail ?: "", listener = OptionsDeleteConfirmListener(this))
            .show(childFragmentManager, PasswordDialog::class.java.name)
    }

    /**
     * Cancelling the options changes nothing.
     */
    fun cancelAction() = Unit

    /** The options menu: report, update login info, delete; the action names go to the listener. */
    class OptionsDialog(private val context: Context, private val listener: OptionActionListener) {
        interface OptionActionListener {
            fun onAction(action: String)
            fun onCancel()
        }

        /**
         * Pairs of action key and shown label. The tapped index picks the key, so the second row
         * gives which = 1 and sends update_login_info.
         */
        private val actions = listOf("report" to "回報問題", "update_login_info" to "更新登入資訊", "delete" to "刪除此帳戶所有資料")

        /**
         * A back press or an outside tap cancels the dialog, which calls onCancel instead of
         * onAction.
         */
        fun show(): AlertDialog = AlertDialog.Builder(context)
            .setItems(actions.map { it.second }.toTypedArray()) { _, which -> listener.onAction(actions[which].first) }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }

    private class CarrierAdapter : RecyclerView.Adapter<CarrierAdapter.Row>() {
        private var list: List<InvoiceCarrier> = emptyList()

        fun submit(carriers: List<InvoiceCarrier>) {
            list = carriers
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged()
        }

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(ItemAccountSettingReviewNoLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Every row but the last gets a divider. With three carriers, rows 0 and 1 show it and row
         * 2 hides it.
         */
        override fun onBindViewHolder(holder: Row, position: Int) = holder.bind(list[position], position < list.size - 1)

        class Row(private val binding: ItemAccountSettingReviewNoLogoBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(carrier: InvoiceCarrier, divider: Boolean) {
                // Falls back to the carrier type when the carrier has no name.
                binding.tvName.text = carrier.name ?: carrier.carrierType
                binding.tvIID.text = carrier.carrierNo
                // INVISIBLE keeps the divider's space in the layout.
                binding.divider.visibility = if (divider) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
