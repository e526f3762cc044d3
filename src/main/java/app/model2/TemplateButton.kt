/*
 * Describes one template button: its label, plus an optional postback and action. Equality and
 * hashing use all three fields, and a null field counts as equal only to another null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TemplateButton {
    @SerializedName("label")
    lateinit var buttonText: String

    /**
     * Both vals start as null and have no setter, so only a reflective writer can give them other
     * values.
     */
    @SerializedName("postback")
    val postback: PostBackBean? = null

    @SerializedName("action")
    val action: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateButton) return false
        if (buttonText != other.buttonText) return false
        if (postback != other.postback) return false
        return action == other.action
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with a null field adding 0. This
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = buttonText.hashCode()
        result = result * 31 + (postback?.hashCode() ?: 0)
        return result * 31 + (action?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "TemplateButtonBean(buttonText=$buttonText, postback=$postback, action=$action)"
}
