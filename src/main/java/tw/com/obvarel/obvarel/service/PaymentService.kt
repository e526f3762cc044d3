/*
 * Forwards each non-null intent it receives to PaymentAnnounceWorker and ignores a null one.
 */
package tw.com.obvarel.obvarel.service

import android.app.IntentService
import android.content.Intent
import tw.com.obvarel.obvarel.worker.PaymentAnnounceWorker

class PaymentService : IntentService("payment_service") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            PaymentAnnounceWorker.enqueue(this, it)
        }
    }
}
