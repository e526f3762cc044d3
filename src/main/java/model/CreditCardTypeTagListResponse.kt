package model

import app.model2.ApiResponse
import app.model2.CreditCardTypeTagDetail

/**
 * Reply of GET credit-card/type/tag/list: the card-type tags.
 */
class CreditCardTypeTagListResponse : ApiResponse<CreditCardTypeTagDetail>()
