/*
 * Names the API response type whose detail payload is GetUnreadAnnounceDetail.
 */
package app.model2

class MerchantList : ApiResponse<GetUnreadAnnounceDetail>()
