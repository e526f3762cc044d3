/*
 * Shows the user's auto-sync accounts as a list and lets each account's auto-sync be switched on
 * or off through a view model shared with the hosting activity. The fragment observes two LiveData
 * streams from that view model: sync state events, which show or hide a progress indicator and
 * report failures, and the item list, which is handed to a ListAdapter. The adapter uses each
 * item's subtype to pick a layout id, and that id doubles as the view type, so each layout gets
 * its own holder. Tapping an account's switch calls back into the view model, which is expected to
 * publish new state through the same observed streams.
 */
package tw.com.obvarel.obvarel.ui.autosync

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.extensions.getItemString
import com.google.android.material.shape.MaterialShapeDrawable
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAutoSyncAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemAutoSyncAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemAutoSyncAccountFooterBinding
import tw.com.obvarel.obvarel.databinding.ItemAutoSyncAccountHeaderBinding
import tw.com.obvarel.obvarel.databinding.ItemAutoSyncNoAccountBinding
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncAccountInfo as Account
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncListItem as AccountType

class AutoSyncAccountFragment : Hilt_AutoSyncAccountFragment(R.layout.fragment_auto_sync_account) {

    private val binding by FragmentViewBindingProperty(FragmentAutoSyncAccountBinding::class.java, this)
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for this view model
     * class receive the same instance and the same LiveData.
     */
    private val viewModel by activityViewModels<AutoSyncSettingViewModel>()

    /**
     * Set in onViewCreated; submitAccounts reads it, so list updates must arrive only after the
     * view has been created.
     */
    private lateinit var adapter: AutoSyncAccountFragment.AccountAdapter

    override fun getScreenName() = "AutoSyncAccountFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.autoSyncAccountState.observe(viewLifecycleOwner) { handleSyncEvent(it) }
        // Registering observers before the adapter is assigned is fine because LiveData only
        // delivers once the view lifecycle reaches STARTED, which is after onViewCreated returns.
        viewModel.accountAutoSyncList.observe(viewLifecycleOwner, this::submitAccounts)

