/*
 * Pairs a nullable version string with a nullable contract_url from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ContractBean(
    @SerializedName("version")
    var version: String?,
    @SerializedName("contract_url")
    var url: String?
)
