package entity

import app.model2.InvoiceItem
import model.SelectMode

/**
 * One item of an e-invoice in the invoice list, with its selection (NONE or FULL).
 */
data class InvoiceDetailVo(val invoiceItem: InvoiceItem, var selectMode: SelectMode)
