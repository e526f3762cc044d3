/*
 * Names ApiResponse with GetCurrencyListDetail as its type argument, so reflection can see it.
 */
package app.model2

class GetCurrencyListPage : ApiResponse<GetCurrencyListDetail>()
