/*
 * Marker interface implemented by the chart, type-group and empty asset states.
 */
package tw.com.obvarel.obvarel.ui.asset

interface AssetState
