/*
 * Exercises BillViewModel and InstallmentViewModel directly, without any screens. start signs in
 * through RuleHost and builds a BillViewModel by hand over real repositories sharing one
 * ApiService. Each test seeds AccountState and BillState records, calls the view model's load or
 * action methods, and then runs idle() so posted results land in the LiveData values it reads. The
 * calls depend on each other: loadBillDetail comes before the payment, withholding and installment
 * calls that act on that bill. setCurType, setCurSPI and curFunction come before the
 * updateFieldValue and submitForm calls that fill a form. Expected BigDecimals are compared with
 * equals, so they must match the scale the code produces.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.api.ApiService
import app.model2.PaymentType
import app.vo.BillAssetVO
import app.vo.BillBindAccountVO
import app.vo.BillCardVO
import app.vo.BillCreditUseVO
import app.vo.BillInstallmentCard
import app.vo.BillInstallmentResult
import app.vo.BillInstallmentVO
import app.vo.BillItemTitleVO
import app.vo.BillItemVO
import app.vo.BillPaymentVO
import app.vo.BillTransactionVO
import app.vo.BindTitleItem
import app.vo.EmptyBill
import app.vo.PaymentChart
import app.vo.PaymentFilterVO
import app.vo.PaymentListVO
import backend.AccountRecord
import backend.AccountState
import backend.BillState
import backend.TransactionState
import backend.User
import backend.now
import data.repository.BillRepository
import data.repository.AssetRepository
import data.repository.RecommendationRepository
import data.repository.TransactionRepository
import data.repository.InstallmentRepository
import java.math.BigDecimal
import java.util.Calendar
import model.SelectMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.RuleHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.installment.InstallmentViewModel
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * The bill jobs through BillViewModel (and InstallmentViewModel) with their real repositories,
 * ApiService and its Gson converter, against the backend stand-in with a signed-in user.
 */
@RunWith(AppRunner::class)
@Config(application = BasicApplication::class)
class BillViewModelTest {
    /**
     * Supplies the backend, sign-in and the ApiService the repositories share.
     */
    @get:Rule
    val host = RuleHost()
    private val backend get() = host.backend
    private lateinit var service: ApiService
    private lateinit var user: User
    private lateinit var accounts: AccountState
    private lateinit var bills: BillState
    private lateinit var vm: BillViewModel

    @Before
    fun start() {
        // The signed-in user owns every record the tests add.
        user = host.signIn()
        service = host.service()
        accounts = backend.state.part()
        bills = backend.state.part()
        // Built outside any DI graph, with each repository over the same service.
        vm = BillViewModel(BillRepository(service), AssetRepository(service), TransactionRepository(service),
            RecommendationRepository(service), PrefUtil(RuntimeEnvironment.getApplication()))
    }

    /**
     * Runs everything queued on the main looper, so posted LiveData values are set before they are
     * read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * now() is counted in seconds here, so days(3) is now() + 259200.
     */
    private fun days(n: Int) = now() + n * 86400L

    private fun card(bank: String = "013", name: String = "國泰世華"): AccountRecord = accounts.addAccount(user, 1, bank, name)

    /**
     * The account number 1234567890 is the one the pay tests type into TRA_ACCOUNT.
     */
    private fun deposit(balance: String): AccountRecord =
        accounts.addAccount(user, 1, "004", "臺灣銀行").apply { addAsset(1, "活期存款", BigDecimal(balance), bankAccount = "1234567890") }

