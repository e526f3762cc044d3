/*
 * Names ApiResponse with BankAuthResultsDetail as its type argument, so reflection can see it.
 */
package app.model2

class ItemPage : ApiResponse<BankAuthResultsDetail>()
