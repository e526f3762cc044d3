/*
 * Forwards every call to fragment.onNavigationEvent with the view model's class, ignoring both the
 * Boolean and the Unit argument.
 */
package tw.com.obvarel.obvarel.ui.main.account

internal class ReloadNavigationHandler(
    private val fragment: CreditCardAssetDetailFragment,
    private val model: CreditCardAssetViewModel
) : (Boolean, Unit?) -> Unit {
    override fun invoke(p1: Boolean, p2: Unit?) {
        fragment.onNavigationEvent(model::class)
    }
}
