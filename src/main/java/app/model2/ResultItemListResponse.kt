package app.model2

/**
 * Fixes ApiResponse's type argument to ResultItem in a named, non-generic class.
 */
class ResultItemListResponse : ApiResponse<ResultItem>()
