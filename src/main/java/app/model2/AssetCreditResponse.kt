/*
 * Binds the generic response envelope to an OpenApiUrlDetail payload type.
 */
package app.model2

class AssetCreditResponse : ApiResponse<OpenApiUrlDetail>()
