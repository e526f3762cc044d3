/*
 * Asset state carrying the total, asset and debt amounts plus optional per-asset summaries.
 */
package tw.com.obvarel.obvarel.ui.asset

import java.math.BigDecimal
import tw.com.obvarel.obvarel.data.dto.asset.AssetSummary

data class AssetsChartVO(var total: BigDecimal, var asset: BigDecimal, var debt: BigDecimal, var assetSummaries: List<AssetSummary>?) : AssetState
