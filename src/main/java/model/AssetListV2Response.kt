package model

import app.model2.ApiResponse
import app.model2.AssetListDetailV2

/**
 * Reply of GET asset/asset-list/v2: the assets of one asset type.
 */
class AssetListV2Response : ApiResponse<AssetListDetailV2>()
