package app.model2

/**
 * Base type of every response detail; ApiResponse.data and the LiveData that hand results to the
 * screens are typed by it. It holds no state; the optional argument is accepted and dropped.
 */
abstract class ResponseBase(@Suppress("UNUSED_PARAMETER") unused: Any? = null)
