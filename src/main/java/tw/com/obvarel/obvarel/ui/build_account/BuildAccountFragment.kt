/*
 * Shows a list of merchant types for adding an account, with a toolbar search over merchants, and
 * sends each tap to another screen through FragmentNavigator. Both lists get their data from
 * LiveData on a BuildAccountViewModel that the fragment shares with its host activity. The
 * fragment turns user actions into view-model calls and navigation. Expanding the search action
 * view shows the search list on top of the type list. Each query change calls searchMerchants, and
 * collapsing the search resets it. The voting row asks the view model for an auth token, and the
 * token comes back through authToken as a URL that the host activity opens.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.ApiAddress
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import app.extensions.dimensionToPixels
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.databinding.FragmentBuildAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemMerchantListBinding
import tw.com.obvarel.obvarel.databinding.ItemMerchantTypeListBinding
import tw.com.obvarel.obvarel.databinding.ItemMerchantVotingBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.SecurityDialog
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class BuildAccountFragment : Hilt_BuildAccountFragment(R.layout.fragment_build_account) {

    companion object {
        /**
         * Fully qualified class name, usable as a fragment tag.
         */
        val TAG: String = BuildAccountFragment::class.java.name

        fun newInstance() = BuildAccountFragment()
    }

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    /**
     * Scoped to the activity, so the merchant chosen by selectMerchant and the loaded lists stay
     * available to the screens this fragment navigates to within the same activity.
     */
    private val viewModel by activityViewModels<BuildAccountViewModel>()

    private val binding by FragmentViewBindingProperty(FragmentBuildAccountBinding::class.java, this)

    private val listAdapter by lazy {
        // Type rows call typeSelected with the tapped item's id and name. Ids 1–7 open the
        // selected-type screen, 8 opens the step screen with no arguments, and 9 opens the
        // cash-account screen with the id. Any other id is logged but nothing happens.
        MerchantTypeAdapter(
            votingClicked = {
                eventTracker.logEvent("addAcc_voteAcc_click")
            },
            typeSelected = { id, name ->
                val params = Bundle()
                params.putString("merchantTypeId", id.toString())
                eventTracker.logEvent("addAcc_click", params)

                when (id) {
                    1 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    2 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    3 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    4 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    5 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    6 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    7 -> FragmentNavigator.showBuildAccountSelectedFragment(parentFragmentManager, id, name)

                    8 -> FragmentNavigator.showBuildAccountStepFragment(parentFragmentManager)

                    9 -> FragmentNavigator.showBuildCashAccountFragment(parentFragmentManager, id)

                }
            },
            securityClicked = {
                SecurityDialog().show(parentFragmentManager, SecurityDialog.TAG)
                eventTracker.logEvent("addAcc_securityInfo_click")
            },
            viewModel = viewModel
        )
    }

    private val searchAdapter: MerchantAdapter by lazy {
        // Tapping a search result first clears the SearchView focus, then stores the merchant in
        // the shared view model before navigating, so the auth step screen can read the selection.
        MerchantAdapter {
            (binding.toolbar.menu.findItem(R.id.search).actionView as SearchView).clearFocus()
            viewModel.selectMerchant(it)
            FragmentNavigator.showAuthStepFragment(parentFragmentManager)
        }
    }

    private fun setupToolbar() {
        // The search item's icon is replaced here in code with R.drawable.ic_search.
        val menuItem = binding.toolbar.menu.findItem(R.id.search).apply {
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
        }
        menuItem.actionView?.let { searchView ->
            (searchView as? SearchView)?.let { sv ->
                sv.maxWidth = Integer.MAX_VALUE
                sv.queryHint = "搜尋代碼或名稱"
            }
        }
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = listAdapter
        }
        binding.searchMerchantRV.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = searchAdapter
        }
    }

    private fun observeViewModel() {
        // The type list arrives as a result wrapper. Success replaces the adapter contents and
        // errors show a toast with the message.
        viewModel.merchantItemList.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onSuccess = { types -> listAdapter.submitList(types) },
                onError = { t, errMsg -> showAppToast(errMsg) }
            )
        }

        viewModel.searchMerchantList.observe(viewLifecycleOwner) { result ->
            searchAdapter.submitList(result)
        }

        // Progress is shown and hidden using the view model's class as its key, so loading calls
        // for the same owner pair up.
        viewModel.authToken.observe(viewLifecycleOwner, EventObserver { result ->
            result.dispatch(
                onLoading = { isLoading, msg -> if (isLoading) showProgress(viewModel::class) else hideProgress(viewModel::class) },
                onSuccess = { token ->
                    if (activity is BaseActivity) {
                        // The token is appended as a query parameter to the token page address. If
                        // the host is not a BaseActivity, the token is dropped without opening
                        // anything.
                        val url = "${ApiAddress.tokenPageUrl()}?token=${token}"
                        (activity as BaseActivity).openUrl(url)
                    }
                },
                onError = { t, errMsg -> showAppToast(errMsg) }
            )
        })
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        binding.toolbar.menu.findItem(R.id.search).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Collapsing clears the search through an empty keyword and hides the result list.
            // Returning true lets the collapse go ahead.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.searchMerchants(keyword = "")
                binding.searchMerchantRV.setVisibleOrGone(isVisible = false)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                eventTracker.logEvent("addAcc_search_click")
                // Expanding starts from an empty keyword, so the result list does not show stale
                // results from an earlier search.
                viewModel.searchMerchants(keyword = "")
                binding.searchMerchantRV.setVisibleOrGone(isVisible = true)
                return true
            }
        })

        (binding.toolbar.menu.findItem(R.id.search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change re-queries the view model with the current text, and a null
                // text is ignored.
                newText?.let {
                    viewModel.searchMerchants(keyword = it)
                }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to the SearchView, since results already
                // follow each keystroke.
                return false
            }
        })

        // Tied to the view lifecycle, so the callback goes away with the view. Back first
        // collapses an open search, which runs onMenuItemActionCollapse above. Only when the
        // search is already closed does Back finish the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            binding.toolbar.menu.findItem(R.id.search).let { searchItem ->
                if (searchItem.isActionViewExpanded) {
                    searchItem.collapseActionView()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun getScreenName(): String
        = "BuildAccountFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapters are attached. LiveData only delivers once
        // the view lifecycle is started, and by then setupToolbar has assigned both adapters.
        eventTracker.logEvent("addAcc_pageview")
        observeViewModel()
        setupToolbar()
        setupListeners()
    }

    /**
     * Renders merchant types, a voting row for each Separator item, and one extra security footer
     * as the final row. Row clicks go out through the three callbacks, and the voting row also
     * calls loadAuthToken on the view model.
     */
    private class MerchantTypeAdapter(
        private val votingClicked: () -> Unit,
        private val typeSelected: (Int, String) -> Unit,
        private val securityClicked: () -> Unit,
        private val viewModel: BuildAccountViewModel
    ) : ListAdapter<MerchantItemVO, RecyclerView.ViewHolder>(MerchantTypeDiffCallback) {
        companion object {
            private const val CONTENT = 0
            private const val FOOTER = 1
            private const val VOTE = 2
        }

        // A non-empty list gets one extra row for the security footer
        override fun getItemCount(): Int {
            // For example, 5 items give 6 rows, with the footer at position 5. An empty list gives
            // 0 rows, so no footer is shown while nothing has loaded.
            return if (currentList.isNotEmpty()) {
                currentList.size + 1
            } else {
                currentList.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                // The footer position is checked first, because the footer has no backing item and
                // getItem there would be out of range.
                itemCount - 1 -> FOOTER
                else -> {
                    when (getItem(position)) {
                        is MerchantItemVO.Separator -> VOTE
                        else -> CONTENT
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only content rows need per-position binding. The footer and voting rows are set up
            // once in onCreateViewHolder, so getItem is never called for the footer position.
            if (holder is MerchantTypeViewHolder) holder.bind(getItem(position) as MerchantItemVO.MerchantType)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                CONTENT -> MerchantTypeViewHolder(
                    ItemMerchantTypeListBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )

                // The voting row does not depend on its item, so its click listener is wired once
                // when the holder is created.
                VOTE -> VotingViewHolder(
                    ItemMerchantVotingBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                ).apply { bind() }

                else -> {
                    // The footer is built in code rather than inflated. It has 16dp side margins,
                    // a 20dp top margin and no bottom margin, with centred 16sp text that opens
                    // the security dialog when tapped.
                    TypeFooterViewHolder(TextView(parent.context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(
                                context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 16f),
                                context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 20f),
                                context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 16f),
                                0
                            )
                        }
                        gravity = Gravity.CENTER
                        text = "了解 Ledgerly 的資安防護技術"
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        setTextColor(ContextCompat.getColor(context, R.color.mb_blue))
                        setOnClickListener {
                            securityClicked()
                        }
                    })
                }
            }
        }

        class TypeFooterViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

        inner class VotingViewHolder(private val binding: ItemMerchantVotingBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                binding.apply {
                    root.setOnClickListener {
                        viewModel.loadAuthToken()
                        votingClicked()
                    }
                }
            }
        }

        inner class MerchantTypeViewHolder(private val binding: ItemMerchantTypeListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The subtitle is hidden when the description is null or empty, so rows without a
             * description collapse to the name alone.
             */
            fun bind(item: MerchantItemVO.MerchantType) {
                binding.apply {
                    GlideWith.withView(root).load(item.iconUrl)
                        .into(itemMerchantTypeIcon)
                    itemMerchantTypeName.text = item.name
                    itemMerchantTypeSubTitle.setVisibleOrGone(isVisible = !item.description.isNullOrEmpty())
                    itemMerchantTypeSubTitle.text = item.description

                    root.setOnClickListener {
                        typeSelected(item.id, item.name)
                    }
                }
            }
        }

        /**
         * Merchant types keep their identity by id across list updates, so a renamed type animates
         * as a change rather than a remove and insert. Other items count as the same only when
         * they are fully equal.
         */
        object MerchantTypeDiffCallback : DiffUtil.ItemCallback<MerchantItemVO>() {
            override fun areContentsTheSame(
                oldItem: MerchantItemVO,
                newItem: MerchantItemVO
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: MerchantItemVO, newItem: MerchantItemVO): Boolean {
                return if (oldItem is MerchantItemVO.MerchantType && newItem is MerchantItemVO.MerchantType) {
                    oldItem.id == newItem.id
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    /**
     * Shows search results as section titles followed by merchants. Only merchant rows are
     * clickable, and they pass the tapped MerchantVO to merchantSelected.
     */
    private class MerchantAdapter(
        private val merchantSelected: (MerchantItemVO.MerchantVO) -> Unit
    ) : ListAdapter<MerchantItemVO, RecyclerView.ViewHolder>(MerchantDiffCallback) {
        companion object {
            private const val TITLE = 0
            private const val CONTENT = 1
        }

        override fun getItemViewType(position: Int): Int {
            // MerchantTypeTitle items become TITLE rows. Every other item is treated as a merchant
            // and cast to MerchantVO when bound.
            return when (getItem(position)) {
                is MerchantItemVO.MerchantTypeTitle -> TITLE
                else -> CONTENT
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MerchantViewHolder) {
                holder.bind(getItem(position) as MerchantItemVO.MerchantVO)
            } else {
                (holder.itemView as TextView).text = (getItem(position) as MerchantItemVO.MerchantTypeTitle).title
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Title views are created in code with margins of 12dp left, 16dp top and right,
                // and 4dp bottom, using 14sp text.
                TITLE -> TitleViewHolder(TextView(parent.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(
                            context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 12f),
                            context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 16f),
                            context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 16f),
                            context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 4f)
                        )
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(ContextCompat.getColor(context, R.color.mb_blue))
                })
                else -> MerchantViewHolder(ItemMerchantListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        class TitleViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

        inner class MerchantViewHolder(private val binding: ItemMerchantListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: MerchantItemVO.MerchantVO) {
                binding.apply {
                    GlideWith.withView(root).load(item.iconUrl)
                        .into(itemMerchantIcon)
                    // The merchant code row is shown only when the item says so through
                    // isCodeVisible. The text is set even when the row is hidden.
                    itemMerchantCode.setVisibleOrGone(isVisible = item.isCodeVisible)
                    itemMerchantCode.text = item.code
                    itemMerchantName.text = item.name
                    itemMerchantEngName.text = item.engName

                    root.setOnClickListener {
                        merchantSelected(item)
                    }
                }
            }
        }

        /**
         * Merchants keep their identity by name and titles by their text. An item never matches an
         * item of another kind, so a row that changes kind is removed and reinserted.
         */
        object MerchantDiffCallback : DiffUtil.ItemCallback<MerchantItemVO>() {
            override fun areContentsTheSame(
                oldItem: MerchantItemVO,
                newItem: MerchantItemVO
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: MerchantItemVO, newItem: MerchantItemVO): Boolean {
                return if (oldItem is MerchantItemVO.MerchantVO && newItem is MerchantItemVO.MerchantVO) {
                    oldItem.name == newItem.name
                } else if (oldItem is MerchantItemVO.MerchantTypeTitle && newItem is MerchantItemVO.MerchantTypeTitle) {
                    oldItem.title == newItem.title
                } else {
                    false
                }
            }
        }
    }
}
