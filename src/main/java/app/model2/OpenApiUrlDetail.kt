/*
 * Response payload holding a web URL and an app URL, each of which defaults to null when not
 * given.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class OpenApiUrlDetail(
    @SerializedName("web_url")
    val webUrl: String? = null,
    @SerializedName("app_url")
    val appUrl: String? = null
): ResponseBase()
