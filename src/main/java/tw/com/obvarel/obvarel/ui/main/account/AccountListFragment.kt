/*
 * Lists one linked account's assets followed by two action rows, and sends taps out of the list:
 * asset taps go to AccountAssetClickListener, the login row opens the bank page in the activity's
 * container, and the delete row opens a password dialog. The list first shows the assets from the
 * fragment arguments, then each detail the view model loads when refresh is called. AssetPicker
 * keeps only its current asset list and the three callbacks it was built with.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.UserSession
import app.model2.AccountSchema
import app.model2.AssetSchema
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBankSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSettingDeleteBinding
import tw.com.obvarel.obvarel.databinding.ItemBankSettingBinding
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The settings of one linked account (the wallet's bank logo, or a row of the account settings
 * list): its assets, each opening the settings page of its type, updating the account's login, and
 * deleting the account once the password is confirmed.
 */
@AndroidEntryPoint
class AccountListFragment : Hilt_AccountListFragment(R.layout.fragment_bank_setting) {

    val viewModel by viewModels<AccountSettingViewModel>()
    val account: AccountSchema by AccountArgumentDelegate("EXTRA_ACCOUNT_SCHEMA")
    private val binding by FragmentViewBindingProperty(FragmentBankSettingBinding::class.java, this)
    /**
     * Lazy, so one adapter is created on first use and kept for the fragment's life; a recreated
     * view reattaches the same adapter with its last list.
     */
    private val picker by lazy { AssetPicker(AccountAssetClickListener(this), ::updateLogin, ::confirmDelete) }

    companion object {
        @JvmField
        val TAG: String = AccountListFragment::class.java.name
    }

    override fun getScreenName(): String = "AccountListFragment"

    /** Reloads the account when this page is on top again, e.g. back from an asset's settings. */
    fun refresh() {
        viewModel.getAccountDetail(account.accountID.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.title = account.bankName
        binding.toolBar.setNavigationIcon(R.drawable.ic_back)
        binding.toolBar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = picker
        // The argument's assets show at once. On a recreated view, the observer below then gets
        // the latest loaded detail (LiveData sends it to a new observer), which replaces this
        // possibly older list.
        picker.submit(account.assetDetailList)
        viewModel.accountDetail.observe(viewLifecycleOwner) { picker.submit(it.assetDetailList) }
        // The wallet reloads through the UPDATE the delete posts; this page closes.
        viewModel.deleteEBankState.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
    }

    private fun updateLogin() {
        FragmentNavigator.showAccountBankFragment(parentFragmentManager, container(), account.accountID, account.bankCode)
    }

    private fun confirmDelete() {
        // The dialog is given the session phone if set, otherwise the mail.
        PasswordDialog.newInstance(UserSession.phone ?: UserSession.mail ?: "", listener = AccountDeleteConfirmListener(this))
            .show(childFragmentManager, PasswordDialog::class.java.name)
    }

    /**
     * Opens the login page in whichever container the hosting activity has: R.id.container under
     * SupportActivity, otherwise R.id.tabContainer.
     */
    private fun container() = if (requireActivity() is SupportActivity) R.id.container else R.id.tabContainer

    /**
     * The account's assets, then the two account actions: update the login and delete.
     */
    class AssetPicker(
        private val listener: AssetSelectListener,
        private val onUpdateLogin: () -> Unit,
        private val onDelete: () -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface AssetSelectListener {
            fun onAssetClick(asset: AssetSchema)
        }

        /**
         * Replaced as a whole by each submit; nothing here edits it in place.
         */
        private var assets: List<AssetSchema> = emptyList()

        fun submit(list: List<AssetSchema>) {
            assets = list
            // Redraws every row, because there is no per-item diff of the old and new lists.
            notifyDataSetChanged()
        }

        /**
         * The two extra rows are the actions. For example, 3 assets give 5 items: positions 0–2
         * are assets, 3 updates the login and 4 deletes.
         */
        override fun getItemCount() = assets.size + 2

        /**
         * Both action rows share type 1 and one layout; onBindViewHolder tells them apart by
         * position.
         */
        override fun getItemViewType(position: Int) = if (position < assets.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) Row(ItemBankSettingBinding.inflate(inflater, parent, false))
            else Action(ItemAccountSettingDeleteBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is Row -> holder.bind(assets[position])
                is Action -> holder.bind(position == assets.size)
            }
        }

        inner class Row(private val binding: ItemBankSettingBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(asset: AssetSchema) = binding.apply {
                val context = root.context
                // The logo's background and text colours both come from the asset's bankCode.
                ivLogo.setStrokeStyle(bgColor = ContextCompat.getColor(context, MerchantColors.getMerchantBgColorRes(asset.bankCode)))
                    .setText(AppUtil.formatNameWithLineBreak(asset.bankCode, asset.bankNameAka),
                        ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode)))
                    .refresh()
                tvName.text = asset.assetName
                // Shows an empty text when the asset has no bank account number.
                tvIID.text = asset.bankAccount.orEmpty()
                tvSync.text = AppUtil.formatTimeAgo(asset.updatedAt)
                root.setOnClickListener { listener.onAssetClick(asset) }
            }
        }

        inner class Action(private val binding: ItemAccountSettingDeleteBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(isUpdateLogin: Boolean) = binding.tvDelete.apply {
                text = if (isUpdateLogin) "更新登入資訊" else "刪除此帳戶所有資料"
                // The same Boolean picks both the label and the callback, so the two always match.
                setOnClickListener { if (isUpdateLogin) onUpdateLogin() else onDelete() }
            }
        }
    }
}
