package app.model2

/**
 * This concrete subclass keeps KmsKeyDetail? as a type argument that can be read at runtime despite
 * erasure.
 */
class KmsKeyDetailPage : ApiResponse<KmsKeyDetail?>()
