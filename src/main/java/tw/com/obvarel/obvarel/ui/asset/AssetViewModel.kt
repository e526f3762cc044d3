/*
 * Loads transactions, asset detail and insurance data from the repositories and publishes them
 * through live data. Each load builds an RxJava Single that posts Loading to the inherited
 * loadStatus on subscribe and Completed when it ends. The Single does the network work on the io
 * scheduler, unwraps the response envelope and switches to the main thread before writing results.
 * A failed envelope becomes an ApiException that ends in a toast. Every subscription is added to
 * the inherited disposable container.
 */
package tw.com.obvarel.obvarel.ui.asset

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.postStackValue
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model2.AssetListResponse
import app.model2.AssetPageDetail
import app.model2.AssetPageResult
import app.model2.BankItemList
import app.model2.FourthDataPageResponse
import app.model2.GetTransactionPageDetail
import app.model2.InsuranceAssetSchema
import app.model2.InsuranceSchema
import app.model2.SimpleTransactionSchema
import data.repository.AssetRepository
import data.repository.TransactionRepository
import tw.com.obvarel.obvarel.singleton.AssetListManager
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import app.vo.CreditCardTransaction
import app.vo.InsuranceDetailInfoVO
import app.vo.TransactionVO

class AssetViewModel(private val networkDataSource: AssetListManager, private val assetRepository: AssetRepository, private val transactionRepository: TransactionRepository) : BaseViewModel() {

    val modifyAssetResponse = MutableLiveData<FourthDataPageResponse>()

    /**
     * Filled by loadAssetDetail with the unwrapped asset settings detail.
     */
    val assetDetail = MutableLiveDataKtx<AssetPageDetail>()

    private val transaction = MutableLiveDataKtx<List<CreditCardTransaction>>()

    /**
     * One row per transaction, grouped by month, filled by loadTransactions.
     */
    val transactions = MutableLiveDataKtx<List<TransactionVO>>()

    val insurance = MutableLiveDataKtx<InsuranceAssetSchema>()

    /**
     * Holds the InsuranceDetailInfoVO list built in loadInsuranceDetail, one entry per detail of
     * the policy.
     */
    val insuranceDetail = MutableLiveDataKtx<List<Any>>()