    @Test
    fun unpaidBillsHistoryAndBillStatus() {
        val bank = card()
        val asset = bank.addAsset(2, "信用卡", BigDecimal("-8000"))
        bills.addBill(user, bank, asset, 1, "12月帳單", BigDecimal("8000"), BigDecimal("1000"), days(3))
        val partly = bills.addBill(user, bank, asset, 1, "1月帳單", BigDecimal("5000"), BigDecimal("500"), days(10))
        val done = bills.addBill(user, bank, asset, 1, "11月帳單", BigDecimal("700"), BigDecimal("70"), days(-20))
        // loadBillDetail picks the bill that the following addPayment records against.
        vm.loadBillDetail(partly.id)
        vm.addPayment(BigDecimal("600"), System.currentTimeMillis())
        vm.loadBillDetail(done.id)
        vm.addPayment(BigDecimal("700"), System.currentTimeMillis())
        idle()

        vm.loadPaymentTypeOptions()
        vm.loadBillList()
        idle()
        val page = vm.billPageList.value!!
        val title = page.filterIsInstance<BillItemTitleVO>()
        // 8000 plus what is left of the part-paid bill, 5000 - 600 = 4400, gives 12400. The fully
        // paid bill adds nothing.
        assertEquals(BigDecimal("12400"), title[0].totalPayment)
        val unpaid = page.filterIsInstance<BillItemVO>()
        // The paid bill is not among the unpaid ones. Here the earlier due date comes first.
        assertEquals(listOf("12月帳單", "1月帳單"), unpaid.map { it.billName })
        // The first bill has nothing paid against its 1000 minimum. The second has 600 paid
        // against its 500 minimum.
        assertEquals(listOf(false, true), unpaid.map { it.isEnoughMin })
        assertEquals(BigDecimal("4400"), unpaid[1].remainAmount)
        assertTrue(unpaid.all { it.isUnpaid && it.bankName == "國泰世華" })

        // The history title folds its bills; a tap opens it and the choice is kept.
        assertFalse(title[1].isExpand)
        // toggleTitle takes the title's index in the page list.
        vm.toggleTitle(page.indexOf(title[1]))
        val history = vm.billPageList.value!!.filterIsInstance<BillItemVO>().filter { !it.isUnpaid }
        assertEquals(listOf(done.id), history.map { it.billId })

        // Deleting a bill drops it from the lists.
        vm.deleteBill(partly.id)
        idle()
        // The view model posts true once the delete succeeds.
        assertTrue(vm.deleteBillSuc.value!!)
        vm.loadBillList()
        idle()
        assertFalse(vm.billPageList.value!!.filterIsInstance<BillItemVO>().any { it.billId == partly.id })
    }

    @Test
    fun billDetailAndManualPaymentRecords() {
        val bank = card()
        // The available line is read back from this asset in the detail's credit row.
        val asset = bank.addAsset(2, "信用卡", BigDecimal("-3000")).apply { creditLine = BigDecimal("50000"); availableLine = BigDecimal("47000") }
        val bill = bills.addBill(user, bank, asset, 1, "12月帳單", BigDecimal("3000"), BigDecimal("300"), days(5))
        val spent = backend.state.part<TransactionState>()
        spent.add(user, asset, 4, "午餐", BigDecimal("-120"), days(-20))
        spent.add(user, asset, 4, "晚餐", BigDecimal("-300"), days(-2))
        // Ninety days back, outside the period the detail lists.
        spent.add(user, asset, 4, "去年", BigDecimal("-50"), days(-90))
        vm.loadBillDetail(bill.id)
        // Dated a day ago.
        vm.addPayment(BigDecimal("1000"), System.currentTimeMillis() - 86_400_000L)
        idle()
        assertTrue(vm.addPaymentSuc.value!!)

        vm.loadBillDetail(bill.id)
        idle()
        var rows = vm.finalBillDetailPageData.value!!
        val card = rows[0] as BillCardVO
        assertEquals(BigDecimal("1000"), card.alreadyPayment)
        // A manual card bill uses pay flow 2, while the bound partner bill further down uses 1.
        assertEquals(2, vm.sBillInfo!!.billPayFlow)
        // The card's spending of the month before the deadline, newest first.
        assertEquals(listOf("晚餐", "午餐"), rows.filterIsInstance<BillTransactionVO>().map { it.transaction.summary })
        assertEquals(BigDecimal("47000"), rows.filterIsInstance<BillCreditUseVO>().single().avaLine)
        val record = rows.filterIsInstance<BillPaymentVO>().single()
        assertEquals(1, record.paidBy)

        // Edit the record, read its fields, then delete it.
        vm.curPaymentRecord = BillViewModel.PaymentRecord(record.id, record.amount, record.paidAt, record.paidBy)
        // Acts on the record placed in curPaymentRecord just above.
        vm.modifyPayment(BigDecimal("1500"), System.currentTimeMillis())
        vm.loadPaymentRecords()
        idle()
        // The row described as 繳費金額 shows the new amount.
        assertEquals("$ 1500", vm.paymentRecordList.value!!.first { it.desc == "繳費金額" }.name)
        vm.deletePayment()
        vm.loadBillDetail(bill.id)
        idle()
        rows = vm.finalBillDetailPageData.value!!
        assertTrue(rows.filterIsInstance<BillPaymentVO>().isEmpty())
        // Comparing with ZERO by equals also requires scale 0.
        assertEquals(BigDecimal.ZERO, (rows[0] as BillCardVO).alreadyPayment)
    }

