/*
 * User configuration response with the user id, notifier flags for sync completion and payment,
 * switches for in-app purchase and for syncing to invoices, and favorite currencies as strings.
 * Its notifier_payment key is the same key that PaymentNotifierSettings sends.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserConfigDetail(
        @SerializedName("user_id")
        var userId: Int,
        @SerializedName("notifier_sync_finish")
        var syncFinish: Boolean,
        @SerializedName("notifier_payment")
        var payment: Boolean,
        @SerializedName("is_enable_iap")
        var isEnableIAP: Boolean,
        @SerializedName("favorite_currency")
        var favoriteCurrencyList: List<String>,
        @SerializedName("is_enable_sync_fin_to_invoice")
        var isSyncInvoice: Boolean) : ResponseBase()
