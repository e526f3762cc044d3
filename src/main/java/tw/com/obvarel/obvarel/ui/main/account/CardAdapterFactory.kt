/*
 * Singleton function object that builds a fresh CardAdapter on each call.
 */
package tw.com.obvarel.obvarel.ui.main.account

import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragment.CardAdapter

internal object CardAdapterFactory : () -> CardAdapter {
    override fun invoke(): CardAdapter {
        return CardAdapter()
    }
}
