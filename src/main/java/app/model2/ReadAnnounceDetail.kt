/*
 * Response payload that wraps one AnnounceSchema found under the announce key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ReadAnnounceDetail(
    @SerializedName("announce")
    val announce: AnnounceSchema
) : ResponseBase()
