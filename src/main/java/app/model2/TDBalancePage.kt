/*
 * Names ApiResponse with TDBalanceDetail as its type argument, so reflection can see it.
 */
package app.model2

class TDBalancePage : ApiResponse<TDBalanceDetail>()
