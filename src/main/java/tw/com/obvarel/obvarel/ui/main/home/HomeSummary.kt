/*
 * An empty marker type that HomeMonthBalance and HomeNetAssetBalanceSheet implement, so both can
 * be handled as one type.
 */
package tw.com.obvarel.obvarel.ui.main.home

interface HomeSummary
