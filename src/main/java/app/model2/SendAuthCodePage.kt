/*
 * Names ApiResponse with SendAuthCodeDetail as its type argument, so reflection can see it.
 */
package app.model2

class SendAuthCodePage : ApiResponse<SendAuthCodeDetail>()
