/*
 * Shows a list of transactions, one row each, and refreshes it by diffing. submitList works out
 * the changes against the list the adapter holds, swaps in the new contents, then sends the
 * changes to the RecyclerView. Each bind fills a recycled row. It turns a seconds timestamp into
 * month and day labels, colours a bank badge by bank code and formats the amount with its
 * currency. Rows whose transactionType is 3 are drawn in one muted colour, and a "未出帳" label and a
 * split icon appear when those flags are set. Clicks on a row, throttled to one per second, pass
 * the transaction id to callback.
 */
package tw.com.obvarel.obvarel.ui.main.trend

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.setVisibleOrGone
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import app.vo.TransactionVO

class TransactionAdapter(
    val callback: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows. Only submitList replaces its contents, and getItemCount
     * and onBindViewHolder read it.
     */
    private val list = mutableListOf<TransactionVO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTransactionV3Binding.inflate(inflater, parent, false)
        return TransactionViewHolder(binding)
    }

    /**
     * The diff must be worked out before list is cleared, because TransactionDiffCallback is
     * handed this same mutable list as oldList. If the list were cleared first, the diff would
     * compare the new items against themselves. calculateDiff runs on the calling thread.
     */
    fun submitList(newList: List<TransactionVO>) {
        val diffCallback = TransactionDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        list.clear()
        list.addAll(newList)
        // Updates are sent only after the swap, so any row rebound because of them reads the new
        // item.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = list.size

    /**
     * The cast holds because onCreateViewHolder creates only TransactionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TransactionViewHolder).bind(list[position])
    }

    inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TransactionVO): ItemTransactionV3Binding {
            val bank = item.bank
            val category = item.category
            val transaction = item.transaction
            val calendar = GregorianCalendar()
            // transaction.time is in seconds. Multiplying by 1000L keeps the product a Long in
            // milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
            calendar.timeInMillis = transaction.time * 1000L

            binding.tvCategory.text = category?.name ?: ""
            // Formats the month as a number followed by 月, such as "3月", and the day with no
            // leading zero, such as "7".
            binding.tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(calendar.time)
            binding.tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(calendar.time)
            binding.tvSummary.text = transaction.summary
            // Each bind builds a new rounded badge, with 3dp corners, whose background and text
            // colours are looked up from the bank code. A null bank uses an empty code and shows
            // empty text.
            binding.tvBank.run {
                val drawable = GradientDrawable()
                drawable.setColor(
                    ContextCompat.getColor(context, MerchantColors.getMerchantBgColorRes(bank?.code ?: ""))
                )
                textColorResource = MerchantColors.getMerchantTextColorRes(bank?.code ?: "")
                drawable.cornerRadius = DeviceUtils.dpToPx(3f, context).toFloat()
                backgroundDrawable = drawable
                text = bank?.akaName ?: ""
            }
            binding.tvAssetName.text = transaction.assetName
            // TWD amounts get a "$" prefix and other currencies get their code as the prefix. The
            // part after ";" is the pattern for negatives, so -1234.5 TWD gives "$ -1,234.5" and
            // 1234.5 USD gives "USD 1,234.5", with at most two decimals.
            binding.tvAmount.text =
                when (transaction.currencyId.contentEquals("TWD")) {
                    true -> {
                        NumberFormatter.formatWithPattern(
                            transaction.originAmount.toDouble(), "$ #,###.##;$ -#,###.##"
                        )
                    }

                    else -> {
                        NumberFormatter.formatWithPattern(
                            transaction.originAmount.toDouble(),
                            transaction.currencyId + " #,###.##;" + transaction.currencyId + " -#,###.##"
                        )
                    }
                }

            transaction.transactionType.let { transactionType ->
                when (transactionType) {
                    // Type 3 rows give all four text views the same muted colour.
                    3 -> {
                        binding.tvCategory.textColorResource = R.color.mb_4c252829
                        binding.tvSummary.textColorResource = R.color.mb_4c252829
                        binding.tvAmount.textColorResource = R.color.mb_4c252829
                        binding.tvAssetName.textColorResource = R.color.mb_4c252829
                    }

                    else -> {
                        binding.tvCategory.textColorResource = R.color.mb_467fcc
                        binding.tvSummary.textColorResource = R.color.mb_e6000000
                        binding.tvAssetName.textColorResource = R.color.mb_99252829
                        // Only amounts above zero are green. Zero and negative amounts use the
                        // dark text colour.
                        binding.tvAmount.textColorResource =
                            when (transaction.originAmount.compareTo(BigDecimal.ZERO) > 0) {
                                true -> R.color.mb_00b33c
                                else -> R.color.mb_e6000000
                            }
                    }
                }

                // Every branch below sets the text, colour, visibility and icon of this view,
                // because the holder is recycled. A value left unset would carry over from the row
                // it showed before.
                binding.tvOtherInfo.run {
                    text = when (transaction.isNotCharged) {
                        true -> "未出帳"
                        else -> ""
                    }

                    textColorResource =
                        when (transactionType == 3) {
                            true -> R.color.mb_4c252829
                            else -> R.color.mb_99252829
                        }

                    // Visible when the row is not charged or is split. A split row that is charged
                    // shows only the icon, with empty text.
                    setVisibleOrGone(transaction.isNotCharged || transaction.isSplit)

                    if (transaction.isSplit) {
                        // newDrawable().mutate() gives this row its own drawable, so the colour
                        // filter does not tint the shared drawable that other rows use.
                        val drawable = ContextCompat.getDrawable(
                            this.context, R.drawable.ic_split
                        )?.constantState?.newDrawable()?.mutate()

                        drawable?.let {
                            when (transactionType == 3) {
                                true -> {
                                    drawable.colorFilter = PorterDuffColorFilter(
                                        ContextCompat.getColor(
                                            this.context,
                                            R.color.mb_4c252829
                                        ),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }

                                else -> {
                                    drawable.colorFilter = PorterDuffColorFilter(
                                        Color.parseColor("#252829"),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }
                            }

                            val iconSize = DeviceUtils.dpToPx(20f, this.context)
                            // setCompoundDrawables uses the drawable's existing bounds, so the
                            // icon needs explicit bounds, here a 20dp square, to be drawn at all.
                            drawable.setBounds(0, 0, iconSize, iconSize)
                        }

                        compoundDrawablePadding = DeviceUtils.dpToPx(4f, this.context)
                        setCompoundDrawables(drawable, null, null, null)
                    } else {
                        setCompoundDrawables(null, null, null, null)
                    }
                }
            }

            // throttleFirst lets the first click through and drops any others within the next
            // second. The callback gets the transaction id of the item bound here.
            binding.root.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ callback(item.transaction.id) })
            return binding
        }
    }

    /**
     * Both checks compare whole items with equals. An item whose fields changed is therefore
     * treated as a different item, and areContentsTheSame is reached only for equal pairs.
     */
    inner class TransactionDiffCallback(
        private val oldList: List<TransactionVO>,
        private val newList: List<TransactionVO>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return newList[newItemPosition]
        }
    }
}
