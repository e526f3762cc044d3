/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to TagDetail.
 */
package app.model2

class TagDetailPage : ApiResponse<TagDetail>()
