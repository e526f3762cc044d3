package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of POST policy/confirm: the ids of the policies the user agreed to.
 */
class MerchantRequest(
    @SerializedName("policy_id_list") private val policyIds: List<Int>
) : DetailMarker
