package annotations

/**
 * Marks an ApiService call whose request body DateConverterFactory writes with a Gson that keeps
 * null fields (serializeNulls), so an update can clear a value on the server.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MutatingRequest
