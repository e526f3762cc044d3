/*
 * Shows the user's holdings for one asset type, whose id arrives in the fragment arguments. The id
 * picks the toolbar and empty-state texts, is passed to the view model's loadHoldAssets, and is
 * also given to the adapter. The view model's holdAssets feed a mixed list of header rows
 * (InvestmentHeadVO) and asset rows (HoldItem), which the adapter maps to view types 0 and 1. An
 * item decoration sets spacing from each row's position and view type, and loadStatus shows or
 * hides a progress indicator. onViewCreated sets up the views and toolbar, then attaches the
 * observers, then starts the load.
 */
package tw.com.obvarel.obvarel.ui.investment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.setVisibleOrGone
import app.vo.HoldItem
import app.vo.HoldListItem
import app.vo.InvestmentHeadVO
import java.math.BigDecimal
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInvestmentHoldAssetsBinding
import tw.com.obvarel.obvarel.databinding.ItemInvestmentHoldAssetsBinding
import tw.com.obvarel.obvarel.databinding.ItemInvestmentHoldAssetsHeadBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class InvestmentHoldAssetFragment : Hilt_InvestmentHoldAssetFragment(R.layout.fragment_investment_hold_assets) {

    private val viewModel: InvestmentViewModel by viewModels()

    private val binding by FragmentViewBindingProperty(FragmentInvestmentHoldAssetsBinding::class.java, this)
    /**
     * Built on first use, which is in setupViews, so assetTypeId is read from the arguments at
     * that point.
     */
    private val mAdapter by lazy {
        HoldAssetAdapter(assetTypeId)
    }

    /**
     * The cast to Int throws if EXTRA_ASSET_TYPE_ID is missing or not an Int, so callers must
     * always put an Int under that key.
     */
    private val assetTypeId: Int by lazy {
        val bundle = arguments
        return@lazy bundle?.get(EXTRA_ASSET_TYPE_ID) as Int
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() = with(binding) {
        //標題隨資產類型不同
        when (assetTypeId) {
            // Only ids 6, 7, 10, 11 and 15 set texts. For any other id the toolbar title is blank
            // and the empty-state header and hint keep their layout text. Ids 6, 11 and 15 leave
            // tvHeadName2 as the layout defines it.
            6 -> {
                //台幣定存
                vEmptyHead.tvHeadName.text = "定存單"
                toolbar.title = "持有的台幣定期存款"
                tvEmptyHint.text = "您目前沒有台幣定期存款"
            }
            7 -> {
                //外幣活期
                vEmptyHead.tvHeadName.text = "幣別 / 匯率"
                vEmptyHead.tvHeadName2.text = "現值 (TWD)"
                toolbar.title = "持有的外幣活期存款"
                tvEmptyHint.text = "您目前沒有外幣活期存款"
            }
            10 -> {
                //外幣定存
                vEmptyHead.tvHeadName.text = "定存單"
                vEmptyHead.tvHeadName2.text = "現值 (TWD)"
                toolbar.title = "持有的外幣定期存款"
                tvEmptyHint.text = "您目前沒有外幣定期存款"
            }
            11 -> {
                //有價證券
                vEmptyHead.tvHeadName.text = "證券"
                toolbar.title = "持有的證券"
                tvEmptyHint.text = "您目前未持有證券"
            }
            15 -> {
                //基金
                vEmptyHead.tvHeadName.text = "基金"
                toolbar.title = "持有的基金"
                tvEmptyHint.text = "您目前未持有基金"
            }
            else -> {
                //其他
                toolbar.title = ""
            }
        }

        // The RecyclerView's own size does not depend on how many rows it holds, so item changes
        // do not trigger a relayout of the list view itself.
        rcv.setHasFixedSize(true)
        rcv.layoutManager = LinearLayoutManager(requireContext())
        rcv.adapter = mAdapter
        // Spacing example for the rows [head, asset, asset, head, asset]: position 0 gets 24dp on
        // top for id 10, or 4dp otherwise. Position 3 is a header, so it gets 16dp on top.
        // Position 4 is last and gets 36dp at the bottom. A one-row list only takes the position-0
        // branch, so it gets no bottom space.
        rcv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Views being animated out or not yet bound to an adapter position report
                // NO_POSITION and get no offsets.
                if (pos == RecyclerView.NO_POSITION) return
                if (pos == 0) {
                    val marginPx = if (assetTypeId == 10)
                        DeviceUtils.dpToPx(24f, requireContext()) else DeviceUtils.dpToPx(4f, requireContext())
                    outRect.top = marginPx
                } else {
                    if (pos == (parent.adapter as HoldAssetAdapter).itemCount - 1) {
                        outRect.bottom = DeviceUtils.dpToPx(36f, requireContext())
                    } else {
                        //每組標題列上方留白
                        if ((parent.adapter as HoldAssetAdapter).getItemViewType(pos) == 0) {
                            outRect.top = DeviceUtils.dpToPx(16f, requireContext())
                        }
                    }
                }
            }
        })
    }

    private fun observeData() = with(viewModel) {
        // An empty list shows the empty group instead of the list, but it is still handed to the
        // adapter so no rows from the previous list remain.
        holdAssets.observe(viewLifecycleOwner) { list ->

            binding.rcv.setVisibleOrGone(list.isNotEmpty())
            binding.emptyGroup.setVisibleOrGone(list.isEmpty())

            mAdapter.setItems(list)
        }

        // Only Loading and Completed act. Any other status leaves the progress indicator as it is.
        // The fragment class is passed as the key for showing and hiding it.
        loadStatus.observe(viewLifecycleOwner) { loadingStatus ->
            when (loadingStatus) {
                Loading -> showProgress(this@InvestmentHoldAssetFragment::class)
                Completed -> hideProgress(this@InvestmentHoldAssetFragment::class)
                else -> {
                }
            }
        }
    }

    /**
     * Navigating back pops the parent fragment manager's back stack rather than finishing the
     * activity.
     */
    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Both branches apply the same status bar color. Only API 23 and up also touch the
     * light-status-bar flag, which exists from that level.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val act = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(act,R.color.mb_blue)
            var flags = act.window.decorView.systemUiVisibility
            // ANDing with the inverted flag clears just that bit, keeping the other system UI
            // flags. With the bit cleared, the status bar icons are drawn light over the blue bar.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            act.window.decorView.systemUiVisibility = flags
        } else {
            MerchantColors.applyStatusBarColor(act,R.color.mb_blue)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setupViews()
        setupToolbar()
        observeData()
        // Runs each time the view is created, so the holdings load again when the fragment returns
        // from the back stack.
        viewModel.loadHoldAssets(assetTypeId)
    }

    override fun getScreenName(): String = "InvestmentHoldAssetFragment"

    companion object {
        val TAG: String = InvestmentHoldAssetFragment::class.java.name

        const val EXTRA_ASSET_TYPE_ID = "EXTRA_ASSET_TYPE_ID"
    }

    /**
     * Keeps its own copy of the rows. setItems replaces the whole list and redraws everything,
     * with no diffing.
     */
    private class HoldAssetAdapter(private val assetTypeId: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list = mutableListOf<HoldListItem>()

        fun setItems(newList: List<HoldListItem>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun getItemViewType(position: Int): Int {
            // Header rows are type 0 and asset rows type 1. onCreateViewHolder and the item
            // decoration's header spacing both rely on 0 meaning InvestmentHeadVO.
            return if (list[position] is InvestmentHeadVO) 0 else 1
        }

        /**
         * The casts rely on getItemViewType having chosen the holder. A header holder is only ever
         * given an InvestmentHeadVO, and an asset holder a HoldItem.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeadViewHolder) {
                holder.bind(list[position] as InvestmentHeadVO)
            } else if (holder is AssetViewHolder) {
                holder.bind(list[position] as HoldItem, assetTypeId)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                0 -> {
                    HeadViewHolder(
                        ItemInvestmentHoldAssetsHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
                else -> {
                    AssetViewHolder(
                        ItemInvestmentHoldAssetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                }
            }

        /**
         * Shows the currency and rate row only for type id 10. A null currency or rate becomes an
         * empty string, so the rate label can show just "匯率：". A type id outside the listed cases
         * leaves the header texts as the recycled view last held them.
         */
        inner class HeadViewHolder(
            private val binding: ItemInvestmentHoldAssetsHeadBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(vo: InvestmentHeadVO) = binding.apply {
                exchangeGroup.setVisibleOrGone(vo.typeId == 10)
                tvCurrencyCode.text = vo.currency ?: ""
                tvExchangeRate.text = "匯率：${vo.rate ?: ""}"

                when (vo.typeId) {
                    6 -> {
                        //台幣定存
                        tvHeadName.text = "定存單"
                        tvHeadName2.text = "現值"
                    }
                    7 -> {
                        //外幣活期
                        tvHeadName.text = "幣別 / 匯率"
                        tvHeadName2.text = "現值 (TWD)"
                    }
                    10 -> {
                        //外幣定存
                        tvHeadName.text = "定存單"
                        tvHeadName2.text = "現值 (TWD)"
                    }
                    11 -> {
                        //有價證券
                        tvHeadName.text = "證券"
                        tvHeadName2.text = "現值"
                    }
                    15 -> {
                        //基金
                        tvHeadName.text = "基金"
                        tvHeadName2.text = "現值"
                    }
                    else -> {
                    }
                }
            }
        }

        inner class AssetViewHolder(private val binding: ItemInvestmentHoldAssetsBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * For type id 16 the title is the main line and the subtitle the info line. For every
             * other id the two are swapped.
             */
            fun bind(vo: HoldItem, typeId: Int) = binding.apply {
                if (typeId == 16) {
                    tvInvestmentAssetName.text = vo.account.title
                    tvInvestmentAssetInfo.text = vo.account.subTitle
                } else {
                    tvInvestmentAssetName.text = vo.account.subTitle
                    tvInvestmentAssetInfo.text = vo.account.title
                }

                // amount and the unrealized fields are force-unwrapped, so a null in any of them
                // throws while the row is binding.
                tvHoldAssetPresentValue.text =
                    NumberFormatter.formatWithPattern(vo.account.amount!!.toDouble(), "\$ #,###")

                // The sign picks both pattern and color. Zero uses the plain "#" pattern in dark
                // text. A gain, such as 1500, is shown with a plus sign in red, and a loss, such
                // as -1500, with a minus sign in green.
                if (vo.account.unrealizedValue!!.compareTo(BigDecimal.ZERO) == 0) {
                    tvHoldAssetUnrealized.text = NumberFormatter.formatWithPattern(vo.account.unrealizedValue!!.toDouble(), "#")
                    tvHoldAssetUnrealized.textColorResource = R.color.mb_e6000000
                } else if (vo.account.unrealizedValue!! > BigDecimal.ZERO) {
                    tvHoldAssetUnrealized.text = NumberFormatter.formatWithPattern(vo.account.unrealizedValue!!.toDouble(), "+#,###;-#,###")
                    tvHoldAssetUnrealized.textColorResource = R.color.mb_ff3333
                } else if (vo.account.unrealizedValue!! < BigDecimal.ZERO) {
                    tvHoldAssetUnrealized.text = NumberFormatter.formatWithPattern(vo.account.unrealizedValue!!.toDouble(), "+#,###;-#,###")
                    tvHoldAssetUnrealized.textColorResource = R.color.mb_00b33c
                }

                // The zero test runs on the formatted absolute rate with at most two decimals, not
                // on the raw value. A rate such as 0.004, which formats as "0", takes the grey
                // "0%" branch even though it is not exactly zero.
                if (NumberFormatter.formatWithPattern(vo.account.unrealizedRate!!.abs().toDouble(),"0.##") == "0") {
                    tvHoldAssetRate.background = createColoredShape(
                        binding.root.context,
                        getColor(binding.root.context, R.color.mb_7e898c), 4f, 4f, 4f, 4f
                    )
                    tvHoldAssetRate.text = "0%"
                } else if (vo.account.unrealizedRate!! > BigDecimal.ZERO) {
                    tvHoldAssetRate.background = createColoredShape(
                        binding.root.context,
                        getColor(binding.root.context, R.color.mb_ff3333), 4f, 4f, 4f, 4f
                    )
                    tvHoldAssetRate.text =
                        "${NumberFormatter.formatWithPattern(vo.account.unrealizedRate!!.toDouble(),"0.##")}%"
                } else if (vo.account.unrealizedRate!! < BigDecimal.ZERO) {
                    tvHoldAssetRate.background = createColoredShape(
                        binding.root.context,
                        getColor(binding.root.context, R.color.mb_00b33c), 4f, 4f, 4f, 4f
                    )
                    tvHoldAssetRate.text =
                        "${NumberFormatter.formatWithPattern(vo.account.unrealizedRate!!.toDouble(), "0.##; 0.##")}%"
                }
            }
        }
    }
}
