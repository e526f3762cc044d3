package model

import app.model2.ApiResponse
import app.model2.BindAccountListDetail

/**
 * Reply of GET payment/management/account: the accounts bound for payment.
 */
class PaymentManagementAccountList : ApiResponse<BindAccountListDetail>()
