/*
 * Sealed root of the screen states; every subclass must be in this package and module.
 */
package tw.com.obvarel.obvarel.ui.main

sealed class MainState
