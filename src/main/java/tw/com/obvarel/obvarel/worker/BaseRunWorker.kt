/*
 * Fetches the merchant list once as background work. createWork subscribes to getMerchants on the
 * IO scheduler and maps its emission to success, dropping the list itself. An error from that
 * Single fails the work.
 */
package tw.com.obvarel.obvarel.worker

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import data.repository.AuthRepository
import data.repository.MerchantRepository
import data.repository.InvoiceRepository

/**
 * Runs once after login (BaseActivity): loads the merchant list, which fills MerchantRegistry for
 * the asset and setting screens.
 */
class BaseRunWorker(
    context: Context,
    params: WorkerParameters,
    private val authRepository: AuthRepository,
    private val invoiceRepository: InvoiceRepository,
    private val bankRepository: MerchantRepository
) : RxWorker(context, params) {

    companion object {
        /**
         * Each call enqueues a new one-time request, so two calls run the fetch twice.
         */
        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequest.from(BaseRunWorker::class.java))
        }
    }

    override fun createWork(): Single<Result> {
        return bankRepository.getMerchants()
            .map { Result.success() }
    }

    /**
     * Moves the subscription off WorkManager's default executor and onto RxJava's IO pool.
     */
    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }
}
