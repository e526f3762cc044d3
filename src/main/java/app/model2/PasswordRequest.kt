/*
 * Request body with a single password field, which is private and has no getter outside the class.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PasswordRequest(
    @SerializedName("password")
    private val password: String
): DetailMarker
