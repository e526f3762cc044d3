/*
 * Fixes ApiResponse's type parameter to SecuritiesTransactionStatisticDetail under a concrete
 * class name.
 */
package app.model2

class TagPageList : ApiResponse<SecuritiesTransactionStatisticDetail>()
