package app.model2

/**
 * Binds ApiResponse to a BillInstallmentDetail payload, adding no members of its own.
 */
class RateListResponse: ApiResponse<BillInstallmentDetail>(){
}