    /**
     * Fetches statistics over a fixed wide time window and flattens them into TransactionVO rows;
     * the window bounds are Calendar times turned into whole seconds, matching the seconds-based
     * transaction times decoded below.
     */
    private fun getTransactionObservable(i: Int, timeType: String): Single<List<TransactionVO>> {
        val cal = Calendar.getInstance()
        cal.set(2035, 12, 31)
        val toTime = (cal.timeInMillis / 1000).toInt()
        val calendar = Calendar.getInstance()
        calendar.set(1999, Calendar.JANUARY, 1)
        val startTime = (calendar.timeInMillis / 1000).toInt()

        // Loading is posted on subscribe and Completed in doFinally, which runs on success, error
        // or disposal, so the loading state is always closed.
        return transactionRepository.getStatistics(startTime, toTime, timeType, i, null)
                .doOnSubscribe {
                    this.loadStatus.postValue(Loading)
                }
                .doFinally {
                    this.loadStatus.postStackValue(Completed)
                }
                .subscribeOn(Schedulers.io())
                .flatMap { unwrapTransactionsResponse(it) }
                .flatMap { k ->
                    val categoryMap = k.categories.map {
                        it.id to it
                    }.toMap()
                    val bankMap = k.accounts.map {
                        it.id to it
                    }.toMap()
                    // Insertion-ordered map keyed by month label, so months keep the order in
                    // which their first transaction appears in the response.
                    val orderedTransaction = linkedMapOf<String, MutableList<SimpleTransactionSchema>>()
                    k.transactions.forEach { it ->
                        val monthFormat = SimpleDateFormat("yyyy年M月", Locale.US)
                        // Times are in seconds, hence the multiply by 1000; formatting uses the
                        // default time zone, so a time in mid May 2023 gives the key 2023年5月.
                        val date = monthFormat.format(Date(it.time * 1000L))
                        orderedTransaction.getOrPut(date, { mutableListOf() }).add(it)
                    }
                    val transactionList = mutableListOf<TransactionVO>()
                    // Each transaction of a month becomes its own row, and the month key and total
                    // are repeated on every row of that month.
                    orderedTransaction.forEach { (key, value) ->
                        val total = value.sumByDouble {
                            when (it.transactionType) {
                                // type 3 does not count toward the month total
                                3 -> {
                                    0.toDouble()
                                }
                                else -> {
                                    if (it.currencyId == "TWD") {
                                        it.twdAmount.toDouble()
                                    } else {
                                        it.originAmount.toDouble()
                                    }
                                }
                            }
                        }
                        value.forEach {
                            transactionList.add(TransactionVO(key, total, bankMap[it.bankId], categoryMap[it.categoryId], it))
                        }

                    }
                    Single.just<List<TransactionVO>>(transactionList)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the payload when isSuccess is set; otherwise throws ApiException with the response
     * code and message, which RxJava delivers as onError because this runs inside flatMap.
     */
    private fun unwrapTransactionsResponse(it: AssetListResponse): Single<GetTransactionPageDetail> {
        return if (it.isSuccess) {
            Single.just(it.data)
        } else {
            throw ApiException(Status(it.code, it.message))
        }

    }

    /**
     * Same loading-status and threading chain as the transaction load, applied to the asset
     * settings detail for the given id.
     */
    private fun getAssetDetailObservable(id: Int): Single<AssetPageDetail> {
        return assetRepository.getAssetSettingsDetail(id)
                .doOnSubscribe {
                    this.loadStatus.postValue(Loading)
                }
                .doFinally {
                    this.loadStatus.postValue(Completed)
                }
                .subscribeOn(Schedulers.io())
                .flatMap { unwrapAssetDetailResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same unwrap rule as for transactions, applied to the asset detail envelope.
     */
    private fun unwrapAssetDetailResponse(it: BankItemList): Single<AssetPageDetail> {
        return if (it.isSuccess) {
            Single.just(it.data)
        } else {
            throw ApiException(Status(it.code, it.message))

        }
    }

    /**
     * Same unwrap rule, applied to the insurance envelope.
     */
    private fun unwrapInsuranceResponse(it: AssetPageResult): Single<InsuranceSchema> {
        return if (it.isSuccess) {
            Single.just(it.data)
        } else {
            throw ApiException(Status(it.code, it.message))
        }
    }

    /**
     * The result is assigned through value, which is allowed here because the Single observes on
     * the main thread; errors are printed and shown as a toast.
     */
    fun loadTransactions(i: Int, timeType: String) {
        getTransactionObservable(i, timeType)
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            showAppToast(ErrorMessages.getErrorMessage(it))
                        },
                        onSuccess = {
                            transactions.value = it
                        }
                )
                .addTo(disposable)
    }

    /**
     * Loads one insurance policy by id, copying the schema into an InsuranceAssetSchema and each
     * detail into an InsuranceDetailInfoVO. insurance is set before insuranceDetail, so observers
     * of the detail list find the matching policy already stored.
     */
    fun loadInsuranceDetail(i: Int) {
        val observable = assetRepository.getInsurance(i)
                .doOnSubscribe {
                    this.loadStatus.postValue(Loading)
                }
                .doFinally {
                    this.loadStatus.postValue(Completed)
                }
                .subscribeOn(Schedulers.io())
                .flatMap { unwrapInsuranceResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            showAppToast(ErrorMessages.getErrorMessage(it))
                        },
                        onSuccess = {
                            val detailList = mutableListOf<InsuranceDetailInfoVO>()
                            it.insuranceDetailList.forEach { detail ->
                                detailList.add(InsuranceDetailInfoVO(detail.name, detail.typeId, detail.effectStatusId, detail.quantity, detail.currency, detail.unit, detail.startTime, detail.endTime))
                            }
                            insurance.value = InsuranceAssetSchema(it.id, it.userId, it.accountId, it.bankId, it.bankCode, it.bankName, it.no, it.name, it.payTimeLength, it.payTimeType, it.payMethod, it.paidPeriod, it.surrenderValue, it.surrenderValueCurrency, it.isDisabled, it.bill, it.note, it.insuranceDetailList)
                            insuranceDetail.value = detailList
                        }
                )
        observable.addTo(disposable)
    }

    /**
     * Unlike the other loads, an error here only shows a toast and prints no stack trace.
     */
    fun loadAssetDetail(id: Int) {
        val observable = getAssetDetailObservable(id)
                .subscribeBy(
                        onError = {
                            showAppToast(ErrorMessages.getErrorMessage(it))
                        },
                        onSuccess = {
                            assetDetail.value = it
                        }
                )
        observable.addTo(disposable)
    }


}
