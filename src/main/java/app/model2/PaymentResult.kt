/*
 * Binds ApiResponse's type argument to QueryByKgiDetail in a named class that adds no members.
 */
package app.model2

class PaymentResult : ApiResponse<QueryByKgiDetail>() {
}
