/*
 * Concrete subclass that binds ApiResponse's type argument to GetSplitTransactionDetail for Gson.
 */
package app.model2

class SplitTransactionResponse : ApiResponse<GetSplitTransactionDetail>()
