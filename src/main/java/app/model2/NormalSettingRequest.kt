package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of PATCH user/config from the undecided-transactions page: marks its expense or its income
 * side as set. A null flag is left out.
 */
class NormalSettingRequest(
    @SerializedName("is_expense_setting") private val expenseSetting: Boolean?,
    @SerializedName("is_income_setting") private val incomeSetting: Boolean?
) : SyncRequest
