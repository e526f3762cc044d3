/*
 * Stateless main state that the account view model posts when a request ends.
 */
package tw.com.obvarel.obvarel.ui.main

object Completed : MainState()
