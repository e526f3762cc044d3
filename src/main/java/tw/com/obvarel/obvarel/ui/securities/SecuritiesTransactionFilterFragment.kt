/*
 * Shows a date-range and holdings filter for one trade type, over a view model it shares with its
 * parent fragment. The fragment reads the stored range for its trade type, lets the user change
 * begin and end dates with Material date pickers, and toggles holdings in a list that can be
 * narrowed by a search query. Apply passes the working dates and the selected keys to the view
 * model's transaction load. Every exit path pops the fragment and turns the parent's main-activity
 * visibility back on, which the fragment turns off when its view is created.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setCheckBoxColor
import app.extensions.setVisibleOrGone
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSecuritiesTransactionFilterBinding
import tw.com.obvarel.obvarel.databinding.ItemSecuritiesTransactionFilterListBinding
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SecuritiesTransactionFilterFragment : Hilt_SecuritiesTransactionFilterFragment(R.layout.fragment_securities_transaction_filter) {

    companion object {
        val TAG: String = SecuritiesTransactionFilterFragment::class.java.name

        private const val EXTRA_TRADE_TYPE = "extra_trade_type"

        /**
         * The trade type is stored in the arguments; onViewCreated reads it back with -1 as the
         * default when it is missing.
         */
        fun newInstance(tradeType: Int): SecuritiesTransactionFilterFragment {
            return SecuritiesTransactionFilterFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TRADE_TYPE, tradeType)
                }
            }
        }
    }

    /**
     * Hilt injects this in onAttach, so it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var eventTracker: AnalyticsLogger
    private val binding by FragmentViewBindingProperty(FragmentSecuritiesTransactionFilterBinding::class.java, this)
    /**
     * The owner is the parent fragment, so this fragment and its parent share one view model
     * instance and its LiveData.
     */
    private val viewModel by viewModels<SecuritiesAssetDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Lazy so the adapter is built on first use in onViewCreated, after eventTracker has been
     * injected.
     */
    private val listAdapter by lazy { FilterListAdapter(viewModel, eventTracker) }

    /**
     * The working begin and end times in epoch milliseconds. They are 0 until the stored range
     * arrives, and they reset to 0 when no range is stored for this trade type.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0

    override fun getScreenName(): String {
        return "SecuritiesTransactionFilterFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setMainActivityVisibility
        (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(false)

        // -1 means no specific trade type: Apply then passes null, and the page-view event leaves
        // out tradeTypeID.
        val tradeType = requireArguments().getInt(EXTRA_TRADE_TYPE, -1)
        // Falls back to an empty bank code when no asset is loaded.
        val merchantColor = ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantBgColorRes(viewModel.getAsset()?.bankCode ?: "")
        )

        binding.securitiesTrxFilterToolbar.apply {
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()

                // setMainActivityVisibility
                (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(true)
            }
            // mutate() is called before tinting so the tint does not spread to other users of the
            // same drawable.
            navigationIcon?.mutate()?.let { drawable ->
                DrawableCompat.setTint(drawable, merchantColor)
            }
            // The search action view's collapse arrow reuses the tinted navigation icon.
            collapseIcon = navigationIcon

            // The first menu item is taken as the search item, and its action view must be a
            // SearchView for the cast below.
            MenuItemCompat.setIconTintList(menu.getItem(0), ColorStateList.valueOf(merchantColor))

            // Expanding search swaps the holdings list for the search-result list and hides Apply;
            // collapsing swaps them back.
            menu.getItem(0).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    binding.securitiesTrxFilterListSearchRV.setVisibleOrGone(true)
                    binding.securitiesTrxFilterApplyBtn.setVisibleOrGone(false)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.securitiesTrxFilterListSearchRV.setVisibleOrGone(false)
                    binding.securitiesTrxFilterApplyBtn.setVisibleOrGone(true)
                    return true
                }
            })
            val searchView: SearchView = menu.getItem(0).actionView as SearchView
            searchView.queryHint = "搜尋名稱或代碼"
            val searchAutoComplete: AutoCompleteTextView =
                searchView.findViewById(R.id.search_src_text)
            searchAutoComplete.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mb_e6000000
                )
            )
            searchAutoComplete.setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mb_99252829
                )
            )
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Filtering runs only on submit. A null query does nothing, and returning true
                // marks the submit as handled.
                override fun onQueryTextSubmit(p0: String?): Boolean {
                    p0?.let {
                        // call filter function
                        viewModel.filterHoldingsByText(it)
                    }
                    return true
                }

                // Returning false leaves text changes to the SearchView's default handling, so
                // typing alone does not filter.
                override fun onQueryTextChange(p0: String?): Boolean {
                    return false
                }
            })
        }
        binding.securitiesTrxFilterBeginBtn.apply {
            setOnClickListener {
                // The begin picker only allows dates up to the current end time.
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointBackward.before(endTime))
                    .build()
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(constraintsBuilder)
                    .setSelection(beginTime)
                    .setTheme(R.style.ThemeMaterialCalendar)
                    .build()
                // A confirmed date updates the working begin time only. Nothing reaches the view
                // model until Apply.
                datePicker.addOnPositiveButtonClickListener { selection ->
                    beginTime = selection
                    updateDateButtons()
                    updateApplyButton(tradeType)
                }
                datePicker.show(childFragmentManager, null)
                eventTracker.logEvent("txRangeSelect_startTime_click")
            }
        }
        binding.securitiesTrxFilterEndBtn.apply {
            setOnClickListener {
                // Calendar Range
                val minDate = DateValidatorPointForward.from(beginTime)
                val today = DateValidatorPointBackward.now()
                val dateValidators = CompositeDateValidator.allOf(listOf(minDate, today))
                // MaterialPicker
                val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(dateValidators)
                    .build()
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(constraintsBuilder)
                    .setSelection(endTime)
                    .setTheme(R.style.ThemeMaterialCalendar)
                    .build()
                datePicker.addOnPositiveButtonClickListener { selection ->
                    endTime = selection
                    updateDateButtons()
                    updateApplyButton(tradeType)
                }
                datePicker.show(childFragmentManager, null)
                eventTracker.logEvent("txRangeSelect_endTime_click")
            }
        }
        binding.securitiesTrxFilterListTitle.apply {
            // For assetTypeId 15 a fixed prefix is used; otherwise the view model supplies the
            // prefix for the trade type. The same suffix follows in both cases.
            text = "${
                if (viewModel.getAsset() != null && viewModel.getAsset()!!.assetTypeId == 15) {
                    "基金"
                } else viewModel.getTradeTypeTitle(tradeType)
            }商品"
        }
        binding.securitiesTrxFilterListRV.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }
        // Both lists are attached to the same adapter, so the search results and the full list
        // show the same submitted items.
        binding.securitiesTrxFilterListSearchRV.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }
        binding.securitiesTrxFilterApplyBtn.apply {
            // Enabled shows the full merchant color. Disabled uses alpha 89 of 255, about 35%
            // opacity, on the same color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            )
            val colors = intArrayOf(
                merchantColor,
                ColorUtils.setAlphaComponent(merchantColor, 89)
            )
            backgroundTintList = ColorStateList(states, colors)

            setOnClickListener {
                // getAsset() must be non-null here. peekContent reads the selected keys without
                // consuming the event.
                viewModel.loadTransactions(
                    viewModel.getAsset()!!.assetId,
                    if (tradeType == -1) null else tradeType,
                    beginTime,
                    endTime,
                    viewModel.filterKeys.value?.peekContent()
                )
                parentFragmentManager.popBackStack()

                // setMainActivityVisibility
                (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(true)
            }
        }
        binding.securitiesTrxFilterResetBtn.apply {
            setTextColor(merchantColor)
            setOnClickListener {
                // Only the view model state is reset. The observers below then refresh the dates,
                // the list and the buttons.
                viewModel.resetFilter()

                eventTracker.logEvent("txRangeSelect_reset_click")
            }
        }

        // Whenever the stored filter map changes, the working dates are overwritten with the range
        // stored under this trade type. This discards unapplied picker choices.
        viewModel.transactionFilter.observe(viewLifecycleOwner, Observer { transactionFilter ->
            val dateRange = transactionFilter[tradeType]
            beginTime = dateRange?.first ?: 0
            endTime = dateRange?.second ?: 0
            updateDateButtons()
        })

        viewModel.filterItemVOList.observe(viewLifecycleOwner, Observer { itemList ->
            binding.securitiesTrxFilterEmptyMsg.setVisibleOrGone(itemList.isNullOrEmpty())
            listAdapter.submitList(itemList)
        })
        // EventObserver consumes each key-set event once. The reset button is visible only while
        // at least one key is selected.
        viewModel.filterKeys.observe(viewLifecycleOwner, EventObserver { symbolIdList ->
            binding.securitiesTrxFilterResetBtn.setVisibleOrGone(symbolIdList.isNotEmpty())
            updateApplyButton(tradeType)
        })

        viewModel.applyDefaultFilter(tradeType)
        // Tied to the view lifecycle, so the callback is removed with the view. Back first
        // collapses an expanded search; only when search is closed does it leave the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            binding.securitiesTrxFilterToolbar.menu.findItem(R.id.search).apply {
                if (isActionViewExpanded) {
                    collapseActionView()
                } else {
                    parentFragmentManager.popBackStack()
                    // setMainActivityVisibility
                    (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(true)
                }
            }
        }
        // Both branches log the same event. assetTypeId is added only when an asset exists, and
        // tradeTypeID only for a real trade type.
        if (tradeType != -1) {
            val bundle = Bundle()
            viewModel.getAsset()?.let {
                bundle.putString("assetTypeId", it.assetTypeId.toString())
            }
            bundle.putString("tradeTypeID", tradeType.toString())
            eventTracker.logEvent("txRangeSelect_pageview", bundle)
        } else {
            val bundle = Bundle()
            viewModel.getAsset()?.let {
                bundle.putString("assetTypeId", it.assetTypeId.toString())
            }
            eventTracker.logEvent("txRangeSelect_pageview", bundle)
        }
    }

    /**
     * Apply is enabled only when the working state differs from the stored filter for this trade
     * type. For example, with stored dates unchanged and stored keys [1, 2], current keys {2, 1}
     * compare equal as sets, so the button is disabled. When no entry is stored for the trade
     * type, the enabled state is left as it was.
     */
    private fun updateApplyButton(tradeType: Int) {
        viewModel.transactionFilter.value?.get(tradeType)?.let { dateRange ->
            val symbolIdList = viewModel.filterKeys.value?.peekContent() ?: emptySet<Int>()
            binding.securitiesTrxFilterApplyBtn.isEnabled =
                beginTime != dateRange.first ||
                        endTime != dateRange.second ||
                        symbolIdList.toSet() != dateRange.third.toSet()
        }
    }

    /**
     * Called after every change to the working times so both buttons show them in the device
     * locale. A time of 0 shows as the epoch date.
     */
    private fun updateDateButtons() {
        val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        binding.securitiesTrxFilterBeginBtn.text = formatter.format(Date(beginTime))
        binding.securitiesTrxFilterEndBtn.text = formatter.format(Date(endTime))
    }

    /**
     * Each row binding reads the shared view model for the asset type and bank color, and clicks
     * write selections back through toggleFilterKey.
     */
    class FilterListAdapter(
        private val viewModel: SecuritiesAssetDetailViewModel,
        private val eventTracker: AnalyticsLogger
    ) :
        ListAdapter<FilterItem, FilterListAdapter.FilterItemViewHolder>(FilterItemDiffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
            val binding = ItemSecuritiesTransactionFilterListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            return FilterItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        inner class FilterItemViewHolder(private val binding: ItemSecuritiesTransactionFilterListBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: FilterItem): ItemSecuritiesTransactionFilterListBinding {
                // For assetTypeId 16 the symbol goes in the main line and the name in the
                // description; all other types show them the other way round.
                if (viewModel.getAsset() != null && viewModel.getAsset()!!.assetTypeId == 16) {
                    binding.itemSecuritiesTrxFilterListName.text = item.symbol
                    binding.itemSecuritiesTrxFilterListDesc.text = item.name
                } else {
                    binding.itemSecuritiesTrxFilterListName.text = item.name
                    binding.itemSecuritiesTrxFilterListDesc.text = item.symbol
                }
                binding.itemSecuritiesTrxFilterListCheckBox.apply {
                    isChecked = item.isSelected
                    // The checkbox tint follows the same merchant color as the fragment, with an
                    // empty bank code when no asset is loaded.
                    setCheckBoxColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            MerchantColors.getMerchantBgColorRes(viewModel.getAsset()?.bankCode ?: "")
                        )
                    )
                }
                // A new listener replaces the old one on every bind, so a recycled row always
                // toggles its current item's symbolId.
                binding.root.setOnClickListener {
                    // The checkbox is flipped locally for immediate feedback, and then the key is
                    // toggled in the view model. The logged event follows the new checked state.
                    binding.itemSecuritiesTrxFilterListCheckBox.isChecked =
                        !binding.itemSecuritiesTrxFilterListCheckBox.isChecked
                    viewModel.toggleFilterKey(item.symbolId)
                    if (binding.itemSecuritiesTrxFilterListCheckBox.isChecked) {
                        eventTracker.logEvent("txRangeSelect_holdings_select")
                    } else {
                        eventTracker.logEvent("txRangeSelect_holdings_unselect")
                    }
                }
                return binding
            }
        }

        object FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
            /**
             * Rows are identified by symbolId, so a changed selection flag rebinds the same row
             * instead of being treated as a new item.
             */
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem.symbolId == newItem.symbolId
            }

            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                // The item is matched by symbolId alone, while its content is matched by full
                // equality.
                return oldItem == newItem
            }
        }
    }
}
