/*
 * Uploads a push token to the backend as deferred WorkManager work, only while the user is logged
 * in. enqueue stores the token as input data. createWork starts from a success result and hands it
 * to sendFcmToken, which either returns that result unchanged or calls the repository and maps the
 * reply to success. Because the constructor takes a NormalRepository, WorkManager must build this
 * worker through a WorkerFactory that supplies one.
 */
package tw.com.obvarel.obvarel.worker

import android.content.Context

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

import app.model2.FourthDataPageResponse
import app.model2.PushTokenRequest

import data.repository.NormalRepository

import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.PrefUtil

class SendFcmTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val normalRepository: NormalRepository
) : RxWorker(context, params) {

    companion object {
        private const val TOKEN = "token"

        fun enqueue(context: Context, fcmToken: String) {
            val inputData = workDataOf(
                TOKEN to fcmToken
            )

            val request = OneTimeWorkRequestBuilder<SendFcmTokenWorker>()
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }

        private fun sendFcmToken(
            worker: SendFcmTokenWorker,
            result: Result
        ): Single<Result> {
            val context = worker.applicationContext
            val preferenceStore = PrefUtil(context)

            val fcmToken = worker.inputData.getString(TOKEN)
            // With no login or no stored token, no request is made, and the given result (success
            // from createWork) is returned as it is.
            return if (!preferenceStore.getLoginStatus() || fcmToken == null) {
                Single.just(result)
            } else {
                // A failed request makes the Single fail, so the work does not end in success;
                // AAID is read from DeviceUtils.getAdvertisingId at send time.
                worker.normalRepository.sendPushToken(
                    PushTokenRequest(
                        AAID = DeviceUtils.getAdvertisingId(),
                        token = fcmToken
                    )
                ).map { response ->
                    worker.logSentToken(fcmToken, response)
                }
            }
        }
    }

    override fun createWork(): Single<Result> {
        return Single.just(Result.success())
            .flatMap { previous ->
                sendFcmToken(this, previous)
            }
    }

    /**
     * RxWorker subscribes to the Single from createWork on this scheduler, so the preference read
     * and the repository call run on the IO pool.
     */
    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * The response is not inspected; any reply that arrives counts as success.
     */
    private fun logSentToken(token: String, response: FourthDataPageResponse): Result {
        Timber.e("test_> send fcm token: $token")
        return Result.success()
    }
}
