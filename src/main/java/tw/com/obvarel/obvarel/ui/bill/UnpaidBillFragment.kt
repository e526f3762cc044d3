/*
 * Shows the unpaid-bill page as one RecyclerView whose rows come from a mixed list of BillItem
 * values: an empty-state row, a grid of payment types, section titles, banners and bill rows.
 * onViewCreated sets up the list, starts observing the activity-scoped BillViewModel and asks for
 * payment type options. When the types arrive, or StateHolder reports a BILL_UPDATE, the view
 * model reloads the bills, and billPageList feeds them to BillListAdapter.submitList, which diffs
 * them against its own copy. Taps flow back out: type tiles and bill rows navigate through
 * FragmentNavigator, and section titles call the view model's toggleTitle.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.view.clicks

import app.extensions.createStrokedShape
import app.extensions.setVisibleOrGone
import app.extensions.setVisibleOrInvisible
import app.extensions.unwrapBaseContext
import app.model.ActionType
import app.model2.PaymentInfo
import app.model2.PaymentType
import app.model2.Banner
import app.vo.BillItemVO
import app.vo.BillItem
import app.vo.BillItemTitleVO
import app.vo.EmptyBillItem
import vo.TypeListItem

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentUnpaidBillBinding
import tw.com.obvarel.obvarel.databinding.ItemBillNoDataBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidBannerBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidBillBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidTitleBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidTypeBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidTypeViewBinding
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivity
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The layout id is handed to the base class, so the view exists before onViewCreated binds it.
 */
