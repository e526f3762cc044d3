package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET user/event/property: the analytics user properties of the signed-in user, one
 * being "userID".
 */
class UserEventPropertyResponse : ApiResponse<UserEventPropertyResponse.Detail>() {

    class Detail : ResponseBase() {
        @SerializedName("property_list")
        var properties: List<UserEventProperty> = emptyList()
    }
}
