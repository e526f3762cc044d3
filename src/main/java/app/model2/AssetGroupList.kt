package app.model2

/**
 * Fixes the ApiResponse payload type to PaymentListDetail; adds no members.
 */
class AssetGroupList : ApiResponse<PaymentListDetail>()
