/*
 * Response payload that splits tag usage counts into a public list and a private list of
 * TagCountSchema.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TagListDetail(
    @SerializedName("public_tags_usage")
    val publicTags: List<TagCountSchema>,
    @SerializedName("private_tags_usage")
    val privateTags: List<TagCountSchema>
): ResponseBase()
