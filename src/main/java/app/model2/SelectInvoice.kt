package app.model2

import entity.InvoiceDetailVo
import java.util.Date
import model.SelectMode

/**
 * An e-invoice as the invoice list shows and selects it: selectMode is NONE, HAS (some items) or
 * FULL, showDetail tells whether its items are shown.
 */
data class SelectInvoice(
    var selectMode: SelectMode,
    val id: Int,
    val date: Date,
    val amount: Double,
    val content: String,
    val invoiceNum: String,
    var isAddedToTransaction: Boolean,
    var items: List<InvoiceDetailVo>,
    var showDetail: Boolean = false
) : AssetModel
