/*
 * Singleton implementation of AssetState that carries no data.
 */
package tw.com.obvarel.obvarel.ui.asset

object EmptyAssetState : AssetState
