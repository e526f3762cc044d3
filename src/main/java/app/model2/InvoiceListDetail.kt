package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Both fields are lateinit; equals, hashCode and toString throw if either is missing.
 */
class InvoiceListDetail protected constructor(): ResponseBase(){
    @SerializedName("paging")
    lateinit var paging: Paging

    @SerializedName("invoice_list")
    lateinit var invoiceList: List<Invoice>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceListDetail) return false
        if (paging != other.paging) return false
        if (invoiceList != other.invoiceList) return false
        return true
    }

    override fun hashCode(): Int {
        return paging.hashCode() * 31 + invoiceList.hashCode()
    }

    override fun toString(): String {
        return "InvoiceListDetail(paging=$paging, invoiceList=$invoiceList)"
    }
}