    @Test
    fun paymentHistoryFilterAndMonthlySums() {
        val bank = card()
        val asset = bank.addAsset(2, "信用卡", BigDecimal.ZERO)
        val bill = bills.addBill(user, bank, asset, 1, "帳單", BigDecimal("9000"), BigDecimal("900"), days(5))
        // A water bill of type 4 on a type-10 payee account, with no asset.
        val water = bills.addBill(user, accounts.addAccount(user, 10, "PAY3", "台北自來水事業處"), null, 4, "水費", BigDecimal("500"),
            BigDecimal("500"), days(5))
        // The same day two calendar months back.
        val twoMonthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.timeInMillis
        vm.loadBillDetail(bill.id)
        vm.addPayment(BigDecimal("1000"), twoMonthsAgo)
        vm.addPayment(BigDecimal("2000"), System.currentTimeMillis())
        vm.loadBillDetail(water.id)
        vm.addPayment(BigDecimal("500"), System.currentTimeMillis())
        idle()

        vm.loadPaymentTypes()
        idle()
        val page = vm.finalPaymentPageData.value!!
        // Key 0 sits beside the two bill types present, 1 and 4.
        assertEquals(listOf(0, 1, 4), (page[0] as PaymentFilterVO).mapTypes.keys.toList())
        assertEquals(listOf("全部", "國泰世華"), (page[0] as PaymentFilterVO).mapTypes[1])
        // One chart entry for each of the three months.
        assertEquals(3, (page[1] as PaymentChart).paymentDetailList.size)
        // Three months (two ago, last, this): 1000, 0, 2500; the average rounds to 1167.
        assertEquals(2, vm.maxTimeIndex)
        assertEquals(BigDecimal("1167"), vm.averageAmount)
        // The highlight starts on the newest month: 2000 + 500 = 2500.
        assertEquals(BigDecimal("2500"), vm.getHighlightInfo().value)
        // Index 1 is last month, which had no payments.
        vm.selectTime(1)
        assertEquals(BigDecimal.ZERO, vm.getHighlightInfo().value)

        vm.filterPayments(4, "全部")
        val water1 = vm.finalPaymentPageData.value!!.filterIsInstance<PaymentListVO>()
        assertEquals(listOf("水費"), water1.map { it.paymentName })
        // With only water kept, the average becomes 500.
        assertEquals(BigDecimal("500"), vm.averageAmount)
        vm.filterPayments(1, "國泰世華")
        // The card's payments, newest first.
        assertEquals(listOf(BigDecimal("2000"), BigDecimal("1000")),
            vm.finalPaymentPageData.value!!.filterIsInstance<PaymentListVO>().map { it.amount })
    }

