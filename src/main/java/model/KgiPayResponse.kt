package model

import app.model2.ApiResponse
import app.model2.KgiPayDetail

/**
 * Reply of the partner bank's check-pay and pay calls.
 */
class KgiPayResponse : ApiResponse<KgiPayDetail>()
