/*
 * Gives ApiResponse a fixed InvoiceListDetail type argument under a concrete class name.
 */
package app.model2

class BudgetList : ApiResponse<InvoiceListDetail>()
