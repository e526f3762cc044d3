package app.model2

/**
 * Fixes the ApiResponse2 payload type to IabActiveProductDetail; adds no members.
 */
class AssetItemList : ApiResponse2<IabActiveProductDetail>()
