/*
 * Response holding the currency reminder list from the key currency_remind_list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GetCurrencyReminderDetail(
        @SerializedName("currency_remind_list")
        var reminderList: List<CurrencyReminder3>) : ResponseBase()
