/*
 * Hides the date and display filter menu items while the search action view is expanded and logs a
 * search event; on collapse it shows them again.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment

class TransactionSearchExpandListener(
    private val toolbar: Toolbar,
    private val fragment: IncomeStatementFragment,
) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        toolbar.menu.findItem(R.id.dateFilter).isVisible = false
        toolbar.menu.findItem(R.id.displayFilter).isVisible = false
        fragment.trackEvent("transaction_search")
        // Returning true lets the action view expand; false would keep it collapsed.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // The date filter comes back only when this fragment isn't hosted in
        // HomeTabContainerFragment; the display filter always comes back.
        val showDateMenuItem = (fragment.parentFragment !is HomeTabContainerFragment)
        toolbar.menu.findItem(R.id.dateFilter).isVisible = showDateMenuItem
        toolbar.menu.findItem(R.id.displayFilter).isVisible = true
        return true
    }
}
