/*
 * Holds the current term label and its BigDecimal amount for invoices.
 */
package tw.com.obvarel.obvarel.ui.main.home

import java.math.BigDecimal

data class HomeInvoiceVO(
    var currentTerm: String,
    var currentTermAmount: BigDecimal
): HomeSummary
