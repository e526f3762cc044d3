/*
 * Shows a list of accounts with two kinds of rows, account-type headers and account review rows,
 * both driven by an AccountViewModel shared with the parent fragment. onViewCreated first sets up
 * the toolbar and RecyclerView, then observes two LiveData streams. The setting list stream
 * replaces the adapter's contents. Tapping a review row asks the ViewModel for that account's
 * detail. Each asset response that comes back triggers loadSettingList, so the list refreshes
 * through the first stream.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ViewExtensions
import app.model2.GetAccountAssetDetail
import app.vo.AccountReviewVO
import app.vo.AccountTypeItem
import app.vo.ListItem
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAccountSettingListBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSettingReviewBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSettingTypeBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import com.jakewharton.rxbinding4.view.clicks

class AccountSettingListFragment : Hilt_AccountSettingListFragment(R.layout.fragment_account_setting_list) {
    /**
     * Scoped to the parent fragment through requireParentFragment, so this fragment must be hosted
     * inside another fragment or it throws IllegalStateException, and it shares ViewModel state
     * with that parent.
     */
    val viewModel by viewModels<AccountViewModel>({ requireParentFragment() })
    private val binding by FragmentViewBindingProperty(FragmentAccountSettingListBinding::class.java, this)
    /**
     * Created lazily once per fragment instance and reused if the view is recreated. The listener
     * only forwards the tapped account id to loadAccountDetail.
     */
    private val accountListAdapter by lazy { AccountListAdapter(listener = object : AccountListAdapter.AccountClickListener {
        override fun onAccountSelected(accountId: String) {
            viewModel.loadAccountDetail(accountId)
        }
    }) }

    companion object {
        /**
         * JvmField makes TAG a plain static field for Java callers.
         */
        @JvmField
        val TAG: String = AccountSettingListFragment::class.java.name
    }

    private fun setupViews() {
        binding.toolBar.setNavigationOnClickListener { this.onNavigationClick(it) }
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = accountListAdapter
            val listView = this
            // The adapter lives as long as the fragment, not its view, so it is detached from the
            // RecyclerView when the view lifecycle reaches ON_DESTROY.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) listView.adapter = null
            })
        }
    }

    /**
     * The parent must be a BaseFragment, or this cast throws ClassCastException.
     */
    private fun onNavigationClick(view: View) {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again, not duplicated, when it is recreated.
        viewModel.getSettingList().observe(viewLifecycleOwner, Observer(::onAccountListChanged))
        viewModel.getAccountAssetResponse().observe(viewLifecycleOwner, Observer{onPendingUpdate(viewModel, it)})
    }

    private fun onAccountListChanged(list: List<ListItem>) {
        accountListAdapter.updateList(list)
    }

    /**
     * The asset detail payload is ignored. Any response only triggers a reload of the setting
     * list.
     */
    private fun onPendingUpdate(viewModel: AccountViewModel, getAccountAssetDetail: GetAccountAssetDetail) {
        viewModel.loadSettingList()
    }

    override fun getScreenName(): String = "AccountSettingListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing, so list updates always have a RecyclerView to
        // reach.
        setupViews()
        observeViewModel()
    }

    /**
     * The list may hold only AccountTypeItem and AccountReviewVO. Any other type is given a
     * review row and fails the cast in onBindViewHolder.
     */
    private class AccountListAdapter(private var list: List<ListItem> = listOf(),
                             val listener: AccountClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * As a fun interface it can also be implemented with a lambda.
         */
        fun interface AccountClickListener {
            fun onAccountSelected(accountId: String)
        }
        /**
         * Replaces the whole list without diffing. notifyDataSetChanged rebinds every visible row.
         */
        fun updateList(l: List<ListItem>) {
            list = l
            notifyDataSetChanged()
        }
        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * 0 marks a header row and 1 a review row. These values must match the check in
         * onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when(list[position]) {
                is AccountTypeItem -> 0
                else -> 1
            }
        }

        /**
         * The holder type follows getItemViewType, so each cast matches the item at that position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AccountTypeViewHolder) {
                holder.bind(list[position] as AccountTypeItem)
            } else if (holder is ReviewViewHolder) {
                holder.bind(list[position] as AccountReviewVO)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val binding = ItemAccountSettingTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AccountTypeViewHolder(binding)
            } else {
                val binding = ItemAccountSettingReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReviewViewHolder(binding)
            }
        }

        inner class AccountTypeViewHolder(private val binding: ItemAccountSettingTypeBinding): RecyclerView.ViewHolder(binding.root) {
            fun bind(vo: AccountTypeItem): ItemAccountSettingTypeBinding {
                binding.tvAccountType.text = vo.detail.title
                return binding
            }
        }

        inner class ReviewViewHolder(private val binding: ItemAccountSettingReviewBinding): RecyclerView.ViewHolder(binding.root) {
            fun bind(vo: AccountReviewVO): ItemAccountSettingReviewBinding {
                val schema = vo.schema
                //logo
                when (schema.bankCode) {
                    "396" -> {
                        binding.ivLogo.setStrokeStyle(1f).setImageResource(R.drawable.ic_icash)
                    }
                    "398" -> {
                        binding.ivLogo.setStrokeStyle(1f).setImageResource(R.drawable.ic_ipass)
                    }
                    "399" -> {
                        binding.ivLogo.setStrokeStyle(1f).setImageResource(R.drawable.ic_easycard)
                    }
                    else -> {
                        binding.ivLogo.setStrokeStyle(
                            bgColor = ContextCompat.getColor(binding.root.context, MerchantColors.getMerchantBgColorRes(schema.bankCode))
                        )
                            .setText(
                                AppUtil.formatNameWithLineBreak(
                                    schema.bankCode,
                                    schema.bankAka
                                ),
                                ContextCompat.getColor(binding.root.context, MerchantColors.getMerchantTextColorRes(schema.bankCode))
                            )
                            .refresh()
                    }
                }
                // For the four listed codes, the first asset's name is shown when one exists. For
                // example, code "399" with an empty asset list falls back to bankName.
                binding.tvName.text = when (schema.bankCode) {
                    "398", "399", "396", "000" -> if (schema.assetDetailList.isNotEmpty()) {
                        schema.assetDetailList[0].assetName
                    } else {
                        schema.bankName
                    }
                    else -> schema.bankName
                }
                binding.tvIID.text = schema.iid
                // Hidden when iid is empty, so no blank line is left.
                binding.tvIID.isVisible = schema.iid.isNotEmpty()
                //status
                val clStatus = binding.clStatus
                // The status banner shows only outside 200..204 and 300..399. For example, 201 and
                // 300 hide it, while 250 and 404 show it.
                clStatus.isVisible = schema.accountStatusSchema.accountStatusID !in (200..204) && schema.accountStatusSchema.accountStatusID !in (300..399)
                binding.tvMessage.text = schema.accountStatusSchema.clientDisplay
                // mutate gives this view its own drawable, so the tint does not spread to other
                // views sharing the same background state.
                DrawableCompat.setTint(clStatus.background.mutate(), ContextCompat.getColor(clStatus.context, R.color.mb_ffe2e2))
                //ob status
                binding.tvOBStatus.apply {
                    val obStatus = vo.schema.obStatusSchema
                    // Shown only when obStatus is non-null and its code is not "0000". When
                    // hidden, the text and background below are left unchanged.
                    ViewExtensions.setVisibleOrGone(this, obStatus != null && obStatus.statusCode != "0000")
                    if (obStatus != null && obStatus.statusCode != "0000") {
                        text = obStatus.statusMsg
                        background =  ViewExtensions.createColoredShape(binding.root.context, Color.parseColor("#fef0e1"), 6f, 6f,6f,6f)
                        // Index 0 is the left compound drawable. The layout must supply one, or
                        // mutate is called on null. mutate keeps the colour filter off other users
                        // of that drawable.
                        val drawable = compoundDrawables[0].mutate().apply {
                            colorFilter = PorterDuffColorFilter(Color.parseColor("#FAAE57"), PorterDuff.Mode.SRC_ATOP)
                        }
                        // setCompoundDrawables keeps the drawable's current bounds rather than
                        // resetting them.
                        setCompoundDrawables(drawable, null, null, null)
                    }
                }
                // isInvisible keeps the divider's space in the layout, so row heights stay equal.
                binding.divider.isInvisible = !vo.isShowDivider
                // clicks on the row are throttled to one per second
                binding.root.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                    // The numeric accountID is passed on as a string, matching loadAccountDetail's
                    // parameter.
                    listener.onAccountSelected(schema.accountID.toString())
                }
                return binding
            }
        }
    }
}
