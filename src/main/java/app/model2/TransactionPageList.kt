/*
 * Fixes ApiResponse's type parameter to CreditCardTypeDetail under a concrete class name.
 */
package app.model2

class TransactionPageList : ApiResponse<CreditCardTypeDetail>()
