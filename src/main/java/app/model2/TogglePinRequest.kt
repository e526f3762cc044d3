package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of PATCH spent/plan/pin: pins or unpins one budget.
 */
class TogglePinRequest(
    @SerializedName("is_pin") private val isPin: Boolean,
    @SerializedName("spent_plan_id") private val id: Int
) : DetailMarker
