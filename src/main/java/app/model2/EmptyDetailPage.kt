/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to EmptyDetail.
 */
package app.model2

class EmptyDetailPage : ApiResponse<EmptyDetail>()
