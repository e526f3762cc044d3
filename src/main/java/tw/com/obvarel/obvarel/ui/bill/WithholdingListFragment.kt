/*
 * Shows the withholding assets that the activity-scoped BillViewModel loads, and lets the user
 * pick one or start adding a new one. After the view is created, the toolbar and RecyclerView are
 * set up, three LiveData streams are observed, and only then is the load requested. Each list
 * emission replaces the private adapter's items. The adapter turns EmptyBill, BindTitleItem and
 * all other items into notice, title and asset rows. Taps on a row call modifyAsset, and any later
 * withHoldingAsset emission pops the screen. Click streams are throttled to one per second and
 * collected in the fragment's CompositeDisposable.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import app.vo.BillAssetVO
import app.vo.BillItem
import app.vo.BindTitleItem
import app.vo.EmptyBill
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentWithholdingListBinding
import tw.com.obvarel.obvarel.databinding.ItemBillAssetBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentRecordTitleBinding
import tw.com.obvarel.obvarel.databinding.ItemWithholdingNoticeBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class WithholdingListFragment : Hilt_WithholdingListFragment(R.layout.fragment_withholding_list) {

    /**
     * These view type codes link getItemViewType to onCreateViewHolder. Changing one value means
     * the two no longer pick the same holder.
     */
    companion object {
        const val NOTICE = 1
        const val TITLE = 2
        const val LIST = 3
        @JvmField
        val TAG: String = WithholdingListFragment::class.java.name
    }

    private val binding by FragmentViewBindingProperty(FragmentWithholdingListBinding::class.java, this)
    private val viewModel: BillViewModel by activityViewModels()

    /**
     * The adapter is created on first access, which is setupViews. Its listener turns row taps
     * into modifyAsset calls on the shared view model.
     */
    private val listAdapter by lazy {
        WithholdingAdapter(listOf(), object : WithholdingAdapter.Listener {
            override fun onItemClick(vo: BillAssetVO) {
                viewModel.modifyAsset(vo.assetId, vo.assetName)
            }

            // The add path sends a zero id and an empty name instead of the id and name of an
            // existing asset.
            override fun onAddClick() {
                viewModel.modifyAsset(0, "")
            }

        }, disposable)
    }


    /**
     * This needs a parent fragment that is a BaseFragment. With no parent, or a parent of another
     * type, the cast throws.
     */
    private fun popBack() {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }


    private fun setupViews() {
        binding.apply {
            with(toolBar) {
                setNavigationOnClickListener { popBack() }
            }

            with(rcv) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = listAdapter
            }

        }
    }


    /**
     * The observers are tied to viewLifecycleOwner. They stop when the view is destroyed and are
     * registered again for each new view.
     */
    private fun observeViewModel() {
        viewModel.apply {
            loadStatus.observe(viewLifecycleOwner) { eventHandle(it) }
            withHoldingAssets.observe(viewLifecycleOwner) { updateList(it) }
            withHoldingAsset.observe(viewLifecycleOwner) { onMessage(it) }
        }
    }

    /**
     * Progress is shown and hidden under the view model's class as a key. Any MainState other than
     * Loading or Completed leaves the indicator as it is.
     */
    private fun eventHandle(event: MainState) {
        when (event) {
            is Loading -> {
                showProgress(viewModel::class)
            }
            is Completed -> {
                hideProgress(viewModel::class)
            }
            else -> {}
        }

    }

    private fun updateList(list: List<BillItem>) {
        // This passes the list on as it is. The adapter then redraws every row, not only the rows
        // that changed.
        listAdapter.submitList(list)
    }

    /**
     * Any value from withHoldingAsset closes the screen, whatever the value is.
     */
    private fun onMessage(s: String) {
        popBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme and status-bar changes go to the host activity, so they last beyond this fragment.
        // Nothing here undoes them.
        requireActivity().apply {
            setTheme(R.style.AppTheme)
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so only that branch sets
            // it. The status bar colour is the same in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, R.color.mb_f5f5f5)
                val decor: View = window.decorView
                // Set the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag so the icons are drawn dark
                decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_f5f5f5)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // The load is requested after the observers are registered, so its Loading state and its
        // results reach them.
        viewModel.loadWithHoldingAssets()
    }

    override fun getScreenName(): String = "WithholdingListFragment"



    /**
     * The adapter holds a plain list that submitList swaps out. The listener and the fragment's
     * CompositeDisposable carry clicks out and keep the subscriptions.
     */
    private class WithholdingAdapter(
        private var list: List<BillItem>,
        private val listener: Listener,
        private val disposable: CompositeDisposable
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface Listener {
            fun onItemClick(vo: BillAssetVO)
            fun onAddClick()
        }

        /**
         * notifyDataSetChanged rebinds every visible row. Each asset row then swaps its click
         * subscription, and the notice row subscribes again.
         */
        fun submitList(l: List<BillItem>) {
            list = l
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = list.size

        /**
         * Must agree with the casts in onBindViewHolder and the branches in onCreateViewHolder. An
         * item that is neither EmptyBill nor BindTitleItem gets the LIST holder, but only a
         * BillAssetVO is actually bound.
         */
        override fun getItemViewType(position: Int): Int {
            val vo = list[position]
            return when (vo) {
                is EmptyBill -> NOTICE
                is BindTitleItem -> TITLE
                else -> LIST
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vo = list[position]
            when (vo) {
                is EmptyBill -> {
                    (holder as NoticeViewHolder).bind()

                }
                is BindTitleItem -> {
                    (holder as TitleViewHolder).bind(vo)
                }
                is BillAssetVO -> {
                    (holder as AssetViewHolder).bind(vo)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                NOTICE -> {
                    NoticeViewHolder(
                        ItemWithholdingNoticeBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false)
                    )
                }
                TITLE -> {
                    val binding = ItemPaymentRecordTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply {
                        // The title row's height is overridden to a fixed 40dp, whatever height
                        // its layout declares.
                        root.layoutParams.height = DeviceUtils.dpToPx(40f, parent.context)
                    }
                    TitleViewHolder(binding)
                }
                else -> AssetViewHolder(
                    ItemBillAssetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        inner class AssetViewHolder(private val binding: ItemBillAssetBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * This holds the holder's current click subscription, so a recycled holder can drop
             * the old one before subscribing again.
             */
            private var clickDisposable: Disposable? = null
            @SuppressLint("SetTextI18n")
            fun bind(vo: BillAssetVO): ItemBillAssetBinding {
                binding.apply {
                    with(root.context) {
                        // The badge's background colour, text colour and label all come from the
                        // bank code, through the MerchantColors and AppUtil helpers.
                        ivType.setStrokeStyle(
                            bgColor = ContextCompat.getColor(this@with,
                                MerchantColors.getMerchantBgColorRes(vo.bankCode))
                        ).setText(AppUtil.formatNameWithLineBreak(vo.bankCode, vo.akaName),
                            ContextCompat.getColor(root.context, MerchantColors.getMerchantTextColorRes(vo.bankCode))
                        ).refresh()
                    }
                    tvAssetName.text = vo.assetName
                    tvAssetId.text = vo.bankAccount
                    // The balance is converted to Double, formatted, and shown after a "$ "
                    // prefix.
                    tvMoney.text = "$ ${AppUtils.formatNumber(vo.balance.toDouble())}"
                    tvMoney.setTextColor(ContextCompat.getColor(root.context, R.color.mb_00b33c))

                    // utime is converted to Long and shown as relative time.
                    tvAssetStatus.text = AppUtil.formatTimeAgo(vo.utime.toLong())
                    tvAssetStatus.setTextColor(ContextCompat.getColor(root.context, R.color.text_light))
                    // CompositeDisposable.remove also disposes the subscription it removes.
                    // Without this, each rebind would leave one more click handler on the same
                    // row.
                    clickDisposable?.let { disposable.remove(it) }
                    clickDisposable = root.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // The position is read when the click happens, not when the row is
                            // bound. The callback then gets whatever item now sits at that row.
                            // NO_POSITION, seen while a change is still pending, is ignored.
                            val pos = bindingAdapterPosition
                            if (pos != RecyclerView.NO_POSITION) {
                                // This cast only holds because a click subscription exists only on
                                // asset rows. Those rows are bound only for BillAssetVO items.
                                listener.onItemClick(list[pos] as BillAssetVO)
                            }
                        }
                        .addTo(disposable)
                }
                return binding
            }
        }

        inner class TitleViewHolder(private val binding: ItemPaymentRecordTitleBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(vo: BindTitleItem): ItemPaymentRecordTitleBinding {
                binding.apply {
                    // A type of 1 picks the first label. Any other value, such as 2, picks the
                    // second.
                    tvName.text = if (vo.type.toInt() == 1) "帳戶" else "信用卡"
                    tvName.setTextColor(ContextCompat.getColor(root.context, R.color.mb_blue))
                }
                return binding
            }
        }


        inner class NoticeViewHolder(private val binding: ItemWithholdingNoticeBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(): ItemWithholdingNoticeBinding {
                binding.apply {
                    // The text is built from two parts. Only the second part gets the mb_ff3333
                    // colour span.
                    binding.tvNoticeDown.text =  SpannableStringBuilder()
                        .append("請注意，備註自動扣款僅作為提醒功能，")
                        .append(SpannableString("實際帳單自動扣款需自行與銀行進行約定，Cashnote 不會替您進行實際的自動扣款。").apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.mb_ff3333)),
                                0,
                                this.length-1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        })
                    // Taps on the description go to onAddClick, at most one per second. This is
                    // the same add path as in the fragment's listener.
                    binding.tvDesc.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            listener.onAddClick()
                        }.addTo(disposable)
                }
                return binding
            }
        }

    }

}
