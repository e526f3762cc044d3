/*
 * Stateless main state that the account view model posts when a request starts.
 */
package tw.com.obvarel.obvarel.ui.main

object Loading : MainState()
