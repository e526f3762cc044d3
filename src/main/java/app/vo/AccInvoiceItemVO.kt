/*
 * Wraps an invoice carrier as an InvoiceItem, with a flag for drawing a divider.
 */
package app.vo

import app.model2.InvoiceCarrier

data class AccInvoiceItemVO(val isShowDivider: Boolean, val carrier: InvoiceCarrier) :
    InvoiceItem
