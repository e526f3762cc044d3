/*
 * Wraps the bill and payment calls of ApiService behind two private extensions: unwrap turns a
 * reply Single into a Single of its detail, and done turns it into a Completable that only signals
 * success or error. Read calls go through unwrap and often map the detail to one of its fields.
 * Write and delete calls go through done, and pay chains a check call before a query call. No
 * state is kept between calls.
 */
package data.repository

import app.api.ApiService
import app.model2.ApiResponse
import app.model2.ApplyInstallmentBean
import app.model2.ApplyInstallmentRequest
import app.model2.AvailableAssetDetail
import app.model2.BillInstallmentDetail
import app.model2.BillListDetail
import app.model2.BillPayment
import app.model2.BillPaymentRequest
import app.model2.BindAccountGroup
import app.model2.CalInstallmentBean
import app.model2.CalInstallmentRequest
import app.model2.ContractBean
import app.model2.GetOtpStatusDetail
import app.model2.GetPaymentInfoDetail
import app.model2.AccountIdRequest2
import app.model2.OtpDetail
import app.model2.PaymentDetail
import app.model2.PaymentKGIResultSchema
import app.model2.PaymentParamsRequest
import app.model2.PaymentRequest
import app.model2.PaymentType
import app.model2.QueryByKgiDetail
import app.model2.ResponseBase
import app.model2.SessionAuthRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Bills, payment records, payments through the partner bank, bound payment items and bill
 * installments. A failed reply becomes an ApiException with the server's code and message, and
 * only the detail is emitted.
 */
class BillRepository(private val service: ApiService) {

    /**
     * The isSuccess check runs inside map, so the thrown ApiException arrives as onError. The
     * result type is T without its nullability, and RxJava's map does not allow a null result, so
     * a successful reply whose data is null also ends in an error.
     */
    private fun <T : ResponseBase?> Single<out ApiResponse<T>>.unwrap(): Single<T & Any> =
        map { if (!it.isSuccess) throw ApiException(Status(it.code, it.message)); it.data }

    /**
     * Ignores the reply's data. A failure is returned as Completable.error rather than thrown,
     * with the same code and message that unwrap uses.
     */
    private fun Single<out ApiResponse<*>>.done(): Completable =
        flatMapCompletable { if (it.isSuccess) Completable.complete() else Completable.error(ApiException(Status(it.code, it.message))) }

    fun getPaymentTypes(): Single<List<PaymentType>> = service.getPaymentTypeList().unwrap().map { it.paymentTypes }

    fun getBillPage(): Single<BillListDetail> = service.getBillPageList().unwrap()

    fun getPayments(): Single<List<PaymentDetail>> = service.getPaymentPages().unwrap().map { it.paymentList }

    fun getBillDetail(billId: Int): Single<BillPayment> = service.getBillDetailPage(billId).unwrap().map { it.billDetail }

    /**
     * Delete, add and modify calls need no detail, so they use done and only complete or fail.
     */
    fun deleteBill(billId: Int): Completable = service.deleteBill(billId).done()

    fun addPayment(request: BillPaymentRequest): Completable = service.createPayment(request).done()

    fun modifyPayment(uuid: String, request: BillPaymentRequest): Completable = service.updatePayment(uuid, request).done()

    fun deletePayment(uuid: String): Completable = service.deletePayment(uuid).done()

    /** The fields of one payment record, each as a one-entry map of label to value. */
    fun getPaymentRecord(uuid: String): Single<List<Map<String, String>>> =
        service.getPaymentDetail(uuid).unwrap().map { it.paymentDetail }

    /**
     * Reads the same detail type as getPaymentInfoByBill, but keyed by the payment info id instead
     * of a bill id.
     */
    fun getPaymentInfo(paymentInfoId: Int): Single<GetPaymentInfoDetail> = service.getPaymentInfoDetail(paymentInfoId).unwrap()

    fun getPaymentInfoByBill(billId: Int): Single<GetPaymentInfoDetail> = service.getPaymentDetailByBill(billId).unwrap()

    /** bind 1 also binds the queried item, so its bills are fetched every month. */
    fun queryPayment(request: PaymentParamsRequest, bind: Int): Single<QueryByKgiDetail> =
        service.queryKgiPayment(request, bind).unwrap()

    fun queryPaymentByBill(billId: Int): Single<QueryByKgiDetail> = service.queryKgiByBill(billId).unwrap()

    /**
     * andThen subscribes to the query only after the check completes, so a failed check stops the
     * payment with its ApiException. A successful reply with a null payResult fails the Single
     * with a NullPointerException from !!.
     */
    fun pay(request: PaymentRequest): Single<PaymentKGIResultSchema> =
        service.checkKgiPay(request).done().andThen(service.queryKgiPay(request).unwrap()).map { it.payResult!! }

    /**
     * Both filters are nullable and forwarded as given. The emitted list is the accountTypeList of
     * the detail.
     */
    fun getBindAccounts(paymentInfoId: Int?, billType: Int?): Single<List<BindAccountGroup>> =
        service.getPaymentManagementAccount(paymentInfoId, billType).unwrap().map { it.accountTypeList }

    fun deleteBindAccount(accountId: Int): Completable = service.deleteAccount(accountId).done()

    fun getAvailableAssets(): Single<AvailableAssetDetail> = service.getPaymentAvailableAssets().unwrap()

    fun getWithholdingAssets(billTypeId: Int): Single<AvailableAssetDetail> = service.getWithholdingAssets(billTypeId).unwrap()

    fun getInstallmentInfo(billId: Int): Single<BillInstallmentDetail> = service.getInstallmentInfo(billId).unwrap()

    fun calculateInstallment(request: CalInstallmentRequest): Single<CalInstallmentBean> =
        service.calculateInstallment(request).unwrap().map { it.calInstallment }

    fun getContract(billId: Int): Single<ContractBean> = service.getBillInstallmentContract(billId).unwrap().map { it.contract }

    fun applyInstallment(request: ApplyInstallmentRequest): Single<ApplyInstallmentBean> =
        service.applyBillInstallment(request).unwrap().map { it.applyResult }

    fun getOtpStatus(merchantCode: String): Single<GetOtpStatusDetail> = service.getOpenBankingOtpStatus(merchantCode).unwrap()

    /**
     * Wraps the bare account id in AccountIdRequest2 before the call.
     */
    fun sendOtp(accountId: Int): Single<OtpDetail> = service.sendOpenBankingOtp(AccountIdRequest2(accountId)).unwrap()

    /**
     * Completes once the OTP is accepted. A rejection arrives as the ApiException built by done.
     */
    fun verifyOtp(request: SessionAuthRequest): Completable = service.verifyOpenBankingOtp(request).done()
}
