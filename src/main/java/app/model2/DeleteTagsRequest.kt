package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of DELETE tag: the names of the tags to remove.
 */
class DeleteTagsRequest(
    @SerializedName("tag_list") private val tags: List<String>
) : DetailMarker
