/*
 * Fixes ApiResponse's type parameter to LastMonthExpenseDetail under a concrete class name.
 */
package app.model2

class ReminderPageList : ApiResponse<LastMonthExpenseDetail>()
