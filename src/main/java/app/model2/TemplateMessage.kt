/*
 * Holds a mutable templateList, which Gson fills from the templateList JSON key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TemplateMessage(
    @SerializedName("templateList")
    var templateList: List<TemplateList>
)
