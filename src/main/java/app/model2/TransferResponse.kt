/*
 * Fixes ApiResponse's type argument to PaymentRecordDetail in a named, non-generic subclass.
 */
package app.model2

class TransferResponse : ApiResponse<PaymentRecordDetail>()
