/*
 * ApiResponse subtype whose payload is a nullable AvailableAssetDetail.
 */
package app.model2

class SchemaListResponse : ApiResponse<AvailableAssetDetail?>()
