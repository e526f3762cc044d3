/*
 * Credit figures for an account: the available and total lines are BigDecimal, and it also holds a
 * checkout day and the bill's asset id. checkOutDay is the only nullable field.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreditInfo(
    /**
     * 可用額度
     */
    @SerializedName("available_line")
    val avaLine: BigDecimal,

    /**
     * 信用總額度
     */
    @SerializedName("credit_line")
    val creditLine: BigDecimal,

    /**
     * 帳單結算日
     */
    @SerializedName("checkout_day")
    val checkOutDay: Int?,

    /**
     * 帳單 asset_id
     */
    @SerializedName("asset_id")
    val assetId: Int
)
