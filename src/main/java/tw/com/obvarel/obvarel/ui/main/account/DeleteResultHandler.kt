/*
 * Routes the delete outcome: true reports success to the fragment, false navigates back, and the
 * second value is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

class DeleteResultHandler(private val fragment: AccountFragment) : (Boolean, Unit?) -> Unit {
    override fun invoke(p1: Boolean, p2: Unit?) {
        if (p1) {
            fragment.onSuccess(fragment::class)
        } else {
            fragment.navigateBack(fragment::class)
        }
    }
}
