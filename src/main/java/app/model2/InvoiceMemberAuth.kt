/*
 * Carries a token and member id under the JSON keys token and invoice_member_id.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class InvoiceMemberAuth(
    @SerializedName("token")
    private val token: String,
    @SerializedName("invoice_member_id")
    private val invoiceMemberId: String,
) : DetailMarker
