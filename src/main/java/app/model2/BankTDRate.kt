/*
 * One bank's term-deposit rate entry mapped from JSON: bank code and names, a flag for whether a
 * minimum amount applies, and the list of duration ranges. It can be used wherever an AssetModel
 * is expected.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BankTDRate (
        @SerializedName("bank_code")
        var bankCode: String,
        @SerializedName("bank_name")
        var bankName: String,
        @SerializedName("bank_name_aka")
        var bankNameAka: String,
        @SerializedName("has_minimum_amount")
        var hasMiniAmount: Boolean,
        @SerializedName("duration_range")
        var durationRange: List<TDDurationRange>
): AssetModel
