/*
 * Reloads the account detail for the fragment's account ID, then posts through StateHolder an
 * UPDATE ActionRequest that carries the fragment's class.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model.ActionRequest
import app.model.ActionType
import tw.com.obvarel.obvarel.data.adaptation.StateHolder

class UpdateRequestHandler(private val fragment: AccountFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.viewModel.getAccountDetail(fragment.accountId)
        StateHolder.getInstance().postValue(
            ActionRequest(
                fragment::class.java,
                ActionType.UPDATE
            )
        )
    }
}
