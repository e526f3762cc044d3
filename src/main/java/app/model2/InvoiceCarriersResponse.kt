package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET invoice/invoice-carrier (InvoiceCarriersApiResponse): the e-invoice carriers of
 * an account.
 */
data class InvoiceCarriersResponse(
    @SerializedName("invoice_carriers") val invoiceCarriers: List<InvoiceCarrier>
) : ResponseBase()
