/*
 * Typed response whose payload is a nullable GetTransactionPageDetail; it adds no members.
 */
package app.model2

class AssetListResponse : ApiResponse<GetTransactionPageDetail?>()
