/*
 * Fixes the generic ApiResponse to InvestmentFxAssetDetail as a named, non-generic class.
 */
package tw.com.obvarel.obvarel.data.dto

import app.model2.ApiResponse
import app.model2.InvestmentFxAssetDetail

class InvestmentFxAssetResponse : ApiResponse<InvestmentFxAssetDetail>()
