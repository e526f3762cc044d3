package app.model2

/**
 * The subclass fixes SecuritiesHoldingDetail as the type argument, so Gson can read it
 * reflectively.
 */
class SecuritiesHoldingDetailResponse : ApiResponse<SecuritiesHoldingDetail>()
