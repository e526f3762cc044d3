/*
 * Renders one invoice as a RecyclerView row: a header with the date, seller text and signed
 * amount, and an expandable area with one inflated row per line item. bind stores the item and
 * then draws it, so bind must run before any header tap reaches toggleExpanded. Taps change state
 * on the bound SelectInvoice and its items, then pass the item to InvoiceViewModel.updateChange.
 * Expanding also starts a transition, and its listener holds the lock flag while the animation
 * runs. Every text turns to the imported color once the invoice or line item is added to a
 * transaction.
 */
package tw.com.obvarel.obvarel.ui.invoice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionListenerAdapter

import app.model2.SelectInvoice
import entity.InvoiceDetailVo

import model.SelectMode
import model.EditMode

import app.extensions.setVisibleOrGone

import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

import app.vo.EditableItem

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemInvoiceChildBinding
import tw.com.obvarel.obvarel.databinding.ItemInvoiceGroupBinding

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class InvoiceGroupViewHolder(private val binding: ItemInvoiceGroupBinding,
                             val viewModel: InvoiceViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read by the header click listener and written only by the transition listener in
     * animateExpansion.
     */
    var lock = false
    private lateinit var vo: EditableItem<SelectInvoice>

    @SuppressLint("SetTextI18n")
    private fun bindData(vo: EditableItem<SelectInvoice>) {
        vo.dto.apply {
            val calendar = Calendar.getInstance().apply {
                time = date
            }

            // Calendar.MONTH counts from 0, so 1 is added; a March date shows "3月".
            binding.tvMonth.text = "${calendar.get(Calendar.MONTH) + 1}月"
            binding.tvMonth.setTextColor(ContextCompat.getColor(binding.root.context,
                    if (isAddedToTransaction) R.color.mark_imported else R.color.text_light))

            binding.tvDay.text = "${calendar.get(Calendar.DATE)}"
            binding.tvDay.setTextColor(ContextCompat.getColor(binding.root.context,
                if (isAddedToTransaction) R.color.mark_imported else R.color.mb_4a4a4a))

            binding.tvContent.text = content
            binding.tvContent.setTextColor(ContextCompat.getColor(binding.root.context,
                if (isAddedToTransaction) R.color.mark_imported else R.color.mb_4a4a4a))

            // The sign goes before the dollar sign, and the absolute value uses Taiwan number
            // grouping, so -1234 shows as "-$ 1,234".
            binding.tvMoney.text = (if (amount < 0) "-" else "") + "$ ${NumberFormat.getNumberInstance(Locale.TAIWAN).format(abs(amount))}"
            binding.tvMoney.setTextColor(ContextCompat.getColor(binding.root.context,
                if (isAddedToTransaction) R.color.mark_imported else R.color.mb_4a4a4a))

            // The group checkbox is shown only in EDIT mode; FULL, HAS and NONE map to checked,
            // partial and empty icons.
            binding.cbGroup.setVisibleOrGone(vo.editMode == EditMode.EDIT)
            binding.cbGroup.setImageResource(when (selectMode) {
                SelectMode.FULL -> R.drawable.ic_checkbox_check
                SelectMode.HAS -> R.drawable.ic_checkbox_cancel
                SelectMode.NONE -> R.drawable.ic_checkbox
            })

            binding.cbGroup.setOnClickListener {
                val command = EditableItem(vo.dto)
                // An unselected group becomes fully selected. FULL and HAS both go to NONE, so
                // tapping a partly selected group clears all of its items.
                when (selectMode) {
                    SelectMode.NONE -> {
                        selectMode = SelectMode.FULL
                        items.forEach { it.selectMode = SelectMode.FULL }
                    }

                    else -> {
                        selectMode = SelectMode.NONE
                        items.forEach { it.selectMode = SelectMode.NONE }
                    }
                }
                viewModel.updateChange(command, true)
            }

            binding.contentContainer.setOnClickListener {
                if (!lock) {
                    toggleExpanded()
                }
            }

            // 構建展開區
            if (vo.dto.showDetail) {
                binding.ivArrow.setImageResource(R.drawable.ic_arrow_up)
                // Old child rows are removed first, or a recycled or redrawn holder would add a
                // second copy of every line item.
                if (binding.vInvoiceDetail.viewInvoiceDetail.childCount > 0) {
                    binding.vInvoiceDetail.viewInvoiceDetail.removeAllViews()
                }
                vo.dto.items.forEachIndexed { index, item ->
                    val cBinding =
                        ItemInvoiceChildBinding.inflate(LayoutInflater.from(binding.root.context),
                            binding.root, false)

                    // A quantity above 1 adds the unit price and the quantity cut to a whole
                    // number, so 2.7 shows "*2". A quantity of 1 or less shows only the name.
                    cBinding.tvContent.text =
                        "${item.invoiceItem.name}${if (item.invoiceItem.quantity > 1f) "[$ ${item.invoiceItem.unitPrice}]*${item.invoiceItem.quantity.toInt()}" else ""}"
                    cBinding.tvContent.setTextColor(
                        ContextCompat.getColor(
                            cBinding.root.context,
                            if (item.invoiceItem.isAddedToTransaction) R.color.mark_imported else R.color.mb_4a4a4a
                        )
                    )

                    cBinding.tvMoney.text = (if (item.invoiceItem.totalAmount < 0) "-" else "") + "$ ${
                        NumberFormat.getNumberInstance(Locale.TAIWAN)
                            .format(abs(item.invoiceItem.totalAmount))
                    }"
                    cBinding.tvMoney.setTextColor(
                        ContextCompat.getColor(
                            cBinding.root.context,
                            if (item.invoiceItem.isAddedToTransaction) R.color.mark_imported else R.color.mb_4a4a4a
                        )
                    )

                    cBinding.cbChild.setVisibleOrGone(vo.editMode == EditMode.EDIT)
                    // Child rows have no partial state: HAS draws the same empty icon as NONE.
                    cBinding.cbChild.setImageResource(when (item.selectMode) {
                        SelectMode.FULL -> R.drawable.ic_checkbox_check_s
                        SelectMode.HAS, SelectMode.NONE -> R.drawable.ic_checkbox_s
                    })

                    cBinding.root.apply {
                        // In NORMAL mode the listener is cleared, so a tap does not change the
                        // selection. In EDIT mode a tap flips this item between NONE and FULL.
                        setOnClickListener(if (vo.editMode == EditMode.NORMAL) {
                            null
                        } else {
                            View.OnClickListener {
                                val command = EditableItem(vo.dto)
                                command.dto.items[index].selectMode =
                                    when (item.selectMode) {
                                        SelectMode.NONE -> SelectMode.FULL
                                        else -> SelectMode.NONE
                                    }
                                // After one item flips, the group state is worked out again from
                                // all items, so the header checkbox matches its children.
                                command.dto.selectMode = computeGroupCheckState(command.dto.items)
                                viewModel.updateChange(command, true)
                            }
                        })
                    }.run { binding.vInvoiceDetail.viewInvoiceDetail.addView(cBinding.root) }
                }
            } else {
                binding.vInvoiceDetail.viewInvoiceDetail.removeAllViews()
                binding.ivArrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }
    }

    private fun toggleExpanded() {
        // The order matters. showDetail flips first, then the transition begins before bindData
        // changes the views, so the animation starts from the old layout. Only then is the change
        // passed on with false, where selection changes pass true.
        vo.dto.apply {
            showDetail = !showDetail
            animateExpansion()
            bindData(vo)
            viewModel.updateChange(vo, false)
        }
    }

    /**
     * Counts the items that are not NONE: 0 gives NONE, all of them gives FULL, and anything
     * between gives HAS. With 3 items and 1 selected the result is HAS. An empty list matches the
     * first branch and gives NONE.
     */
    private fun computeGroupCheckState(list: List<InvoiceDetailVo>): SelectMode {
        val checkSize = list.count { it.selectMode != SelectMode.NONE }
        return when (checkSize) {
            0 -> SelectMode.NONE
            list.size -> SelectMode.FULL
            else -> SelectMode.HAS
        }
    }


    /**
     * Begins a 200 ms AutoTransition on the row root, so the next layout change under it is
     * animated.
     */
    private fun animateExpansion() {
        val transition: Transition = AutoTransition()
        transition.apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            // Blocks header clicks while the expand/collapse animation runs
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    lock = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    lock = false
                }

                // Cancel clears the lock as well; otherwise header taps would stay blocked after
                // an interrupted transition.
                override fun onTransitionCancel(transition: Transition) {
                    lock = false
                }
            })
        }
        TransitionManager.beginDelayedTransition(binding.root, transition)
    }

    @SuppressLint("SetTextI18n")
    fun bind(vo: EditableItem<SelectInvoice>) {
        // The item is kept in the field because toggleExpanded reads it from there, not from a
        // parameter.
        this.vo = vo
        bindData(vo)
    }

}
