package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One kind of data a linking way can sync, with an optional note shown after its name.
 */
data class ProviderInfo(
    @SerializedName("name") val name: String,
    @SerializedName("subtitle") val subtitle: String?
)
