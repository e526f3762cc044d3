/*
 * Concrete subclass that fixes ApiResponse's payload type to EmptyDetail.
 */
package app.model2

class FourthDataPageResponse : ApiResponse<EmptyDetail>()
