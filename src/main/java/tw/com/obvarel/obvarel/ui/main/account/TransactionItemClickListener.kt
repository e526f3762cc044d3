/*
 * Handles a tap on a transaction row. It logs the transaction_asset event through the fragment,
 * then starts TransactionDetailActivity for that id with 1 as the third argument.
 */
package tw.com.obvarel.obvarel.ui.main.account

import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragment.TransactionAdapter
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity

internal class TransactionItemClickListener(private val fragment: CreditCardAssetDetailFragment): TransactionAdapter.OnTransactionClickListener {
    override fun onTransactionClick(TransactionId: Int) {
        fragment.trackEvent("transaction_asset")
        TransactionDetailActivity.Companion.start(fragment.requireContext(), TransactionId, 1)
    }
}
