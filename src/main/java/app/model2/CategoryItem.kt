package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET /mb-crm/chatroom (CategoryResult): the support chat rooms of the user.
 */
data class CategoryItem(
    @SerializedName("roomIDList") val roomIds: List<String>
) : ResponseBase()
