/*
 * Gives ApiResponse the concrete type argument BillListDetail in a named subclass.
 */
package app.model2

class ResultList: ApiResponse<BillListDetail>()
