/*
 * Fixes the generic ApiResponse to InvestmentAssetDetail as a named, non-generic class.
 */
package tw.com.obvarel.obvarel.data.dto

import app.model2.ApiResponse
import app.model2.InvestmentAssetDetail

class InvestmentAssetResponse : ApiResponse<InvestmentAssetDetail>()
