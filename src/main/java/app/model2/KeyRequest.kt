/*
 * Request body carrying one string under the JSON key key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class KeyRequest(@SerializedName("key") private val key: String) : DetailMarker
