/*
 * Specializes ApiResponse to a response whose payload is a nullable AssetSettingsDetail.
 */
package app.model2

class AssetSettingsDetailPage : ApiResponse<AssetSettingsDetail?>()
