/*
 * Shows this month's asset summary and holdings in one RecyclerView. onViewCreated sets up the
 * toolbar and list, observes HomeViewModel's monthly asset list and then asks for it. Loading
 * states toggle the progress indicator, and data replaces the adapter's rows. The adapter draws
 * each AssetState row as a chart header, an expandable asset-type group or an add-account prompt.
 * A group's open or closed state lives on the row object, flipped by taps and redrawn by rebinding
 * that position.
 */
package tw.com.obvarel.obvarel.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleOrGone
import app.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentMbAssetBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsChartBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsCreateBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsNormalCellBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetsSubCellBinding
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.main.home.HomeViewModel
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The net-asset page (from the home balance sheet): net assets, assets and liabilities of this
 * month with a link to the asset trend, then this month's holdings grouped by asset type, each
 * group expanding to its holdings, as HomeViewModel's monthly assets list them. With no holdings
 * it offers to add an account.
 */
@AndroidEntryPoint
class AssetFragment : AssetFragmentBase(R.layout.fragment_mb_asset) {

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    private val viewModel: HomeViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentMbAssetBinding::class.java, this)
    /**
     * The adapter is a fragment field, not tied to the view, so it is attached to each new
     * RecyclerView and keeps its last rows until new data arrives.
     */
    private val adapter = AssetStateAdapter()

    companion object {
        @JvmField
        val TAG: String = AssetFragment::class.java.name
    }

    override fun getScreenName(): String = "AssetFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.title = getString(R.string.net_assets_lab)
        binding.toolBar.setNavigationIcon(R.drawable.ic_back)
        binding.toolBar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.rcv.layoutManager = LinearLayoutManager(requireContext())
        binding.rcv.adapter = adapter
        // The first callback receives the loading flag and shows or hides progress keyed by this
        // fragment's class. The second receives the list and hands it to the adapter.
        viewModel.myAssetVoList.observe(viewLifecycleOwner) { resource ->
            resource.dispatch({ loading, _ -> if (loading) showProgress(this::class) else hideProgress(this::class) },
                { adapter.submit(it) })
        }
        viewModel.loadMonthlyAssets()
    }

    private inner class AssetStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<AssetState> = emptyList()

        /**
         * Replaces the whole list and redraws every row, without diffing.
         */
        fun submit(list: List<AssetState>) {
            rows = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * Chart rows are type 0 and group rows type 1. Any other AssetState falls to type 2 and is
         * drawn as the add-account prompt.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is AssetsChartVO -> 0
            is AssetsTypeGroupVO -> 1
            else -> 2
        }

        /**
         * Holders are plain anonymous ViewHolders that keep no binding. onBindViewHolder binds the
         * item view again each time, so the type numbers here must match getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> object : RecyclerView.ViewHolder(ItemAssetsChartBinding.inflate(inflater, parent, false).root) {}
                1 -> object : RecyclerView.ViewHolder(ItemAssetsNormalCellBinding.inflate(inflater, parent, false).root) {}
                else -> object : RecyclerView.ViewHolder(ItemAssetsCreateBinding.inflate(inflater, parent, false).root) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is AssetsChartVO -> ItemAssetsChartBinding.bind(holder.itemView).apply {
                    tvNetAssetAmount.text = money(row.total)
                    tvAssetTotal.text = money(row.asset)
                    tvLiabilityTotal.text = money(row.debt)
                    goGoTrend.setOnClickListener { FragmentNavigator.showAssetTrendFragment(parentFragmentManager) }
                }
                is AssetsTypeGroupVO -> ItemAssetsNormalCellBinding.bind(holder.itemView).apply {
                    tvNormalLab.text = row.title
                    tvNormalAmount.text = money(BigDecimal.valueOf(row.sum))
                    // A recycled holder still has the sub-rows of whatever group it showed before,
                    // so they are cleared before this group's holdings are added.
                    llSubCell.removeAllViews()
                    row.assetList.forEach { entry ->
                        ItemAssetsSubCellBinding.inflate(LayoutInflater.from(root.context), llSubCell, true).apply {
                            tvName.text = entry.name
                            tvDescription.text = entry.group
                            tvAmount.text = money(BigDecimal.valueOf(entry.twBalance))
                            // The original-currency line appears only for holdings that carry an
                            // originBalance. It shows the currency code and the amount with up to
                            // two decimals.
                            tvOriginAmount.setVisibleOrGone(entry.originBalance != null)
                            entry.originBalance?.let { tvOriginAmount.text = "${it.currency} ${NumberFormatter.formatWithPattern(it.amount.toDouble(), "#,###.##;-#,###.##")}" }
                        }
                    }
                    // Sub-rows are always built, then hidden when the group is collapsed.
                    llSubCell.setVisibleOrGone(row.isExpand)
                    clNormalCell.setOnClickListener {
                        // The flag is kept on the row object, so the state outlives this holder.
                        // bindingAdapterPosition is read at click time because the bound position
                        // may have moved since binding.
                        row.isExpand = !row.isExpand
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }
                else -> ItemAssetsCreateBinding.bind(holder.itemView).btnCreateAccount.setOnClickListener {
                    startActivity(android.content.Intent(requireContext(), BuildAccountActivity::class.java))
                }
            }
        }

        /**
         * Converts to double before formatting. The pattern keeps no fraction digits and writes
         * negatives as dollar sign, space, minus.
         */
        private fun money(amount: BigDecimal) = NumberFormatter.formatWithPattern(amount.toDouble(), "$ #,###;$ -#,###")
    }
}
