package app.model2

/**
 * The API response wrapping cash info details
 */

class CashInfoDetailResponse : ApiResponse<CashInfoDetail>()
