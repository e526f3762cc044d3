package app.model

import com.google.gson.annotations.SerializedName

/**
 * One currency a cash account can hold.
 */
data class Currency(
    @SerializedName("id") val id: String,
    @SerializedName("chinese_name") val chineseName: String,
    @SerializedName("flag_code") val flagCode: String
)
