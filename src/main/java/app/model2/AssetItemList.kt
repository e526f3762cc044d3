package app.model2

/**
 * Fixes the ApiResponse payload type to IabActiveProductDetail; adds no members.
 */
class AssetItemList : ApiResponse<IabActiveProductDetail>()
