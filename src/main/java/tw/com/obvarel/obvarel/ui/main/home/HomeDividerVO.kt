/*
 * Stateless home summary item; every use is the same singleton instance.
 */
package tw.com.obvarel.obvarel.ui.main.home

object HomeDividerVO: HomeSummary
