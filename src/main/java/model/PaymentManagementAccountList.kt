package model

import app.model2.ApiResponse2
import app.model2.BindAccountListDetail

/**
 * Reply of GET payment/management/account: the accounts bound for payment.
 */
class PaymentManagementAccountList : ApiResponse2<BindAccountListDetail>()