    @Test
    fun bindQueryAndPayThroughThePartnerBank() {
        val telecom = bills.payees.first { it.typeId == 2 }
        bills.addPartnerBill(backend.state, telecom, "0912345678", BigDecimal("899"), days(7), "12月電信費")
        // 900 covers the 899 bill on paper, but the first payment below is still refused.
        val from = deposit("900")
        vm.loadPaymentTypeOptions()
        idle()
        vm.setCurType(vm.paymentTypes.value!!.first { it.typeID == 2 })
        // That type offers exactly one payee entry.
        vm.setCurSPI(vm.curType!!.paymentInfoList.single())

        // A malformed number is refused; a good one binds, and its pending bill becomes a bill of the user.
        vm.curFunction = 2
        vm.loadPaymentInfo(true)
        vm.updateFieldValue(true, "PHONE_NO", "12345" to "", true)
        vm.updateFieldValue(true, "IDN_BAN", "A123456789" to "", true)
        vm.submitForm()
        idle()
        // A refused form posts nothing, so the value stays null rather than false.
        assertNull(vm.isQuerySuccess.value)
        vm.updateFieldValue(true, "PHONE_NO", "0912345678" to "", true)
        vm.submitForm()
        idle()
        assertTrue(vm.isQuerySuccess.value!!)
        vm.loadBillList()
        idle()
        val bound = vm.billPageList.value!!.filterIsInstance<BillItemVO>().single()
        // The bound number's pending bill now shows in the user's list at 899.
        assertEquals(BigDecimal("899"), bound.payment)

        // The bound item's bill is queried, then paid from the deposit account.
        vm.loadBillDetail(bound.billId)
        idle()
        // Pay flow 1, unlike the manual card bill's 2.
        assertEquals(1, vm.sBillInfo!!.billPayFlow)
        vm.queryPaymentFields()
        idle()
        assertTrue(vm.isQueryPay() && vm.isBillPay())
        assertEquals(BigDecimal("899"), (vm.queryPaymentField.value!![0] as BillCardVO).payment)
        vm.updateFieldValue(false, "TRA_BANK_ID", "004 臺灣銀行" to "004", true)
        vm.updateFieldValue(false, "TRA_ACCOUNT", "1234567890" to "", true)
        vm.payByKgi(true)
        idle()
        // The refused payment leaves the balance untouched.
        assertFalse(vm.isPayByKgiSuc.value!!)
        assertEquals(BigDecimal("900"), from.assets[0].balance)

        // The balance is raised directly on the asset record.
        from.assets[0].balance = BigDecimal("5000")
        vm.payByKgi(true)
        idle()
        assertTrue(vm.isPayByKgiSuc.value!!)
        assertEquals(BigDecimal("899"), vm.payByKgiResult!!.txAmount)
        // 5000 - 899 = 4091.
        assertEquals(BigDecimal("4091"), from.assets[0].balance)
        vm.loadBillList()
        idle()
        assertTrue(vm.billPageList.value!!.filterIsInstance<BillItemVO>().none { it.isUnpaid })
        // The paying account was remembered for the next form (here a card payment's).
        vm.setCurSPI(app.model2.PaymentInfo(1, "國泰世華銀行"))
        vm.loadPaymentInfo(false)
        idle()
        // The account typed for the telecom payment fills the card form.
        assertEquals("1234567890", vm.getFieldValue(false, "TRA_ACCOUNT"))
    }

