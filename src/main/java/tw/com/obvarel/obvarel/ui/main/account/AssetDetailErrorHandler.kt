/*
 * Handles an error callback carrying an optional AssetPageDetail by showing errorMsg through
 * AppUtils.showFragmentToast for Toast.LENGTH_SHORT; the detail is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.widget.Toast
import app.extensions.AppUtils
import app.model2.AssetPageDetail

internal class AssetDetailErrorHandler(private val fragment: CreditCardAssetDetailFragment) :
    (AssetPageDetail?, String) -> Unit {
    override fun invoke(p1: AssetPageDetail?, errorMsg: String) {
        AppUtils.showFragmentToast(fragment, fragment.requireContext(), errorMsg, Toast.LENGTH_SHORT)
    }
}
