package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 圖像標籤資料 value holder
 */
class TypedImageInfo(
    @SerializedName("typeID")
    val typeId: Int,
    @SerializedName("imageID")
    val imageId: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tagList")
    val tagList: List<String>? = null
)
