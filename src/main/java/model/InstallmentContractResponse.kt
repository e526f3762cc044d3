package model

import app.model2.ApiResponse
import app.model2.ContractDetail

/**
 * Reply of the installment contract of a bill.
 */
class InstallmentContractResponse : ApiResponse<ContractDetail>()
