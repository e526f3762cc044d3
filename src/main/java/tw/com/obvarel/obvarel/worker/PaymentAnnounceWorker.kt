/*
 * Turns a payment announcement intent into deferred work that brings the app forward and hands the
 * announcement to it. enqueue copies the intent's extras into WorkManager input data. doWork
 * raises the existing app task and logs analytics events for the type and sub-type. It then either
 * broadcasts a rebuilt intent to the running app or launches MainActivity with it.
 */
package tw.com.obvarel.obvarel.worker

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import kotlinx.coroutines.delay

import com.google.firebase.analytics.FirebaseAnalytics

import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager

class PaymentAnnounceWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Missing extras become null for title and message, 0 for bill_id, and -1 for type and
         * sub_type_id; -1 is the value logAnnounceType treats as absent.
         */
        fun enqueue(context: Context, intent: Intent) {
            val input = workDataOf(
                "title" to intent.getStringExtra("title"),
                "message" to intent.getStringExtra("message"),
                "bill_id" to intent.getIntExtra("bill_id", 0),
                "type" to intent.getIntExtra("type", -1),
                "sub_type_id" to intent.getIntExtra("sub_type_id", -1)
            )

            val request = OneTimeWorkRequestBuilder<PaymentAnnounceWorker>()
                .setInputData(input)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
       val activityManager =  applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This list is read only once, before the delay, and it also picks the delivery branch
        // below, so a task that closes during the wait still takes the broadcast path.
        val appTaskList = activityManager.appTasks
        if (appTaskList.isNotEmpty()) {
            appTaskList.get(0).moveToFront()   //this brings the app to foreground if background,else no effect.
        }
        // Suspends for 500 ms between the move-to-front request and dispatch; as a coroutine delay
        // it does not block a thread.
        delay(500)

        logAnnounceType()
        val intent = Intent()
        // The outgoing type is always 2, whatever type came in; the input type is used only for
        // analytics.
        intent.putExtra("type", 2)
        intent.putExtra("title", inputData.getString("title"))
        intent.putExtra("message", inputData.getString("message"))
        intent.putExtra("bill_id", inputData.getInt("bill_id", 0))


        if (appTaskList.isNotEmpty()) {
            //app task exists, hand the notification to the running app
            val isAppInForeground = !SecurityManager.isApplicationBackground()
            val broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            // Only receivers registered with LocalBroadcastManager for this action, in this
            // process, get the intent.
            intent.action = "tw.com.obvarel.obvarel.notification"
            intent.putExtra("is_app_froeground", isAppInForeground)
            broadcastManager.sendBroadcast(intent)
        } else {
            intent.setClass(applicationContext, MainActivity::class.java)
            // Needed because applicationContext is not an Activity, and starting an activity from
            // it without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        }
        return Result.success()
    }

    private fun logAnnounceType() {
        val type = inputData.getInt("type", -1)
        var targetString = ""
        if (type != -1) {
            // For example, type 3 with sub_type_id 5 logs "announce_type_3" and then
            // "announce_type_3_5".
            targetString = "announce_type_$type"
            FirebaseAnalytics.getInstance(applicationContext).logEvent(targetString, null)
        }

        val subTypeId = inputData.getInt("sub_type_id", -1)
        if (subTypeId != -1) {
            FirebaseAnalytics.getInstance(applicationContext).logEvent("${targetString}_$subTypeId", null)
        }
    }

}
