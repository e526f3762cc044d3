/*
 * Fixes ApiResponse's payload type to GetCurrencyReminderDetail in a named subclass with no type
 * parameter.
 */
package app.model2

class BillListResponse: ApiResponse<GetCurrencyReminderDetail>()
