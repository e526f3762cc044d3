package app.model2

/**
 * Fixes the ApiResponse2 payload type to PaymentListDetail; adds no members.
 */
class AssetGroupList : ApiResponse2<PaymentListDetail>()