    @Test
    fun parkingBillsChosenBeforePaying() {
        val parking = bills.payees.first { it.typeId == 6 }
        bills.addPartnerBill(backend.state, parking, "ABC-1234", BigDecimal("40"), days(10), "停車 12/01")
        // Two parking bills for the same plate, 40 and 60.
        bills.addPartnerBill(backend.state, parking, "ABC-1234", BigDecimal("60"), days(12), "停車 12/03")
        // An empty PaymentType, with the payee chosen directly.
        vm.setCurType(PaymentType())
        vm.setCurSPI(app.model2.PaymentInfo(parking.id, parking.name))
        vm.curFunction = 1
        vm.updateFieldValue(true, "VEHICLE_TYPE", "汽車" to "C", true)
        vm.updateFieldValue(true, "CAR_NO", "ABC-1234" to "", true)
        vm.submitForm()
        idle()
        // Matches the parking payee's typeId of 6.
        assertEquals(6, vm.queryPaymentInfo!!.paymentInfoType)
        // getFieldValue returns the label 汽車, not the code C.
        assertEquals("汽車", vm.getFieldValue(true, "VEHICLE_TYPE"))
        val rows = vm.selectBills.value!!
        // One more row than the two bills.
        assertEquals(3, rows.size)

        vm.updateSelectState(rows[2].id, SelectMode.NONE)
        // Deselecting rows[2] leaves rows[0] in HAS.
        assertEquals(SelectMode.HAS, vm.selectBills.value!![0].state)
        vm.updateWantPayBills()
        // Only the 40 bill stays chosen, so 40 is the amount to pay.
        assertEquals(BigDecimal("40"), (vm.queryPaymentField.value!![0] as BillCardVO).payment)
        // The id all with NONE clears every row at once.
        vm.updateSelectState("all", SelectMode.NONE)
        assertTrue(vm.selectBills.value!!.all { it.state == SelectMode.NONE })
    }

    @Test
    fun boundItemsAndAutoWithholdingAccount() {
        val water = bills.payees.first { it.typeId == 4 }
        vm.setCurType(PaymentType())
        vm.setCurSPI(app.model2.PaymentInfo(water.id, water.name))
        vm.curFunction = 2
        vm.updateFieldValue(true, "WATER_NO", "12345678901" to "", true)
        vm.updateFieldValue(true, "IDN_BAN", "A123456789" to "", true)
        vm.submitForm()
        idle()
        // The bound item just created is listed under its type's title.
        vm.loadBindAccounts(null, true)
        idle()
        val list = vm.bindAccountList.value!!
        assertEquals("水費", (list[0] as BindTitleItem).title)
        val item = list[1] as BillBindAccountVO
        assertEquals("12345678901", item.accountInfo.iid)
        // Marks the item as chosen, and updateBindDeletable then enables deletion.
        item.state = true
        vm.updateBindDeletable()
        assertTrue(vm.isCanBindDelete.value!!)
        vm.verifyBindAccounts(true)
        idle()
        // Verifying deletes the chosen binding, which leaves the list empty.
        assertTrue(vm.bindAccountList.value!!.isEmpty())

        // A card bill is marked as paid from a deposit account; card assets are not offered for it.
        val bank = card()
        val bill = bills.addBill(user, bank, bank.addAsset(2, "信用卡", BigDecimal.ZERO), 1, "帳單", BigDecimal("100"), BigDecimal("10"), days(3))
        deposit("500")
        vm.loadBillDetail(bill.id)
        vm.loadWithHoldingAssets()
        idle()
        val assets = vm.withHoldingAssets.value!!
        // The first entry is EmptyBill, before the account rows.
        assertEquals(EmptyBill, assets[0])
        // The card asset is left out, and only the deposit account is offered.
        assertEquals(listOf("活期存款"), assets.filterIsInstance<BillAssetVO>().map { it.assetName })
        vm.loadAvailableAssets()
        idle()
        val account = vm.avaAssets.value!!.single()
        // Picks the only available account as the bill's automatic debit.
        vm.modifyAsset(account.assetId, account.assetName)
        vm.loadBillDetail(bill.id)
        idle()
        assertEquals("活期存款", vm.withHoldingAsset.value)
        assertEquals("活期存款", (vm.finalBillDetailPageData.value!![0] as BillCardVO).autoWithHolding!!.assetName)
    }

