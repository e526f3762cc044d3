/*
 * Lets the user set up to two keyword rules and shows a live preview of the transactions they
 * match. Each rule is a pair of condition label and keyword, held in an observable property.
 * Typing, the bottom-sheet picker and the add and remove controls all reassign these properties.
 * Their observers update the rows and call submitRules, which asks the activity-scoped
 * RuleViewModel to filter. The filtered LiveData then reaches TransactionAdapter, which applies it
 * through a DiffUtil pass. Saved rules are restored when the view is created and are written back
 * only when the toolbar check item is tapped with the needed keywords filled in.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.properties.Delegates
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentWordRuleBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.TransactionVO
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class WordRuleFragment : Hilt_WordRuleFragment(R.layout.fragment_word_rule) {
    companion object {
        val TAG: String = WordRuleFragment::class.java.name
    }

    /**
     * Holds the root view id of whichever rule row opened the picker, so the showPicker callback
     * knows which rule to update. It is 0 until the first click.
     */
    private var selectedViewId: Int = 0
    /**
     * Scoped to the hosting activity, so the rules and transaction lists it holds are shared with
     * that activity's other fragments and outlive this fragment's view.
     */
    private val viewModel: RuleViewModel by activityViewModels()
    private val binding: FragmentWordRuleBinding by FragmentViewBindingProperty(FragmentWordRuleBinding::class.java, this)
    /**
     * Order matters: index 0 is the default condition for a new second rule, indexes 2 and 3 pick
     * the second rule's options, and the last entry shuts off the second rule. These labels are
     * compared against the text shown in tvConditions, so the text set there must match them
     * exactly.
     */
    private val conditions = listOf("包含", "不包含", "開頭為", "結尾為","完全符合")
    /**
     * Lazy because requireContext is only valid once the fragment is attached.
     */
    private val blue: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.mb_blue)
    }

    private val mAdapter: TransactionAdapter by lazy {
        TransactionAdapter()
    }
    /**
     * Filtering is skipped until transactions have loaded, because setupViews can set rule1 before
     * loadTransactions delivers anything. Once data arrives, onDataChanged applies the current
     * rules. Otherwise the "and" link is revealed only when the second row is not already showing.
     */
    private var rule1: Pair<String, String> by Delegates.observable(Pair("", "")) { _, _, value ->
        binding.vWordRule1.tvConditions.text = value.first
        binding.vWordRule1.divide.setVisibleOrGone(value.first != conditions.last())
        // An exact-match first rule leaves no room for a second rule
        if (value.first == conditions.last()) {
            binding.vWordRule2.root.visibility = View.GONE
            binding.tvWordAnd.visibility = View.GONE
            // Clearing rule2 fires its own observer, which hides the row and submits. The
            // submitRules call below then runs a second time.
            rule2 = null
        } else {
            if (binding.vWordRule2.root.visibility != View.VISIBLE) {
                binding.tvWordAnd.visibility = View.VISIBLE
            }
        }
        if (viewModel.getTransactions().value != null) {
            submitRules()
        }
    }

    /**
     * Null means there is no second rule. The observer shows the row only for a non-null value,
     * and shows the "and" link only when there is no second rule and the first condition is not
     * the last label.
     */
    private var rule2: Pair<String, String>? by Delegates.observable<Pair<String, String>?>(null) { _, _, value ->
        binding.vWordRule2.root.setVisibleOrGone(value != null)
        // Reads the first condition from its label rather than from rule1, so it relies on rule1's
        // observer having already set that text.
        binding.tvWordAnd.setVisibleOrGone(value == null && binding.vWordRule1.tvConditions.text != conditions.last())

        value?.let {
            binding.vWordRule2.tvConditions.text = it.first
        }
        if (viewModel.getTransactions().value != null) {
            submitRules()
        }
    }

    override fun getScreenName(): String {
        return "WordRuleFragment"
    }

    /**
     * setupViews runs before setupListener, so the setText calls that restore saved keywords do
     * not fire the text listeners. The first filter happens when loadTransactions' result reaches
     * onDataChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListener()
        observeViewModel()
        viewModel.loadTransactions()
    }

    /**
     * rule2 may be null here, meaning only the first rule applies.
     */
    private fun submitRules() {
        viewModel.filterTransactionsByRules(
            rule1, rule2
        )
    }

    private fun setupViews() {

        // mutate gives this icon its own state, so the blue tint does not spread to other users of
        // the same drawable resource.
        binding.toolBar.menu.getItem(0).icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
        }
        binding.toolBar.navigationIcon = binding.toolBar.navigationIcon?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
        }
        binding.vWordRule1.tvConditions.textColor = blue
        binding.vWordRule1.btnConditions.visibility = View.GONE
        binding.vWordRule1.edtConditions.setSingleLine(true)
        binding.vWordRule1.edtConditions.hint = "請輸入明細關鍵字"
        // Focus lands in the first keyword field, and the next line keeps the soft keyboard from
        // opening.
        binding.vWordRule1.edtConditions.requestFocus()
        binding.vWordRule1.edtConditions.hideKeyboard()

        binding.vWordRule2.tvConditions.textColor = blue
        // Only the first row's divider is ever shown; rule1's observer toggles it.
        binding.vWordRule2.divide.visibility = View.GONE
        binding.vWordRule2.edtConditions.setSingleLine(true)
        binding.vWordRule2.edtConditions.hint = "請輸入明細關鍵字"
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(DividerDecoration())
        }
        // rule1 is restored before rule2 because rule2's observer reads the first row's label.
        viewModel.getWordRule1().value?.let { pair ->
            binding.vWordRule1.edtConditions.setText(pair.second)
            this.rule1 = pair
        }

        viewModel.getWordRule2().value?.let { pair ->
            binding.vWordRule2.edtConditions.setText(pair.second)
            this.rule2 = pair
        }
    }

    private fun observeViewModel() {
        viewModel.getTransactions().observe(viewLifecycleOwner) {
            onDataChanged(it)
        }

        viewModel.getFilterTransactions().observe(viewLifecycleOwner) {
            onTransactionsChanged(it)
        }
    }

    /**
     * The new list itself is unused; any change to the source data just reapplies the current
     * rules.
     */
    private fun onDataChanged(it: List<TransactionVO>?) {
        submitRules()
    }

    private fun onTransactionsChanged(transactions: List<TransactionVO>?) {
        // The result group is hidden for both a null and an empty list.
        binding.group.setVisibleOrGone(!transactions.isNullOrEmpty())
        mAdapter.submitList(transactions!!)
    }

    private fun setupListener() {
        binding.toolBar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.toolBar.menu.getItem(0).setOnMenuItemClickListener {
            // Saving needs a non-empty first keyword, and a non-empty second keyword only while
            // the second row is visible. Returning true marks the menu click as handled.
            if (binding.vWordRule1.edtConditions.text.isNotEmpty() && (if (binding.vWordRule2.root.visibility == View.VISIBLE) binding.vWordRule2.edtConditions.text.isNotEmpty() else true)) {
                viewModel.setWordRule1(rule1)
                viewModel.setWordRule2(rule2)
                parentFragmentManager.popBackStack()
            } else {
                showAppToast("請輸入明細字詞")
            }
            return@setOnMenuItemClickListener true
        }

        // debounce emits only after a full second with no further taps, so the picker opens about
        // a second after the last tap. It emits off the main thread, hence observeOn. The first
        // rule's options leave out conditions[1].
        binding.vWordRule1.tvConditions.clicks().debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            selectedViewId = binding.vWordRule1.root.id
            showPicker(listOf("包含", "開頭為","結尾為", "完全符合"))
        }.addTo(disposable)

        binding.vWordRule2.tvConditions.clicks().debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            selectedViewId = binding.vWordRule2.root.id
            // The second rule's options depend on the first rule's label. For example, a first
            // label of conditions[2] offers conditions 0, 1 and 3, with no second conditions[2].
            // The last label or any other text gives an empty list.
            showPicker(
                when (binding.vWordRule1.tvConditions.text) {
                    conditions[0] -> {
                        listOf("包含", "不包含", "開頭為", "結尾為")
                    }
                    conditions[2] -> {
                        listOf("包含", "不包含", "結尾為")
                    }
                    conditions[3] -> {
                        listOf("包含", "不包含", "開頭為")
                    }
                    else -> {
                        emptyList()
                    }
                }
            )
        }.addTo(disposable)

        // Removes the second rule; rule2's observer hides the row and brings back the "and" link.
        binding.vWordRule2.btnConditions.clicks().debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            this.rule2 = null
        }.addTo(disposable)
        // Assigning rule2 first makes its observer set the label to conditions[0]. setText("")
        // then fires the text listener, which rebuilds rule2 from that label and an empty keyword.
        // Each step submits a filter.
        binding.tvWordAnd.clicks().debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            this.rule2 = Pair(conditions[0], "")
            binding.vWordRule2.edtConditions.setText("")
        }.addTo(disposable)

        // Each edit rebuilds rule1 from the current label and text, so every keystroke refilters.
        binding.vWordRule1.edtConditions.textChangedListener {
            afterTextChanged {
                rule1 = Pair(
                    binding.vWordRule1.tvConditions.text.toString(),
                    binding.vWordRule1.edtConditions.text.toString()
                )
            }
        }
        binding.vWordRule2.edtConditions.textChangedListener {
            afterTextChanged {
                rule2 = Pair(
                    binding.vWordRule2.tvConditions.text.toString(),
                    binding.vWordRule2.edtConditions.text.toString()
                )
            }
        }
    }

    /**
     * Reserves a 1dp gap below each item and draws a line in it, inset 16dp from the left.
     */
    private class DividerDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Views with no adapter position, such as ones being removed, get no offset.
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                return
            }

            outRect.bottom = DeviceUtils.dpToPx(1f, parent.context).toInt()
        }


        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)

            val childCount = parent.childCount

            for (i in 0..childCount) {
                val child = parent.getChildAt(i)

                // A child with no adapter position gets no divider.
                if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
                    continue
                }

                val dividerPaint = ColorDrawable(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.mb_1e000000
                    )
                )

                val leftDividerPadding = DeviceUtils.dpToPx(16f, parent.context).toInt()

                // Spans from the 16dp inset to the right edge and fills the 1dp gap from
                // getItemOffsets. At density 2, for example, that is x from 32px and a height of
                // 2px.
                dividerPaint.setBounds(
                    leftDividerPadding,
                    child.bottom,
                    parent.width,
                    child.bottom + DeviceUtils.dpToPx(
                        1f, parent.context
                    ).toInt()
                )
                dividerPaint.draw(canvas)
            }
        }
    }

    /**
     * Keeps its own list copy. submitList computes the diff synchronously on the calling thread.
     */
    class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: MutableList<TransactionVO> = mutableListOf()

        class DiffCallBack(
            private val oldList: List<TransactionVO>,
            private val newList: List<TransactionVO>
        ) :
            DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            // Items are matched by transaction id alone.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return (oldList[oldItemPosition].transaction.id == newList[newItemPosition].transaction.id)
            }

            // Only these fields are compared. A change in other bound fields, such as time,
            // currencyId or isNotCharged, counts as unchanged content and does not trigger a
            // rebind.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return (oldList[oldItemPosition].bank?.id == newList[newItemPosition].bank?.id) &&
                        (oldList[oldItemPosition].category?.id == newList[newItemPosition].category?.id) &&
                        (oldList[oldItemPosition].transaction.id == newList[newItemPosition].transaction.id) &&
                        (oldList[oldItemPosition].transaction.isSplit == newList[newItemPosition].transaction.isSplit) &&
                        (oldList[oldItemPosition].transaction.transactionType == newList[newItemPosition].transaction.transactionType) &&
                        (oldList[oldItemPosition].transaction.assetName == newList[newItemPosition].transaction.assetName) &&
                        (oldList[oldItemPosition].transaction.originAmount == newList[newItemPosition].transaction.originAmount) &&
                        (oldList[oldItemPosition].transaction.summary == newList[newItemPosition].transaction.summary)
            }

            // No payload-aware onBindViewHolder is overridden, so RecyclerView's default passes
            // this payload through to a full bind.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return newList[newItemPosition]
            }
        }

        class ItemViewHolder(
            private val binding: ItemTransactionV3Binding
        ) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: TransactionVO): ItemTransactionV3Binding {
                val bank = item.bank
                val category = item.category
                val transaction = item.transaction
                val cal = GregorianCalendar().also {
                    // transaction.time is treated as seconds and scaled to the milliseconds the
                    // calendar expects.
                    it.timeInMillis = transaction.time * 1000L
                }

                binding.tvCategory.text = category?.name.orEmpty()
                binding.tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(cal.time)
                binding.tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(cal.time)
                binding.tvSummary.text = transaction.summary

                binding.tvBank.run {
                    val drawable = GradientDrawable()
                    drawable.setColor(ContextCompat.getColor(context, MerchantColors
                        .getMerchantBgColorRes(bank?.code ?: "")))
                    textColorResource = MerchantColors
                        .getMerchantTextColorRes(bank?.code ?: "")
                    drawable.cornerRadius = DeviceUtils.dpToPx(3f, context).toFloat()
                    backgroundDrawable = drawable
                    text = bank?.akaName.orEmpty()
                }

                binding.tvAssetName.text = transaction.assetName

                // TWD amounts get a "$ " prefix and other currencies get their currency id. The
                // pattern has a separate negative part, so the minus sign comes after the prefix.
                binding.tvAmount.text =
                    if (transaction.currencyId.contentEquals("TWD"))
                        NumberFormatter.formatWithPattern(transaction.originAmount.toDouble(),
                            "$ #,###.##;$ -#,###.##")
                    else
                        NumberFormatter.formatWithPattern(transaction.originAmount.toDouble(),
                            "${transaction.currencyId} #,###.##;${transaction.currencyId} -#,###.##")
                // Type 3 greys out every text. Otherwise, only amounts above zero use the
                // mb_00b33c color.
                if (transaction.transactionType == 3) {
                    binding.tvCategory.textColorResource = R.color.mb_4c252829
                    binding.tvSummary.textColorResource = R.color.mb_4c252829
                    binding.tvAmount.textColorResource = R.color.mb_4c252829
                    binding.tvAssetName.textColorResource = R.color.mb_4c252829
                } else {
                    binding.tvCategory.textColorResource = R.color.mb_467fcc
                    binding.tvSummary.textColorResource = R.color.mb_e6000000
                    binding.tvAssetName.textColorResource = R.color.mb_99252829
                    binding.tvAmount.textColorResource =
                        if (transaction.originAmount > BigDecimal.ZERO) R.color.mb_00b33c else R.color.mb_e6000000
                }
                binding.tvOtherInfo.run {
                    text = if (transaction.isNotCharged)
                        "未出帳"
                    else
                        ""
                    textColorResource = if (transaction.transactionType == 3)
                        R.color.mb_4c252829
                    else
                        R.color.mb_99252829
                    // The row shows when the item is not yet charged or is split. The text is set
                    // only for the not-charged case, so a split-only row shows just the icon.
                    setVisibleOrGone(transaction.isNotCharged == true || transaction.isSplit)
                    if (transaction.isSplit) {
                        val splitIcon: Drawable? =
                            ContextCompat.getDrawable(context, R.drawable.ic_split)?.constantState?.newDrawable()?.mutate()?.apply {
                                colorFilter = if (transaction.transactionType == 3) {
                                    PorterDuffColorFilter(ContextCompat.getColor(context, R.color.mb_4c252829), PorterDuff.Mode.SRC_ATOP)
                                } else {
                                    PorterDuffColorFilter(Color.parseColor("#252829"), PorterDuff.Mode.SRC_ATOP)
                                }
                                // setCompoundDrawables uses the drawable's own bounds, so they
                                // must be set here for the icon to appear at 20dp.
                                setBounds(0, 0, DeviceUtils.dpToPx(20f, context).toInt(), DeviceUtils.dpToPx(20f, context).toInt())
                            }
                        compoundDrawablePadding = DeviceUtils.dpToPx(4f, context).toInt()
                        setCompoundDrawables(splitIcon, null, null, null)
                    } else {
                        setCompoundDrawables(null, null, null, null)
                    }
                }

                binding.root.clicks().subscribe {
                }
                return binding
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemTransactionV3Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        /**
         * The diff is computed against the old contents before they are replaced. The list must
         * hold the new items before dispatchUpdatesTo, so item counts match when RecyclerView is
         * notified.
         */
        fun submitList(newList: List<TransactionVO>) {
            val diff = DiffUtil.calculateDiff(
                DiffCallBack(
                    this.list,
                    newList
                )
            )
            this.list.clear()
            this.list.addAll(newList)
            diff.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).bind(list[position])
        }
    }

    /**
     * The host activity must be a RuleActivity. Picking a label keeps the row's current keyword
     * and only changes its condition.
     */
    private fun showPicker(conditions: List<String>) {
        (requireActivity() as RuleActivity).showBottomSheet(conditions) { str, _ ->
            if (selectedViewId == binding.vWordRule1.root.id) {
                rule1 = Pair(str, binding.vWordRule1.edtConditions.text.toString())
            } else {
                rule2 = Pair(str, binding.vWordRule2.edtConditions.text.toString())
            }
        }
    }

    /**
     * Hides the keyboard while the activity is still reachable, before the view is torn down.
     */
    override fun onDestroyView() {
        (requireActivity() as BaseActivity).hideSoftKeyboard()
        super.onDestroyView()
    }
}