        binding.accountList.apply {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = AutoSyncAccountFragment.AccountAdapter(viewModel).apply {
                // The label is needed because a bare adapter inside binding.accountList.apply
                // would mean the RecyclerView's own adapter, not this fragment's field.
                this@AutoSyncAccountFragment.adapter = this
            }
        }
    }

    /**
     * Saved shows the progress indicator, while Dismissed and Failed hide it; all three pass the
     * same class key, so each hide pairs with the show made here.
     */
    private fun handleSyncEvent(event: SyncEvent) {
        when(event) {
            is SyncEvent.Saved -> {
                showProgress(this::class)
            }
            SyncEvent.Dismissed -> {
                hideProgress(this::class)
            }
            is SyncEvent.Failed -> {
                hideProgress(this::class)
                Toast.makeText(context,
                    ErrorMessages.getErrorMessage(event.throwable),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null list is passed through, and ListAdapter then clears every row.
     */
    private fun submitAccounts(list: List<AccountType>?) {
        adapter.submitList(list)
    }

    class AccountAdapter(
        private val viewModel: AutoSyncSettingViewModel
    ) : ListAdapter<AccountType, AccountViewHolder>(AccountDiffCallback) {

        /**
         * Each cast relies on getItemViewType pairing an item subtype with the holder built for
         * its layout; if the two fall out of step, the cast throws ClassCastException.
         */
        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            when (holder) {
                is AccountViewHolder.HeaderViewHolder -> holder.bind(
                    getItem(position) as AccountType.Header
                )
                is AccountViewHolder.AccountItemViewHolder -> holder.bind(
                    getItem(position) as Account, viewModel
                )
                is AccountViewHolder.NoAccountViewHolder -> holder.bind(
                    getItem(position) as AccountType.NoAccount
                )
                is AccountViewHolder.FooterViewHolder -> holder.bind(
                    getItem(position) as AccountType.Footer
                )
            }
        }

        /**
         * viewType is the layout id returned by getItemViewType, so any id not listed here throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoSyncAccountFragment.AccountViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                R.layout.item_auto_sync_account -> AccountViewHolder.AccountItemViewHolder(
                    ItemAutoSyncAccountBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                R.layout.item_auto_sync_account_footer -> AccountViewHolder.FooterViewHolder(
                    ItemAutoSyncAccountFooterBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                R.layout.item_auto_sync_account_header -> AccountViewHolder.HeaderViewHolder(
                    ItemAutoSyncAccountHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                R.layout.item_auto_sync_no_account -> AccountViewHolder.NoAccountViewHolder(
                    ItemAutoSyncNoAccountBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
                else -> throw Exception("Unknown view type")
            }
        }

        /**
         * Both account subtypes share one layout, so the two kinds reuse each other's holders, and
         * the account bind must reset every part that differs between them.
         */
        override fun getItemViewType(position: Int) = when (getItem(position)) {
            is AccountType.Header -> R.layout.item_auto_sync_account_header
            is AccountType.AutoSyncAccountItem -> R.layout.item_auto_sync_account
            is AccountType.ObAutoSyncAccountItem -> R.layout.item_auto_sync_account
            is AccountType.Footer -> R.layout.item_auto_sync_account_footer
            is AccountType.NoAccount -> R.layout.item_auto_sync_no_account
        }
    }

    sealed class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class HeaderViewHolder(
            private val binding: ItemAutoSyncAccountHeaderBinding
        ) : AccountViewHolder(binding.root) {
            fun bind(header: AccountType.Header) {
                binding.headerTitle.text = if (header.isObAccount) {
                    itemView.context.getString(R.string.auto_sync_ob_account_header)
                } else {
                    itemView.context.getString(R.string.auto_sync_account_header)
                }
            }
        }

        class AccountItemViewHolder(
            private val binding: ItemAutoSyncAccountBinding
        ) : AccountViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(
                account: Account,
                viewModel: AutoSyncSettingViewModel
            ) = with(binding) {
                // Every field is set on each bind, because a recycled holder still shows the last
                // account it was given.
                accountName.text = account.accountName
                accountCode.text = account.iid
                accountEnable.isChecked = account.isEnable

                // A click listener is used instead of a checked-change listener, so setting
                // isChecked above during binding never calls the view model. By the time the
                // listener runs, isChecked already holds the new value after the tap.
                accountEnable.setOnClickListener {
                    viewModel.setAccountAutoSync(account, accountEnable.isChecked)
                }

                // Both branches set both icons' visibility, because a holder may have last shown
                // the other account subtype; INVISIBLE keeps the hidden icon's space, so the name
                // column stays aligned.
                if (account is AccountType.AutoSyncAccountItem) {
                    textIcon.visibility = View.VISIBLE
                    imageIcon.visibility = View.INVISIBLE

                    textIcon.apply {
                        // Gives each bank a rounded badge filled with the colour resource that
                        // MerchantColors returns for its bankCode.
                        background = MaterialShapeDrawable().apply {
                            setCornerSize(100f)
                            fillColor = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    MerchantColors.getMerchantBgColorRes(account.bankCode)
                                )
                            )
                        }

                        // Names of four or more characters break after the first two, so "ABCDEF"
                        // shows as "AB" over "CDEF", while a three-character name such as "ABC"
                        // stays on one line.
                        text = if (account.bankAka.length >= 4) {
                            StringBuilder(account.bankAka).insert(2, "\n").toString()
                        } else {
                            account.bankAka
                        }
                    }
                } else if (account is AccountType.ObAutoSyncAccountItem) {
                    imageIcon.visibility = View.VISIBLE
                    textIcon.visibility = View.INVISIBLE
                }
            }
        }

        class FooterViewHolder(
            private val binding: ItemAutoSyncAccountFooterBinding
        ) : AccountViewHolder(binding.root) {
            /**
             * Read once from the freshly inflated layout, before any bind changes it, so a holder
             * last used for an OB footer can get its original margin back.
             */
            private val defaultBottomMargin =
                (binding.footerTitle.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

            fun bind(footer: AccountType.Footer) {
                binding.footerTitle.apply {
                    text = if (footer.isObAccount) {
                        getItemString(R.string.auto_sync_ob_account_footer)
                    } else {
                        getItemString(R.string.auto_sync_account_footer)
                    }

                    // The layout params are changed in place: OB footers take the dimension
                    // resource as bottom margin, and other footers get back the margin captured at
                    // construction.
                    if (footer.isObAccount) {
                        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(
                            layoutParams.leftMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin,
                            this.resources.getDimensionPixelSize(
                                R.dimen.auto_sync_account_footer_margin_bottom
                            )
                        )
                    } else {
                        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.bottomMargin = defaultBottomMargin
                    }
                }
            }
        }

        class NoAccountViewHolder(
            private val binding: ItemAutoSyncNoAccountBinding
        ) : AccountViewHolder(binding.root) {
            fun bind(noAccount: AccountType.NoAccount) {
                // The empty-state message changes with isObAccount, so the standard and OB lists
                // each show their own text.
                binding.noAccountTitle.text = if (noAccount.isObAccount) {
                    getItemString(R.string.auto_sync_no_ob_account)
                } else {
                    getItemString(R.string.auto_sync_no_account)
                }
            }
        }
    }

    object AccountDiffCallback : DiffUtil.ItemCallback<AccountType>() {
        // Account rows are never reported as the same item, so they are always rebound
        override fun areItemsTheSame(
            oldItem: AccountType,
            newItem: AccountType
        ) = if (oldItem is Account && newItem is Account) {
            false
        } else {
            // Header, footer and empty-state rows count as the same item only when equals holds
            // for the pair.
            oldItem == newItem
        }


        /**
         * Account rows compare by accountId alone, so two rows with the same id count as equal
         * contents even if their name or enable flag differs.
         */
        override fun areContentsTheSame(
            oldItem: AccountType,
            newItem: AccountType
        ) = if (oldItem is Account && newItem is Account) {
            oldItem.accountId == newItem.accountId
        } else {
            oldItem == newItem
        }
    }

}
