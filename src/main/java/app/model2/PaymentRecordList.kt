package app.model2

/**
 * Fixes the ApiResponse2 payload type to RegisterPolicyDetail; adds no members.
 */
class PaymentRecordList : ApiResponse2<RegisterPolicyDetail>()
