/*
 * Request body that sends the payment notifier flag under notifier_payment, which defaults to
 * false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentNotifierSettings(payment: Boolean = false) : SyncRequest {
    @SerializedName("notifier_payment")
    private var payment = payment
}
