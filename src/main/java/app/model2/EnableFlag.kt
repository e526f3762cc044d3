/*
 * Wraps a single private is_enable flag from JSON as a DetailMarker.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class EnableFlag(@SerializedName("is_enable")
                 private val isEnable: Boolean)
    : DetailMarker
