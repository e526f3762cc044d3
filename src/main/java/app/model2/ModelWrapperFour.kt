package app.model2

/**
 * This concrete subclass keeps RecordD? as a type argument that can be read at runtime despite
 * erasure.
 */
class ModelWrapperFour : ApiResponse<RecordD?>()
