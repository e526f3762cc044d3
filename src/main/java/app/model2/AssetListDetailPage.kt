/*
 * Fixes ApiResponse's type argument to AssetListDetail in a named, non-generic subclass.
 */
package app.model2

class AssetListDetailPage : ApiResponse<AssetListDetail>()
