/*
 * Names ApiResponse with UndecidedTransferDetail as its type argument, so reflection can see it.
 */
package app.model2

class UndecidedTransferPage : ApiResponse<UndecidedTransferDetail>()
