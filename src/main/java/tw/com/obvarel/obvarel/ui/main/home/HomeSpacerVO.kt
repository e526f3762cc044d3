/*
 * Home summary item with no data; all uses share one instance.
 */
package tw.com.obvarel.obvarel.ui.main.home

object HomeSpacerVO: HomeSummary
