/*
 * After a modify completes, ends loading keyed by the view model's class and closes any open
 * reason dialog. It then reloads the current asset's detail if one is set.
 */
package tw.com.obvarel.obvarel.ui.main.account

internal class ModifyCompletedHandler(private val fragment: CreditCardAssetDetailFragment,
                                      private val model: CreditCardAssetViewModel): (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.dismissLoading(model::class)
        fragment.applyReasonDialogFragment?.dismiss()
        fragment.asset?.let {
            fragment.viewModel.loadAssetDetail(it.assetId)
        }
    }
}
