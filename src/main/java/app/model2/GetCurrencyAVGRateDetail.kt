/*
 * Response detail carrying average rate entries plus an integer updated_at value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GetCurrencyAVGRateDetail(
    @SerializedName("updated_at") val updateTime: Int,
    @SerializedName("rate_list") val rateList: List<CurrencyAvgRate>
) : ResponseBase()
