/*
 * Builds and posts one notification from the worker's input data, with title and message as its
 * text. A tap opens MainActivity with the "type", the raw "model" string and each top-level field
 * of the model JSON as extras. The notification id also serves as the pending intent's request
 * code.
 */
package tw.com.obvarel.obvarel.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import org.json.JSONObject

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity

/**
 * Shows a push (or local) message as a notification; tapping it opens MainActivity with the
 * message's "type", its "model" and the model's fields as extras, which MainActivity routes by.
 */
class NotificationWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val CHANNEL_ID = "notification"

        fun enqueueRun(context: Context, data: Data) {
            val request = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override fun doWork(): Result {
        val intent = Intent(applicationContext, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val type = inputData.getInt("type", 0)
        // A missing type reads as 0 and adds no extra.
        if (type > 0) intent.putExtra("type", type)
        inputData.getString("model")?.let { model ->
            intent.putExtra("model", model)
            // Text that does not parse as a JSON object leaves only the raw "model" extra.
            val json = runCatching { JSONObject(model) }.getOrNull() ?: return@let
            // Integer values stay Int extras and everything else becomes a string, so
            // {"id":7,"ok":true} gives id=7 as an Int and ok="true". A model key named "type" or
            // "model" overwrites the extra set above.
            json.keys().forEach { key ->
                when (val value = json.get(key)) {
                    is Int -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value.toString())
                }
            }
        }
        // The millisecond time is truncated to an Int. Calls less than about 49 days apart get
        // different ids, so a new notification neither replaces an earlier one nor updates its
        // intent through FLAG_UPDATE_CURRENT.
        val id = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists keeps its importance, so this call can repeat on
        // every run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, applicationContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_only_logo)
            .setContentTitle(inputData.getString("title"))
            .setContentText(inputData.getString("message"))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(id, notification)
        return Result.success()
    }
}
