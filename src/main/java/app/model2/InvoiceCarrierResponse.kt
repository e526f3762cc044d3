/*
 * Binds the response envelope to a TagListDetail payload type.
 */
package app.model2

class InvoiceCarrierResponse : ApiResponse<TagListDetail>()
