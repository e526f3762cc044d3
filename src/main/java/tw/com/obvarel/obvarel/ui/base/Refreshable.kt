/*
 * Declares one refresh() call for implementers to define.
 */
package tw.com.obvarel.obvarel.ui.base

interface Refreshable {
    fun refresh()
}
