/*
 * Binds ApiResponse's type argument to SupportedCurrencyDetail in a named class that adds no
 * members.
 */
package app.model2

class SettingsResult : ApiResponse<SupportedCurrencyDetail>() {
}