class UnpaidBillFragment :
    Hilt_UnpaidBillFragment(R.layout.fragment_unpaid_bill) {

    /**
     * activityViewModels scopes the view model to the host activity, so values stored here with
     * setCurType, setCurSPI and setCurFunction are visible to the fragments opened next in the
     * same activity.
     */
    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentUnpaidBillBinding::class.java, this)

    // Create adapter lazily
    private val billListAdapter: BillListAdapter by lazy {
        // The lazy adapter is a fragment property, not a view one, so it keeps its items when the
        // view is recreated. The type callback takes the type's first PaymentInfo, or a
        // placeholder with id 0 when paymentInfoList is empty. It stores the type, then branches
        // on typeID. The bill-row listener logs the cell event and opens the bill status screen
        // for that billId.
        BillListAdapter(
            viewModel,
            typeCallback = { vo ->
                val item =
                    if (vo.paymentInfoList.isNotEmpty()) vo.paymentInfoList[0] else PaymentInfo(
                        id = 0,
                        name = "unknown"
                    )
                viewModel.setCurType(vo)
                val title: String
                when (vo.typeID) {
                    // Fuel (8) stores the chosen PaymentInfo before going straight to the pay
                    // screen, which can then read it from the shared view model.
                    8 -> {
                        title = "bill_fuel_fee"
                        viewModel.setCurSPI(item)
                        // requireParentFragment throws IllegalStateException if this fragment is
                        // not nested. Navigation uses the parent's own manager, so the next screen
                        // is shown at the parent's level, not inside this page.
                        FragmentNavigator.showBillPayFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    4 -> {
                        title = "bill_water_fee"
                        FragmentNavigator.showSelectFunctionFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    2 -> {
                        title = "bill_mobile_fee"
                        FragmentNavigator.showSelectFunctionFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    1 -> {
                        title = "bill_credit_card"
                        FragmentNavigator.showSelectCompanyFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    // eTag (7) also fixes the current function to 1 and stores the PaymentInfo,
                    // then skips the function picker and opens the detail screen directly.
                    7 -> {
                        title = "bill_etag"
                        viewModel.setCurFunction(1)
                        viewModel.setCurSPI(item)
                        FragmentNavigator.showFunctionDetailFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    6 -> {
                        title = "bill_parking_fee"
                        FragmentNavigator.showSelectFunctionFragment(fragmentManager = requireParentFragment().parentFragmentManager)
                    }

                    else -> {
                        // Any other typeID opens no screen, but trackEvent still runs, with an
                        // empty title.
                        title = ""
                    }
                }
                trackEvent(title)
            },
            listener = { billId: Int, isUnpaid: Boolean ->
                trackEvent("bill_unpaid_payment_cell")
                // 一律以待繳狀態開啟
                FragmentNavigator.showBillStatusFragment(
                    requireParentFragment().parentFragmentManager,
                    billId,
                    true,
                )
            }
        )
    }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            // Tells RecyclerView that adapter changes do not alter its own size, so item updates
            // do not trigger a full relayout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = billListAdapter
            addItemDecoration(BillSpacingDecoration())
        }
    }

    private fun observeBills() {
        with(viewModel) {
            // Every emission replaces the whole adapter list; the adapter works out row changes
            // itself through DiffUtil.
            billPageList.observe(viewLifecycleOwner) { items ->
                billListAdapter.submitList(items)
            }
            // The bill list is loaded only after payment types arrive, so type rows and bill rows
            // are built from the same set of types.
            paymentTypes.observe(viewLifecycleOwner) {
                viewModel.loadBillList()
            }
        }
    }

    private fun observeBillUpdates() {
        // StateHolder is a shared singleton; observing it with viewLifecycleOwner stops delivery
        // once the view is destroyed. Actions with any other name, or a null value, are ignored.
        StateHolder.getInstance().observe(viewLifecycleOwner) { apiRequest ->
            if (apiRequest?.name == ActionType.BILL_UPDATE) {
                viewModel.loadBillList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeBills()
        observeBillUpdates()
        // This starts the chain: payment types first, then the bill list, then submitList.
        viewModel.loadPaymentTypeOptions()
    }

    override fun getScreenName() = "UnpaidBillFragment"

    /**
     * Drives a plain RecyclerView.Adapter, not ListAdapter: it keeps its own ArrayList and diffs
     * each new list synchronously in submitList.
     */
    class BillListAdapter(
        private val viewModel: BillViewModel,
        private val typeCallback: (PaymentType) -> Unit,
        val listener: (Int, Boolean) -> Unit,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One analytics instance is created on first banner inflation and shared by every
         * BannerViewHolder this adapter builds.
         */
        private val firebaseAnalytics: FirebaseAnalytics by lazy {
            Firebase.analytics
        }

        /**
         * Only submitList changes this list; DiffCallback reads it as the old side of the diff.
         */
        private val list = arrayListOf<BillItem>()
        /**
         * Used both to move a deadline to the end of its day and to turn a gap in seconds into
         * whole days.
         */
        val second = 86400 //每一天幾秒

        fun submitList(newList: List<BillItem>) {
            // The callback holds this same ArrayList as its old list, so the diff must be computed
            // before the list is cleared below.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(list, newList))
            list.clear()

            // 複製標題與帳單項目
            val deepCopiedList = newList.map { item ->
                when (item) {
                    is BillItemTitleVO -> item.copy()
                    is BillItemVO -> item.copy()
                    else -> item
                }
            }

            list.addAll(deepCopiedList)
            // Dispatch happens only after the list holds the new items, so binds triggered by the
            // dispatched notifications read the new data.
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * These numbers must match the branches of onCreateViewHolder; any BillItem not matched
         * here is drawn as a bill row.
         */
        override fun getItemViewType(position: Int) = when (list[position]) {
            is EmptyBillItem -> 0
            is TypeListItem -> 1
            is BillItemTitleVO -> 2
            is Banner -> 3
            else -> 4
        }


        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            // Pairs with the addItemDecoration call in TypeViewHolder.bind, so a recycled grid
            // does not stack the same decoration and double its spacing.
            if (holder is TypeViewHolder) {
                holder.removeDecoration()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each cast relies on getItemViewType and onCreateViewHolder giving a holder that
            // matches the item at this position.
            when (holder) {
                is NoDataViewHolder -> holder.bind()
                is TypeViewHolder -> holder.bind(list[position] as TypeListItem, typeCallback)
                is TitleViewHolder -> holder.bind(list[position] as BillItemTitleVO, viewModel)
                is BillViewHolder -> {
                    holder.bind(list[position] as BillItemVO) // 綁定資料層
                }

                is BannerViewHolder -> holder.bind(list[position] as Banner)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only titles without a total have a partial path. Every other holder, summary titles
            // included, falls back to a full bind even when a payload is present.
            if (payloads.isNotEmpty()) {
                when (holder) {
                    is TitleViewHolder -> {
                        val item = list[position] as BillItemTitleVO
                        // The payload's content is never read; the state comes from list, which
                        // already holds the new items when the update is dispatched.
                        if (item.totalPayment == null) holder.rotateArrow(item.isExpand) else onBindViewHolder(holder, position)
                    }

                    else -> onBindViewHolder(holder, position)
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }

        /**
         * Each view type gets its own binding, and only banners also receive the shared analytics
         * instance.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            0 -> NoDataViewHolder(
                ItemBillNoDataBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            1 -> TypeViewHolder(
                ItemUnpaidTypeViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            2 -> TitleViewHolder(
                ItemUnpaidTitleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            3 -> BannerViewHolder(
                ItemUnpaidBannerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ),
                firebaseAnalytics
            )

            else -> BillViewHolder(
                ItemUnpaidBillBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * Titles count as the same item by title and bills by billId. Every other pairing,
         * including empty, type-grid and banner rows, is never the same item, so those rows are
         * removed and inserted again on every submit instead of updated.
         */
        class DiffCallback(
            private val oldList: List<BillItem>,
            private val newList: List<BillItem>
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    oldItem is BillItemTitleVO && newItem is BillItemTitleVO -> {
                        // BillItemTitleVO: 比較 title、totalPayment 和 isExpand，用於檢測總額與展開狀態變化
                        oldItem == newItem
                    }

                    oldItem is BillItemVO && newItem is BillItemVO -> {
                        // BillItemVO: 比較所有屬性（data class 相等），綁定時用到的欄位都在內
                        oldItem == newItem
                    }

                    else -> false
                }
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return when {
                    oldItem is BillItemTitleVO && newItem is BillItemTitleVO -> {
                        // 比較 title 以確認是否為同一項目
                        oldItem.title == newItem.title
                    }

                    oldItem is BillItemVO && newItem is BillItemVO -> {
                        // 比較 billId
                        oldItem.billId == newItem.billId
                    }

                    else -> {
                        // Mixed or other types are never matched, which gives a remove plus insert
                        // rather than a change.
                        false
                    }
                }
            }

            /**
             * Only whether this is non-null matters, because the payload overload checks only that
             * the payload list is not empty.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // A non-null payload makes RecyclerView call the payload overload of
                // onBindViewHolder. For titles without a total, that overload only re-rotates the
                // arrow instead of doing a full rebind.
                return newList[newItemPosition]
            }
        }

        /**
         * The empty-state texts and sizes are set in code on every bind, not taken from the
         * layout.
         */
        class NoDataViewHolder(private val binding: ItemBillNoDataBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind() = binding.apply {
                tvTitle.apply {
                    textSize = 16f
                    text = "無待繳的帳單"
                }
                tvMessage.apply {
                    textSize = 14f
                    text = "目前尚無待繳費的帳單，如需查詢帳單，請於生活繳費區查詢或綁定其他繳費。"
                }
            }
        }

        /**
         * Hosts a nested 4-column grid of payment types; each bind builds a new layout manager and
         * TypeAdapter from the item's typeList.
         */
        class TypeViewHolder(private val binding: ItemUnpaidTypeViewBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * One instance per holder, so removeDecoration can remove exactly the decoration that
             * bind added.
             */
            private val decoration = TypeSpacingDecoration()

            fun bind(vo: TypeListItem, callback: (PaymentType) -> Unit) = binding.apply {
                typeRcv.apply {
                    layoutManager = GridLayoutManager(binding.root.context, 4)
                    adapter = TypeAdapter(vo.typeList, callback)
                    addItemDecoration(decoration)
                }
            }

            fun removeDecoration() = binding.apply {
                typeRcv.removeItemDecoration(decoration)
            }

            private class TypeSpacingDecoration : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // With 4 columns, positions 4 and up are the second row onward. For example,
                    // with 6 types, positions 4 and 5 get an 8dp top gap. NO_POSITION (-1) gets no
                    // offset.
                    if (parent.getChildAdapterPosition(view) >= 4) outRect.top =
                        DeviceUtils.dpToPx(8f, view.context)
                }
            }
        }

        /**
         * Two kinds of title. A null totalPayment marks a collapsible section with an arrow that
         * toggles on click; a non-null one is a summary row showing the total, with no arrow and
         * no click.
         */
        class TitleViewHolder(private val binding: ItemUnpaidTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(
                vo: BillItemTitleVO,
                viewModel: BillViewModel
            ) = binding.apply {
                gShadow.visibility = View.GONE
                tvLab.text = vo.title
                // The arrow is GONE, but the total views are only INVISIBLE, so they keep their
                // space on collapsible titles.
                imgArrow.setVisibleOrGone(vo.totalPayment == null)
                tvTotalDes.setVisibleOrInvisible(vo.totalPayment != null)
                tvTotalPayment.setVisibleOrInvisible(vo.totalPayment != null)
                vo.totalPayment?.let {
                    // The value is truncated to a whole number before formatting, so 12345.9 shows
                    // as "$ 12,345".
                    tvTotalPayment.text = DecimalFormat("$ #,###,###").format(it.toLong())
                }
                // Expanded points the arrow at 0°, collapsed at 180°; rotateArrow uses the same
                // mapping.
                imgArrow.rotation = if (vo.isExpand) 0f else 180f
                if (vo.totalPayment == null) {
                    // throttleFirst passes only the first click in each 1-second window, so a
                    // double tap cannot toggle twice.
                    root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                        // The position is read at click time: rows inserted or removed above
                        // since the bind move the title without rebinding it.
                        viewModel.toggleTitle(bindingAdapterPosition)
                    }
                } else {
                    // A recycled holder may still carry a toggleable title's listener.
                    root.setOnClickListener(null)
                    // Clearing the listener alone can leave the view clickable, so clickability is
                    // turned off too.
                    root.isClickable = false
                }
            }

            /**
             * Used only by the payload path, when nothing but the expand state needs to show.
             */
            fun rotateArrow(isExpand: Boolean) = binding.apply {
                imgArrow.rotation = if (isExpand) 0f else 180f
            }
        }

        /**
         * Declared inner so it can reach the adapter's listener and second.
         */
        inner class BillViewHolder(private val binding: ItemUnpaidBillBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * deadLine is in epoch seconds. Adding second - 1 moves it to the last second of its
             * day when it marks a day's start. Overdue counts whole days past that, plus 1;
             * otherwise the remaining whole days pick the text. Example: now is 10 hours after the
             * deadline day starts, sec = 36000 - 86399 = -50399, 0 days, so "今天到期" in orange.
             */
            private fun bindDueStatus(vo: BillItemVO) = binding.apply {
                //已繳最低應繳金額 或 逾期 或 當天到期 或 一天 兩天 三天內到期 或 四天以上
                var colorRes = R.color.mb_999999
                tvDate.text = when {
                    vo.isEnoughMin -> "已達最低應繳"
                    else -> {
                        val deadLine = vo.deadLine + second - 1
                        val sec = (System.currentTimeMillis() / 1000).toInt() - deadLine //秒差距
                        val differenceDays =
                            abs(sec).floorDiv(second) //每一天幾秒 轉換兩個日期中間差距天數 //無條件捨去
                        // Example: 1 hour past the adjusted deadline, sec = 3600, floor gives 0
                        // days, so "逾期1天" in red.
                        if (sec > 0) {
                            colorRes = R.color.mb_ff3333
                            "逾期${differenceDays + 1}天"
                        } else {
                            when (differenceDays) {
                                0 -> {
                                    colorRes = R.color.mb_orange
                                    "今天到期"
                                }

                                1 -> {
                                    colorRes = R.color.mb_orange
                                    "明天到期"
                                }

                                2, 3 -> {
                                    colorRes = R.color.mb_orange
                                    "${differenceDays}天後到期"
                                }

                                else -> {
                                    // Four or more days ahead shows only the due date, and keeps
                                    // the default grey from above.
                                    SimpleDateFormat("M月d日", Locale.TAIWAN).format(
                                        Date(vo.deadLine * 1000L)
                                    )
                                }
                            }
                        }
                    }
                }
                tvDate.setTextColor(ContextCompat.getColor(tvDate.context, colorRes))
            }

            /**
             * Bills that are not unpaid show only their date, always in the same grey.
             */
            private fun bindDate(vo: BillItemVO) = binding.apply {
                tvDate.text = DateUtil.formatDate(
                    vo.deadLine * 1000L,
                    SimpleDateFormat("M月d日", Locale.TAIWAN)
                )
                tvDate.setTextColor(ContextCompat.getColor(root.context, R.color.mb_999999))
            }

            @SuppressLint("SetTextI18n")
            fun bind(vo: BillItemVO) = binding.apply {
                // Types 8 and any unknown billType both fall back to the fuel icon.
                ivLogo.setImageResource(
                    when (vo.billType) {
                        1 -> R.drawable.ic_creditcard
                        2 -> R.drawable.ic_telecom
                        4 -> R.drawable.ic_water
                        6 -> R.drawable.ic_parking
                        7 -> R.drawable.ic_etag
                        9 -> R.drawable.ic_bill_insurance
                        else -> R.drawable.ic_fuel
                    }
                )
                tvBankName.text = vo.bankName
                tvBillName.text = vo.billName
                // Unpaid bills show the remaining amount; others show the bill's payment. Both are
                // truncated to whole units before formatting.
                tvPayment.text = DecimalFormat("$ #,###,###")
                    .format(
                        (if (vo.isUnpaid) vo.remainAmount
                        else vo.payment).toLong()
                    )
                tvWithHolding.visibility = View.INVISIBLE
                if (vo.isUnpaid) bindDueStatus(vo) else bindDate(vo) //繳款狀態 待繳｜帳單日
                if (vo.isInstallment) {
                    tvInstallment.visibility = View.VISIBLE
                    // The badge background is rebuilt on every bind, with the same transparent
                    // fill and four equal corner radii.
                    tvInstallment.background = root.context.createStrokedShape(
                        ColorStateList.valueOf(Color.TRANSPARENT),
                        1f to ColorStateList.valueOf(Color.parseColor("#4D252829")),
                        6f,
                        6f,
                        6f,
                        6f
                    )
                } else {
                    tvInstallment.visibility = View.GONE
                }

                //帳單詳情
                root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // Each bind adds another throttled subscription on root; taps report the bound
                    // bill's id and unpaid flag.
                    listener(vo.billId, vo.isUnpaid)
                }
            }
        }

        /**
         * Builds the banner's gradient card, opens the recommendation detail on tap, and logs ad
         * events with the banner's product and content ids.
         */
        class BannerViewHolder(
            private val binding: ItemUnpaidBannerBinding,
            private val firebaseAnalytics: FirebaseAnalytics
        ) :
            RecyclerView.ViewHolder(
                binding.root
            ) {

            private fun logAdsEvent(eventName: String, productId: Int, contentId: Int) {
                val bundle = Bundle().apply {
                    // Both events share these two keys, so clicks and impressions for one banner
                    // can be matched up.
                    putInt("productID", productId)
                    putInt("contentID", contentId)
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }

            fun bind(vo: Banner) = binding.apply {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        ContextCompat.getColor(binding.root.context, R.color.mb_38b6b6),
                        ContextCompat.getColor(binding.root.context, R.color.mb_blue)
                    )
                ).apply {
                    val radius = 8f
                    // The 8dp radius is converted to pixels with the current display density.
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        radius,
                        binding.root.context.resources.displayMetrics
                    )
                }

                banner.card.background = gradientDrawable
                banner.title.text = vo.title
                banner.description.text = vo.description
                banner.root.setOnClickListener {
                    // The cast throws ClassCastException unless the unwrapped context is a
                    // MainActivity.
                    val activity = binding.root.context.unwrapBaseContext() as MainActivity
                    activity.startActivity(
                        RecommendationDetailActivity.createIntent(
                            activity,
                            vo.productId,
                            vo.contentId
                        )
                    )
                    logAdsEvent(
                        "bill_ads_click",
                        vo.productId,
                        vo.contentId
                    )
                }

                // 觸發廣告顯示事件
                logAdsEvent(
                    "bill_ads_impression",
                    vo.productId,
                    vo.contentId
                )
            }
        }
    }

    /**
     * Single-type adapter for the nested payment-type grid; each tile's tap goes to the fragment's
     * type callback.
     */
    class TypeAdapter(
        private val list: List<PaymentType>,
        private val callback: (PaymentType) -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vo = list[position]
            (holder as TypeItemViewHolder).bind(vo, callback)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemUnpaidTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TypeItemViewHolder(binding)
        }

        class TypeItemViewHolder(private val binding: ItemUnpaidTypeBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(vo: PaymentType, callback: (PaymentType) -> Unit) = binding.apply {
                // typeID 8 and any unknown type use the fuel icon.
                ivLogo.setImageResource(
                    when (vo.typeID) {
                        4 -> R.drawable.ic_color_water
                        2 -> R.drawable.ic_color_telecom
                        1 -> R.drawable.ic_color_creditcard
                        7 -> R.drawable.ic_color_etag
                        6 -> R.drawable.ic_color_parking
                        else -> R.drawable.ic_color_fuel
                    }
                )
                tvName.text = vo.typeName
                // Throttled to the first tap per second, so one tile cannot open two screens.
                root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    callback(vo)
                }
            }
        }

    }

    /**
     * Only adapter position 1, the second row of the bill list, gets a 12dp top gap; position 0
     * and all later rows get none.
     */
    class BillSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == 1) {
                outRect.top = DeviceUtils.dpToPx(12f, view.context)  // 頂部間距 12dp
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the activity-scoped view model.
         */
        fun newInstance() = UnpaidBillFragment()
    }
}
