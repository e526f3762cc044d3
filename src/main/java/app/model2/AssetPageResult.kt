/*
 * Fixes ApiResponse's type argument to InsuranceSchema in a concrete, named class.
 */
package app.model2

class AssetPageResult : ApiResponse<InsuranceSchema>()
