/*
 * Reacts to a card page change in the ViewPager2. It masks every visible card view except the one
 * whose tag equals the new position. It then takes the selected card's name from the view model's
 * card list and reloads transactions for that card. Position 0 means no specific card, so
 * selectedCardNumber becomes null.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragment.CardAdapter
import app.vo.CreditCardAsset
import app.vo.NotEditedCreditCard

internal class CardPageChangeCallback(private val recyclerView: RecyclerView,
                                        private val fragment: CreditCardAssetDetailFragment): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        recyclerView.children.forEachIndexed { index, view ->
            val holder = recyclerView.getChildViewHolder(view)
            // A view counts as selected only when its tag equals position as a boxed Int, so an
            // untagged view is always masked; holders of other types are left untouched.
            if (view.tag != position) {
                when(holder){
                    is CardAdapter.TotalInfoViewHolder -> {
                        holder.binding.mask.visibility = View.VISIBLE
                    }
                    is CardAdapter.CardViewHolder -> {
                        holder.binding.mask.visibility = View.VISIBLE
                    }
                }
            } else {
                when(holder){
                    is CardAdapter.TotalInfoViewHolder -> {
                        holder.binding.mask.visibility = View.INVISIBLE
                    }
                    is CardAdapter.CardViewHolder -> {
                        holder.binding.mask.visibility = View.INVISIBLE
                    }
                }
            }
        }
        // Position 0 yields null. Otherwise the list entry at position supplies its name, and any
        // other item type or a null list also yields null.
        val selectedCardNumber = if(position != 0) {
            when(val cardItem = fragment.viewModel.creditCardAssets.value?.get(position)){
                is CreditCardAsset -> cardItem.name
                is NotEditedCreditCard -> cardItem.name
                else -> null
            }
        } else null
        fragment.selectedCardNumber = selectedCardNumber
        // Nothing reloads until fragment.asset is set, and isReloadTransaction is raised before
        // the request is made.
        fragment.asset?.let { asset ->
            fragment.isReloadTransaction = true
            fragment.viewModel.loadNextTransactions(
                assetId = asset.assetId,
                timeType = if(fragment.prefUtil.getTransactionSort() == 0) "itime" else "ptime",
                notEditedCardNumber = fragment.selectedCardNumber
            )
            fragment.trackEvent("assetDetail_card_swipe")
        }
    }
}
