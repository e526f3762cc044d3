/*
 * Concrete subclass that fixes ApiResponse's type argument to DeleteTagsDetail for
 * deserialization.
 */
package app.model2

class CurrencyListResponse : ApiResponse<DeleteTagsDetail>()
