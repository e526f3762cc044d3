/*
 * Shows an installment trial calculator: a list whose first row is an amount-entry card and whose
 * later rows are calculated installment plans taken from the activity-scoped BillViewModel. Once
 * the view is created, the fragment wires the list and observes calInstallment and
 * isCalInstallmentFail before asking the view model to load the trial. Each list emission goes
 * through TrialAdapter.submitList, which diffs it against the rows on screen. Confirming the
 * card's amount calls calculateAmount, and tapping a plan records it and opens the terms screen.
 * The window switches to adjust-pan while this fragment exists and gets its earlier soft-input
 * mode back in onDestroy.
 */
package tw.com.obvarel.obvarel.ui.bill.installment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.jakewharton.rxbinding4.view.clicks

import app.extensions.createStrokedShape
import app.extensions.formatPlainDecimal
import app.extensions.hideKeyboard
import app.extensions.toPercentString

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentTrialBinding
import tw.com.obvarel.obvarel.databinding.ItemInstallmentCardBinding
import tw.com.obvarel.obvarel.databinding.ItemInstallmentResultBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.BillViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import app.vo.BillInstallmentCard
import app.vo.BillInstallmentResult
import app.vo.BillItem

class InstallmentTrialCalFragment : Hilt_InstallmentTrialCalFragment(R.layout.fragment_installment_trial) {
    /**
     * Scoped to the host activity, so every fragment of the same activity that asks for
     * BillViewModel this way gets this instance and its selection.
     */
    private val viewModel: BillViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentInstallmentTrialBinding::class.java, this)
    /**
     * Built on first access and seeded with one zero-amount card, so the entry row can show before
     * the view model delivers a list; the disposable passed in collects the click subscriptions
     * made while binding rows.
     */
    private val trialAdapter by lazy {
        TrialAdapter(
            listOf(
                BillInstallmentCard(BigDecimal.ZERO)
            ), object : TrialAdapter.Callback {
                // Records the chosen plan in the view model first, then pushes the terms fragment
                // through the parent fragment manager.
                override fun onItemSelected(vo: BillInstallmentResult) {
                    viewModel.selectInstallment(vo)
                    FragmentNavigator.showInstallmentTermsFragment(parentFragmentManager)
                }

                // Reached from the card's confirm button with the amount parsed from the field.
                override fun onAmountChanged(value: BigDecimal) {
                    viewModel.calculateAmount(value)
                }

            }, disposable
        )
    }

    /**
     * Soft-input mode in force before this fragment changed it; stays null if there was no
     * activity or window, and then onDestroy restores nothing.
     */
    private var originalMode: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setSoftInputMode below overwrites it.
        originalMode = activity?.window?.attributes?.softInputMode
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Restores the saved mode before super.onDestroy, while the activity reference is still
     * reachable.
     */
    override fun onDestroy() {
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        super.onDestroy()
    }

    override fun getScreenName(): String = "InstallmentTrialCalFragment"
    /**
     * The adapter and observers are in place before loadInstallmentTrial, so whatever the view
     * model publishes lands in a ready list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        viewModel.loadInstallmentTrial()
    }

    private fun setupRecyclerView() {
        binding.toolBar.setNavigationOnClickListener { onNavigationClick(it) }

        binding.rcv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = trialAdapter
            addItemDecoration(SpacingDecoration(context))
        }
    }

    /**
     * Hides the keyboard first because the card's amount field may still hold focus; the pop
     * requires the parent fragment to be a BaseFragment.
     */
    private fun onNavigationClick(it: View) {
        it.hideKeyboard()
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    private fun observeViewModel() {
        viewModel.apply {
            calInstallment.observe(viewLifecycleOwner) { onListChanged(it) }
            isCalInstallmentFail.observe(viewLifecycleOwner) { onStateChanged(it) }

        }
    }

    private fun onListChanged(list: List<BillItem>) {
        trialAdapter.submitList(list)
    }

    /**
     * The flag's value is not read: any emission, whether true, false or null, closes this screen.
     */
    private fun onStateChanged(b: Boolean?) {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    /**
     * Holds the mixed row list in l; a BillInstallmentCard row uses view type 0 and the card
     * layout, and any other item uses type 1 and the result layout.
     */
    class TrialAdapter(
        private var l: List<BillItem>,
        val callback: Callback,
        val disposable: CompositeDisposable
    ) : RecyclerView.Adapter<ViewHolder>() {
        interface Callback {
            fun onItemSelected(vo: BillInstallmentResult)
            fun onAmountChanged(value: BigDecimal)
        }

        override fun getItemViewType(position: Int): Int {
            return if (l[position] is BillInstallmentCard) 0 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 0) {
                CardViewHolder(
                    ItemInstallmentCardBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            } else {
                ResultViewHolder(
                    ItemInstallmentResultBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        override fun getItemCount(): Int {
            return l.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The view type chosen in getItemViewType guarantees each cast matches the holder
            // created for that position.
            when (l[position]) {
                is BillInstallmentCard -> (holder as CardViewHolder).bind(l[position] as BillInstallmentCard)
                is BillInstallmentResult -> (holder as ResultViewHolder).bind(l[position] as BillInstallmentResult)
            }
        }

        /**
         * Binds the amount field, the allowed-range label and the confirm button of a card row.
         */
        inner class CardViewHolder(val binding: ItemInstallmentCardBinding) :
            ViewHolder(binding.root) {

            /**
             * Kept so that rebinding a recycled holder removes the watcher for the previous card
             * before attaching one for the new card.
             */
            private var textWatcher: TextWatcher? = null
            inner class CardTextWatcher(
                private val etValue: EditText,
                private val vo: BillInstallmentCard
            ) : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                /**
                 * Strips "$", spaces and commas, treats an empty field as 0, then clamps to the
                 * card's range, with min defaulting to 0 and max to 9999999999. Example: min 3000
                 * and max 10000, typing "$ 12,345" gives 12345, which is above max, so the field
                 * is rewritten through setAmountText with 10000.
                 */
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val amount = BigDecimal(
                        s.toString().replace("$", "").replace(" ", "").replace(
                            ",", ""
                        ).ifEmpty { "0" }
                    )
                    // Detached while setAmountText rewrites the field; otherwise setText would
                    // fire onTextChanged again from inside this call.
                    etValue.removeTextChangedListener(this)
                    val min = vo.min ?: BigDecimal.ZERO
                    val max = vo.max ?: BigDecimal(9999999999L)
                    // Keep the entered amount within the card's allowed range
                    val final = when {
                        amount < min -> min
                        amount > max -> max
                        else -> amount
                    }
                    setAmountText(final)
                    etValue.addTextChangedListener(this)
                }

                override fun afterTextChanged(s: Editable?) {

                }

            }

            /**
             * Clears focus and the keyboard, then parses the field back by dropping the "$ "
             * prefix and commas that setAmountText adds, and hands the number to the callback.
             */
            private fun onConfirmClick() {
                clearFocus()
                callback.onAmountChanged(
                    binding.etValue.text.toString().replace("$ ", "").replace(",", "").toBigDecimal()
                )
            }

            private fun clearFocus() {
                binding.etValue.apply {
                    clearFocus()
                    binding.root.hideKeyboard()
                }
            }

            /**
             * Called on every bind: styles the field, fills in the amount and range text, and
             * subscribes to the confirm button.
             */
            fun bind(vo: BillInstallmentCard): ItemInstallmentCardBinding {
                binding.etValue.apply {
                    val dp4 = DeviceUtils.dpToPx(4f, context).toFloat()
                    // Transparent fill with a 1-wide stroke in mb_2e252829, passing the 4dp value
                    // four times.
                    background = context.createStrokedShape(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context, android.R.color.transparent
                            )
                        ),
                        Pair(
                            1f,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context, R.color.mb_2e252829
                                )
                            )
                        ),
                        dp4, dp4, dp4, dp4
                    )
                    // The amount is written before the new watcher is attached, so this initial
                    // fill is not clamped or rewritten.
                    setAmountText(vo.cur)
                    textWatcher?.let { removeTextChangedListener(it) }
                    textWatcher = CardTextWatcher(this, vo)
                    addTextChangedListener(textWatcher)
                }
                // Prints "未提供" in bold when both bounds are null; otherwise each missing bound
                // prints as "--". Example: min 3000 and max null give "$ 3000 至 $ --", with the
                // number formatted by formatPlainDecimal.
                binding.tvRange.apply {
                    text = SpannableStringBuilder().apply {
                        append("可分期金額為 ")
                        if (vo.min == null && vo.max == null) {
                            append(SpannableString("未提供").apply {
                                setSpan(
                                    StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            binding.root.context, R.color.mb_e6000000
                                        )
                                    ), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            })
                        } else {
                            append(SpannableString(
                                "$ ${vo.min?.formatPlainDecimal() ?: "--"}").apply {
                                    setSpan(
                                        StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                binding.root.context, R.color.mb_e6000000
                                            )
                                        ), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                })
                            append(" 至 ")
                            append(SpannableString(
                                "$ ${vo.max?.formatPlainDecimal() ?: "--"}").apply {
                                    setSpan(
                                        StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                binding.root.context, R.color.mb_e6000000
                                            )
                                        ), 0, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                })
                        }
                    }
                }

                // throttleFirst passes one tap, then drops taps for the following second. Each
                // bind adds another subscription to the adapter's shared disposable, where it
                // stays until that disposable is cleared or disposed.
                binding.btnNext.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    onConfirmClick()
                }.addTo(this@TrialAdapter.disposable)

                return binding
            }

            /**
             * Text size follows the length of the full string, "$ " prefix included. Example: "$
             * 1234567" has 9 characters and gets 28, "$ 12345678901" has 13 and gets 24, and
             * anything longer gets 20. The cursor then moves to the end.
             */
            @SuppressLint("SetTextI18n")
            private fun setAmountText(amount: BigDecimal) {
                binding.etValue.apply {
                    val etStr = "$ ${amount.formatPlainDecimal()}"
                    setText(etStr)
                    textSize = when (etStr.length) {
                        in 0..10 -> 28f
                        in 11..13 -> 24f
                        else -> 20f
                    }
                    setSelection(binding.etValue.text.length)
                }
            }
        }

        /**
         * Fills one plan row. The first-stage fields are always printed, and each second-stage or
         * first-rate value shows "-" when it is null.
         */
        inner class ResultViewHolder(private val binding: ItemInstallmentResultBinding) :
            ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(vo: BillInstallmentResult): ItemInstallmentResultBinding {
                binding.apply {
                    // Rates print with toPercentString(2) followed by " %", in the form "<times>
                    // 期・<rate> %".
                    tvTitle.text = "${vo.times} 期・${vo.rate.toPercentString(2)} %"
                    tvFirstRange.text = "第一階段應繳 (${vo.firstRange}月)"
                    tvFirstAmount.text = "$ ${vo.firstAmount.formatPlainDecimal()}"
                    tvFirstRate.text = vo.firstRate?.let { "利率 ${it.toPercentString(2)} %" } ?: "-"
                    tvLastRange.text = vo.lastRange?.let { "第二階段應繳 (${it}月)" } ?: "-"
                    tvLastAmount.text = vo.lastAmount?.let { "$ ${it.formatPlainDecimal()}" } ?: "-"
                    tvLastRate.text = vo.lastRate?.let { "利率 ${it.toPercentString(2)} %" } ?: "-"
                }

                // Same one-second throttle as the card button; the tap goes to
                // callback.onItemSelected.
                binding.root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    onItemClicked(vo)
                }.addTo(this@TrialAdapter.disposable)
                return binding
            }

            private fun onItemClicked(vo: BillInstallmentResult) {
                callback.onItemSelected(vo)
            }
        }


        /**
         * Computes the diff synchronously on the calling thread, dispatches it to this adapter,
         * then replaces l with the new list.
         */
        fun submitList(newList: List<BillItem>) {
            val diffCallback = DiffCallback(l, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this@TrialAdapter)
            l = newList
        }

        /**
         * Matches rows by equals. Two cards count as unchanged whatever their values, and every
         * other pair compares by equals again.
         */
        inner class DiffCallback(
            private val oldList: List<BillItem>,
            private val newList: List<BillItem>
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size


            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return if (newList[newItemPosition]::class == oldList[oldItemPosition]::class &&
                    oldList[oldItemPosition] is BillInstallmentCard
                ) {
                    true
                } else oldList[oldItemPosition] == newList[newItemPosition]

            }

            /**
             * Hands the new item over as the change payload.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                return newList[newItemPosition]
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, exposed as a static field for Java callers.
         */
        @JvmField
        val TAG: String = InstallmentTrialCalFragment::class.java.name
    }

    /**
     * Leaves a 56dp gap above adapter position 1, the first plan after the card, and draws the
     * heading "試算結果" inside that gap, 24dp from the left edge.
     */
    private class SpacingDecoration(val context: Context) :
        RecyclerView.ItemDecoration() {
        private var gap = DeviceUtils.dpToPx(56f, context)
        private var textLM = DeviceUtils.dpToPx(24f, context).toFloat()
        private var textBM = DeviceUtils.dpToPx(8f, context).toFloat()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Only position 1 gets the gap; every other row keeps the default zero offsets.
            if (position == 1) {
                outRect.top = gap
            }
        }

        /**
         * drawText places its baseline at y. Setting the baseline to child.top minus 8dp minus
         * fontMetrics.bottom puts the lowest part of the glyphs exactly 8dp above the row.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // Adapter positions are checked only for children currently laid out, so the
                    // heading is drawn only while position 1 is attached to the list.
                    val position = parent.getChildAdapterPosition(child)

                    if (position == 1) {
                        val paint = Paint().apply {
                            color = ContextCompat.getColor(context, R.color.mb_e6000000)
                            textSize = DeviceUtils.spToPx(20f, context).toFloat()
                            isAntiAlias = true
                        }
                        c.drawText(
                            "試算結果", textLM,
                            child.top - textBM - paint.fontMetrics.bottom, paint
                        )
                    }
                }
            }
        }
    }
}
