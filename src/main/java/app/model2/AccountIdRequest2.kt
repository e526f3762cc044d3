/*
 * Holds one account id that Gson reads and writes under the JSON key account_id.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AccountIdRequest2(
        @SerializedName("account_id") val accountId: Int
) : DetailMarker
