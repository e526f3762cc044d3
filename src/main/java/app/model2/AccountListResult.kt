/*
 * Binds ApiResponse's type argument to GetCurrencyRateDetail in a named class that adds no
 * members.
 */
package app.model2

class AccountListResult : ApiResponse<GetCurrencyRateDetail>() {
}
