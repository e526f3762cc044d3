package app.model2

/**
 * Fixes ApiResponse's type argument in a concrete class, so it survives erasure when parsing.
 */
class DataPageResponse : ApiResponse<DeviceManagerDetail>()
