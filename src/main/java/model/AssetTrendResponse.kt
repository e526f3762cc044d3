package model

import app.model2.ApiResponse
import app.model2.GetAssetTrendDetail

/**
 * Reply of GET asset/trend: the balance and the monthly asset summaries.
 */
class AssetTrendResponse : ApiResponse<GetAssetTrendDetail>()
