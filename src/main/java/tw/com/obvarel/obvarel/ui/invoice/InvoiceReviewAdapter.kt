/*
 * Shows a list of ReviewTag values as rounded tag chips and reports each tap to a listener by
 * adapter position. submitList replaces the whole list and redraws everything. Each bind sets the
 * chip's selected state, which picks the colors from the state lists in its background, and sets
 * the text color directly. setListener must be called before any chip is tapped, because the
 * listener field is lateinit.
 */
package tw.com.obvarel.obvarel.ui.invoice

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.view.clicks

import app.extensions.ViewExtensions

import java.util.concurrent.TimeUnit

import app.vo.ReviewTag

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemInvoiceReviewBinding

class InvoiceReviewAdapter : RecyclerView.Adapter<InvoiceReviewAdapter.ReviewViewHolder>() {

    /**
     * Declared as a fun interface so a lambda can be passed to setListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private val mList = mutableListOf<ReviewTag>()
    private lateinit var mListener: OnItemClickListener


    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = ItemInvoiceReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(view)
    }

    fun setListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    fun submitList(list: List<ReviewTag>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ReviewViewHolder(private val binding: ItemInvoiceReviewBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReviewTag) {
            val mbBlue = ContextCompat.getColor(binding.root.context, R.color.mb_blue)
            binding.tvTag.apply {
                // The background takes two color state lists keyed on state_selected that swap
                // white and the blue color, so the chip's look follows the isSelected value set
                // below.
                background = ViewExtensions.createStrokedShape(
                        binding.root.context,
                        ColorStateList(
                                arrayOf(
                                        intArrayOf(android.R.attr.state_selected),
                                        intArrayOf(-android.R.attr.state_selected)
                                ),
                                intArrayOf(Color.WHITE, mbBlue)
                        ),
                        Pair(
                                1f,
                                ColorStateList(
                                        arrayOf(
                                                intArrayOf(android.R.attr.state_selected),
                                                intArrayOf(-android.R.attr.state_selected)
                                        ),
                                        intArrayOf(mbBlue, Color.WHITE)
                                )
                        ),
                        17f,
                        17f,
                        17f,
                        17f
                )
            }

            binding.tvTag.text = item.review.invoiceMemberId
            binding.tvTag.isSelected = item.isSelected
            // The text color is set directly rather than through a state list: blue on a selected
            // chip, white otherwise.
            binding.tvTag.setTextColor(ContextCompat.getColor(binding.root.context, if (item.isSelected) {
                R.color.mb_blue
            } else {
                R.color.white
            }))

            // throttleFirst lets the first tap through and drops any further taps for one second.
            // The position is read when the tap happens, not when the row was bound.
            binding.root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        mListener.onItemClick(bindingAdapterPosition)
                    }
        }
    }


}
