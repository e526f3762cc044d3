/*
 * Request body sending one integer under the JSON key notoken.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TokenModeRequest(@SerializedName("notoken") val tokenMode: Int) : DetailMarker
