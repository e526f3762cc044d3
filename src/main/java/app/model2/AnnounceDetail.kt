/*
 * Gson response body holding one optional announcement; toString prints a label that differs from
 * the class name.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AnnounceDetail protected constructor(
		@SerializedName("announce") var announce: AnnounceSchema? = null
) : ResponseBase() {

	override fun toString(): String {
		return "GetAnnounceInAppNotifyDetail(announce=$announce)"
	}
}
