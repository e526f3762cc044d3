/*
 * Receives Firebase Cloud Messaging callbacks and defers all real work to WorkManager. A data
 * message, while the user is logged in, is unpacked into a Data bundle and sent to
 * NotificationWorker, and a refreshed registration token is sent to SendFcmTokenWorker.
 */
package tw.com.obvarel.obvarel.google.fcm

import androidx.work.Data
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.worker.NotificationWorker
import tw.com.obvarel.obvarel.worker.SendFcmTokenWorker

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val preferenceStore = PrefUtil(applicationContext)
        // Messages that arrive while logged out are dropped before any work is scheduled.
        if (!preferenceStore.getLoginStatus()) {
            return
        }

        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["body"]
        // A missing or non-numeric notification_type becomes null rather than throwing.
        val type = remoteMessage.data["notification_type"]?.toIntOrNull()
        val model = remoteMessage.data["notification_model"]
        val action = remoteMessage.data["action"]
        val announceId = remoteMessage.data["announceID"]
        val data: Data = workDataOf(
            "title" to title,
            "message" to message,
            "type" to type,
            "model" to model,
            "action" to action,
            "announce_id" to announceId)

        NotificationWorker.enqueueRun(this, data)
    }

    override fun onNewToken(token: String) {
        SendFcmTokenWorker.enqueue(this, token)
    }
}
