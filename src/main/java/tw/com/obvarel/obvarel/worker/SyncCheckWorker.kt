/*
 * Fetches the account page and counts one successful full sync in preferences when every account
 * reports a valid status. createWork chains getAccountPage, unwrapResponse and updateSyncCounter
 * on the IO scheduler. An unsuccessful response throws and fails the Single. An invalid account
 * status ends the work as success without touching the counter. The constructor needs a
 * WorkerFactory to pass in the AssetRepository.
 */
package tw.com.obvarel.obvarel.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import app.model2.GetAccountAssetDetail
import app.model2.ProductListResponse

import data.repository.AssetRepository

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import tw.com.obvarel.obvarel.util.PrefUtil

class SyncCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val assetRepository: AssetRepository
) : RxWorker(context, params) {


    companion object {

        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.from(SyncCheckWorker::class.java))

        }

        /**
         * Turns an unsuccessful response into an exception that carries its message, so the next
         * map step never runs.
         */
        private fun unwrapResponse(response: ProductListResponse): GetAccountAssetDetail {
            if (!response.isSuccess) {
                throw Exception(response.message)
            }
            return response.data
        }

        private fun updateSyncCounter(
            prefUtil: PrefUtil,
            data: GetAccountAssetDetail
        ): ListenableWorker.Result {
            // For example, statuses 200 and 399 pass, while 400 returns at once. The counter
            // update waits for the last account type, so it runs at most once per call, and never
            // when accountTypeList is empty.
            data.accountTypeList.forEachIndexed { index, account ->
                account.accountSchema.forEach {
                    val status = it.accountStatusSchema
                    if (status.accountStatusID !in 200..399) {
                        //just ignore, stop checking
                        return Result.success()
                    }
                }
                //continue if all accounts are valid
                if (index == (data.accountTypeList.size - 1)) {
                    //check counter, do nothing if < 0
                    //increase success sync trial every time only if it >= 0
                    val oldValue = prefUtil.getSyncAllSuccess()
                    // A stored value of -1 or below is left alone, so a negative value holds the
                    // counter; for example, 2 becomes 3, while -1 stays -1.
                    if (oldValue > -1) {
                        prefUtil.setSyncAllSuccess(oldValue + 1)
                    }
                }
            }
            // Reached after a full pass or when there are no account types; either way the result
            // is success.
            return Result.success()
        }
    }

    override fun createWork(): Single<Result> {
        val prefUtil = PrefUtil(applicationContext)
        return assetRepository.getAccountPage()
            .map {
                unwrapResponse(it)
            }.map {
                updateSyncCounter(prefUtil, it)
            }
    }

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }
}
