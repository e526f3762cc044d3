/*
 * Gson request body carrying an account name and an amount under snake_case keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AccountAmountRequest(@SerializedName("account_name") private val accountName: String, @SerializedName("amount") private val amount: Double) : DetailMarker
