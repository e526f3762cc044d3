/*
 * Concrete subclass that binds ApiResponse's type argument to GetAssetTrendDetailDetail for Gson.
 */
package app.model2

class InstallmentListResponse : ApiResponse<GetAssetTrendDetailDetail>()
