package app.model2

/**
 * Fixes ApiResponse2's type argument in a concrete class, so it survives erasure when parsing.
 */
class DataPageResponse : ApiResponse2<DeviceManagerDetail>()
