/*
 * Fixes ApiResponse's type parameter to CalInstallmentDetail under a concrete class name.
 */
package app.model2

class AssetPageList : ApiResponse<CalInstallmentDetail>()
