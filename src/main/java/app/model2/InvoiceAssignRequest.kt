/*
 * Request body that assigns invoice items and invoices, given as id lists, to one asset. All three
 * fields are required.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class InvoiceAssignRequest(
    @SerializedName("asset_id") val assetId: Int,
    @SerializedName("invoice_item_id_list") val invoiceItemsId: List<Int>,
    @SerializedName("invoice_id_list") val invoiceIds: List<Int>
): DetailMarker
