/*
 * Renders one loan card per integer code in a RecyclerView and reports taps to a listener. setList
 * replaces the backing list and redraws all rows. onBindViewHolder hands each code to
 * ViewHolder.bind, which picks the logo, term, fee and rate for that code and then sets labels and
 * colors shared by every card. Taps on a card are throttled and forwarded with the card's code.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemLoanCardBinding
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import com.jakewharton.rxbinding4.view.clicks

class LoanCardAdapter : RecyclerView.Adapter<LoanCardAdapter.ViewHolder>() {


    /**
     * Null until setClickListener is called; taps before then are dropped by the safe call in
     * onItemClicked.
     */
    private var clickListener: OnLoanCardClickListener? = null
    /**
     * Holds item codes, not display data; each code selects a hard-coded card in bind.
     */
    private var list: List<Int> = emptyList()

    /**
     * Receives the card's code (for example 809), not its adapter index, despite the parameter
     * name.
     */
    interface OnLoanCardClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemLoanCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(listener: OnLoanCardClickListener) {
        this.clickListener = listener
    }

    /**
     * Keeps the caller's list as given and redraws every row, since notifyDataSetChanged carries
     * no per-item change info.
     */
    fun setList(l: List<Int>) {
        this.list = l
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemLoanCardBinding) :
        RecyclerView.ViewHolder(binding.root) {


        private fun onItemClicked(position: Int) {
            clickListener?.onItemClick(position)
        }

        /**
         * The argument is the item code from the list, not an index. Codes other than 807 and 809
         * skip the when, so a recycled holder keeps the logo, term, fee and rate it last showed,
         * while the labels and colors below are set for every code.
         */
        fun bind(position: Int): ItemLoanCardBinding {
            when (position) {
                807 -> {
                    binding.vLogo.setStrokeStyle(
                        bgColor = ContextCompat.getColor(
                            binding.root.context, MerchantColors.getMerchantBgColorRes(position.toString())
                        )
                    ).setText(
                        "永豐", ContextCompat.getColor(
                            binding.root.context, R.color.mb_f2f2f2
                        ), DeviceUtils.dpToPx(16f, binding.root.context)
                    ).refresh()
                    binding.tvTimeValue.text = "最多7年"

                    // The span covers indices 0 to 3, so only the "NT$" prefix is drawn at 10dp
                    // (true means dip units) and the amount keeps the view's size.
                    binding.tvFeeValue.text = SpannableStringBuilder("NT$ 333").apply {
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            0,
                            "NT$".length,
                            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Here the span runs from index 4 to 5, shrinking only the trailing character
                    // after "0.3%".
                    binding.tvRateValue.text = SpannableStringBuilder("0.3%起").apply {
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            "0.3%".length,
                            "0.3%起".length,
                            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                809 -> {
                    binding.vLogo.setStrokeStyle(
                        bgColor = ContextCompat.getColor(
                            binding.root.context, MerchantColors.getMerchantBgColorRes(position.toString())
                        )
                    ).setText(
                        "凱基", ContextCompat.getColor(
                            binding.root.context, R.color.mb_f2f2f2
                        ), DeviceUtils.dpToPx(16f, binding.root.context)
                    ).refresh()
                    binding.tvTimeValue.text = "2~7年"

                    binding.tvFeeValue.text = SpannableStringBuilder("NT$ 8,000").apply {
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            0,
                            "NT$".length,
                            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding.tvRateValue.text = "3.25%"
                }
            }
            binding.tvItemDesc.text = binding.root.context.getString(R.string.personal_loan)

            // Each value color is resolved from the context of its container view (timePeriod,
            // fee, rate) rather than the root.
            binding.tvTimeValue.setTextColor(
                ContextCompat.getColor(
                    binding.timePeriod.context, R.color.mb_blue
                )
            )
            binding.tvTimeDescription.text = "年限"

            binding.tvFeeValue.setTextColor(
                ContextCompat.getColor(
                    binding.fee.context, R.color.mb_blue
                )
            )
            binding.tvFeeDescription.text = "手續費"

            binding.tvRateValue.setTextColor(
                ContextCompat.getColor(
                    binding.rate.context, R.color.mb_blue
                )
            )
            binding.tvRateDescription.text = "專案最低利率"

            // throttleFirst passes the first click and ignores further clicks for one second, so a
            // double tap reaches the listener once with the item code.
            binding.root.clicks().throttleFirst(
                1,
                TimeUnit.SECONDS
            ).subscribe { onItemClicked(position) }
            return binding
        }

    }
}
