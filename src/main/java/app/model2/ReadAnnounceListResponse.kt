/*
 * Fixes ApiResponse's payload type to ReadAnnounceDetail in a named subclass with no type
 * parameter.
 */
package app.model2

class ReadAnnounceListResponse :
    ApiResponse<ReadAnnounceDetail>()
