package app.model2

/**
 * One page of a paged list: skip offset items and return at most limit.
 */
data class PageRequest(val offset: Int, val limit: Int)
