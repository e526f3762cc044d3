/*
 * Stateless singleton case of the sealed main state, carrying no data.
 */
package tw.com.obvarel.obvarel.ui.main

object Empty : MainState()
