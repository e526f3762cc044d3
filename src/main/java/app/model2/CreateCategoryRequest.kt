/*
 * Request body for creating a category; its properties are private, so callers set them only
 * through the constructor and Gson serializes them by reflection.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CreateCategoryRequest(
        @SerializedName("name")
        private val name: String,
        @SerializedName("type")
        private val type: Int,
        /**
         * background color
         */
        @SerializedName("background_color")
        private val color: String,
        @SerializedName("icon")
        private val icon: String
) : DetailMarker
