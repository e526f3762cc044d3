/*
 * Fixes ApiResponse's type argument to AnnounceDetail in a named, non-generic subclass.
 */
package app.model2

class OptionListResponse : ApiResponse<AnnounceDetail>()