    @Test
    fun cardBillInstallmentTrialCheckApplyAndFuture() {
        val bank = card()
        val asset = bank.addAsset(2, "信用卡", BigDecimal("-12000"))
        val bill = bills.addBill(user, bank, asset, 1, "12月帳單", BigDecimal("12000"), BigDecimal("1200"), days(5))
        // Adding the bank's code to otpMerchants makes applying need a one-time code.
        bills.otpMerchants += bank.bankCode
        vm.loadBillDetail(bill.id)
        idle()
        // Before applying, the installment row offers apply. After applying, it offers detail.
        assertEquals("apply", vm.finalBillDetailPageData.value!!.filterIsInstance<BillInstallmentVO>().single().action)

        // Trial: the most allowed first, then an amount asked; one outside the range changes nothing.
        vm.loadInstallmentTrial()
        idle()
        var trial = vm.calInstallment.value!!
        val range = trial[0] as BillInstallmentCard
        // The trial starts at 12000, within a range of 3000 to 12000.
        assertEquals(listOf(BigDecimal("12000"), BigDecimal("3000"), BigDecimal("12000")), listOf(range.cur, range.min, range.max))
        vm.calculateAmount(BigDecimal("10000"))
        idle()
        trial = vm.calInstallment.value!!
        assertEquals(BigDecimal("10000"), (trial[0] as BillInstallmentCard).cur)
        val twelve = trial.filterIsInstance<BillInstallmentResult>().first { it.times == 12 }
        // 10000 at 5.88% a year for 12 months: 588 interest; 11 periods of 882 and a first of 886.
        assertEquals(BigDecimal("882"), twelve.lastAmount)
        // 886 + 882 × 11 = 10588.
        assertEquals(BigDecimal("10588"), twelve.firstAmount + twelve.lastAmount!! * BigDecimal(11))
        vm.calculateAmount(BigDecimal("100"))
        idle()
        // 100 is below the 3000 minimum, so the amount stays 10000.
        assertEquals(BigDecimal("10000"), (vm.calInstallment.value!![0] as BillInstallmentCard).cur)

        vm.selectInstallment(twelve)
        // The chosen 12-period result carries the 10000 amount.
        assertEquals(BigDecimal("10000"), vm.installmentInfo!!.amount)
        vm.loadInstallment()
        idle()
        assertEquals("1.0", vm.contract.value!!.version)
        vm.cancelCounter()

        // The issuer asks for a one-time code; a wrong one leaves the bill unapplied.
        vm.getOtpStatus()
        idle()
        assertTrue(vm.needOtp.value!!)
        // Applying before the code is verified gives no result.
        vm.applyInstallment()
        idle()
        assertNull(vm.isApplyFinish.value)
        vm.loadOtp()
        idle()
        vm.verifyOtp("000000")
        idle()
        assertNull(vm.isApplyFinish.value)
        // The code the backend holds for this bank's id.
        vm.verifyOtp(bills.otps.getValue(bank.id).code)
        idle()
        assertTrue(vm.isApplyFinish.value!!)
        assertEquals(12, vm.getApplyInstallment()!!.installmentTimes)

        vm.loadBillDetail(bill.id)
        vm.loadBillInfo()
        idle()
        assertEquals("detail", vm.finalBillDetailPageData.value!!.filterIsInstance<BillInstallmentVO>().single().action)
        // The applied amount is the trial's 10000, not the bill's 12000.
        assertEquals(BigDecimal("10000"), vm.billInstallment!!.applyAmount)

        // The future installments list the periods; ignoring one leaves it out of the month's total.
        val future = InstallmentViewModel(InstallmentRepository(service))
        future.loadInstallments()
        idle()
        val first = future.getInstallment(0)!!
        assertEquals(12, first.items!!.single().getTotalPeriod())
        // The month's total is the regular 882, not the first period's 886.
        assertEquals(BigDecimal("882"), first.totalAmount)
        future.setIgnore(first.items!!.single().getId(), true)
        future.loadInstallments()
        idle()
        assertTrue(future.isIgnore.value!!)
        // signum ignores scale, so any zero total passes.
        assertEquals(0, future.getInstallment(0)!!.totalAmount.signum())
    }
}
