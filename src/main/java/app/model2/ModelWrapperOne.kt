/*
 * Specializes ApiResponse to a response whose payload type is a nullable EmptyDetail.
 */
package app.model2

class ModelWrapperOne : ApiResponse<EmptyDetail?>()
