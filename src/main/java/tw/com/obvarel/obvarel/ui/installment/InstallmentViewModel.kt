/*
 * Fetches installments with their banks, keeps them for lookup by index or bank id, and builds a
 * bar chart of each installment's total; it also sends ignore-flag updates. Both requests run on
 * the IO scheduler and post Loading, then Completed, to loadStatus. Each unwraps the response,
 * fails with an ApiException when it reports no success, and delivers results on the main thread.
 * Failures print a stack trace and show a toast. Lookups return null until loadInstallments has
 * delivered data.
 */
package tw.com.obvarel.obvarel.ui.installment

import android.graphics.Color
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.InstallmentRepository
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.BankSchema
import app.model2.InstallmentIgnoreRequest
import app.model2.InstallmentSchema
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages

class InstallmentViewModel(
    private val repository: InstallmentRepository
) : BaseViewModel() {
    private val _installment = MutableLiveDataKtx<List<InstallmentSchema>>()
    /**
     * Replaced whole on each load; if two banks share an id, toMap keeps the last one.
     */
    private var bankMap = emptyMap<Int, BankSchema>()

    private val _chartData = MutableLiveDataKtx<BarData>()

    private val _isIgnore = MutableLiveDataKtx<Boolean>()
    val isIgnore: MutableLiveDataKtx<Boolean>
        get() = _isIgnore

    /**
     * isIgnore changes only after the server confirms the update, so a failed request leaves the
     * previous value.
     */
    fun setIgnore(id: Int, isIgnore: Boolean) {
        repository.setInstallmentIgnore(
            InstallmentIgnoreRequest(id, isIgnore)
        )
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            // Unwrap the API response, failing with its status when unsuccessful
            .flatMap { response ->
                if (!response.isSuccess) {
                    // Throwing inside flatMap turns into an error signal, which reaches
                    // SaveErrorHandler instead of the success block.
                    throw ApiException(Status(response.code, response.message))
                }
                Single.just(response.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(SaveErrorHandler) {
                // setValue is allowed here because observeOn moved delivery to the main thread.
                _isIgnore.setValue(isIgnore)
            }.addTo(disposable)
    }

    fun getBank(bankId: Int) = bankMap[bankId]

    val chartData get() = _chartData

    /**
     * Returns null before the first load; once loaded, an index outside the list throws.
     */
    fun getInstallment(index: Int) = _installment.getValue()?.get(index)

    fun loadInstallments() {
        repository.getInstallments()
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io())
            // Unwrap the API response, failing with its status when unsuccessful
            .flatMap { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                Single.just(response.data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(LoadErrorHandler) {
                _installment.setValue(it.installments)
                bankMap = it.banks.map({ bank ->
                    bank.id to bank
                }).toMap()
                // The x value is the list index, so bar i matches getInstallment(i); for example,
                // the second installment with totalAmount 1200 becomes BarEntry(1f, 1200f).
                val enList: List<BarEntry> = it.installments.mapIndexed { index, s ->
                    BarEntry(index.toFloat(), s.totalAmount.toFloat())
                }
                val barData = BarData()

                val dataSet = BarDataSet(enList, "bar")
                dataSet.setColor(
                    Color.parseColor("#FFE5E5")
                )
                dataSet.setHighLightColor(
                    Color.parseColor("#FC5959")
                )

                dataSet.setDrawValues(false)
                // 255 makes the highlight fully opaque.
                dataSet.setHighLightAlpha(255)

                barData.addDataSet(dataSet)
                // Bars sit one x unit apart, so a width of 0.75 leaves a 0.25 gap between
                // neighbours.
                barData.setBarWidth(0.75f)
                _chartData.setValue(barData)
            }.addTo(disposable)
    }

    /**
     * Shown for failed ignore updates; LoadErrorHandler handles failed loads and has the same
     * body.
     */
    private object SaveErrorHandler : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            showError(it)
        }

        private fun showError(it: Throwable) {
            it.printStackTrace()
            showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    private object LoadErrorHandler : (Throwable) -> Unit {

        override fun invoke(it: Throwable) {
            showError(it)
        }

        private fun showError(it: Throwable) {
            it.printStackTrace()
            showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }
}
