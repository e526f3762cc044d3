/*
 * After a failed modify, ends loading keyed by the view model's class and passes errorMsg to
 * AppUtils.showFragmentToast as a short toast; the first argument is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.widget.Toast
import app.extensions.AppUtils

internal class ModifyFailedHandler(private val fragment: CreditCardAssetDetailFragment,
                                   private val model: CreditCardAssetViewModel): (Unit?, String) -> Unit {
    override fun invoke(p1: Unit?, errorMsg: String) {
        fragment.dismissLoading(model::class)
        AppUtils.showFragmentToast(fragment, fragment.requireContext(), errorMsg, Toast.LENGTH_SHORT)
    }
}
