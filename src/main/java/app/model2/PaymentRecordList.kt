package app.model2

/**
 * Fixes the ApiResponse payload type to RegisterPolicyDetail; adds no members.
 */
class PaymentRecordList : ApiResponse<RegisterPolicyDetail>()
