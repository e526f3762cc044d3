/*
 * Pairs a title, mapped from the JSON key "text", with a list of buttons. It compares, hashes and
 * prints both.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TemplateList {

	@SerializedName("buttonList")
	lateinit var buttonList: MutableList<TemplateButton>
		private set
	@SerializedName("text")
	lateinit var templateTitle: String
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is TemplateList)
			return false
		if (templateTitle != other.templateTitle) return false
		// The buttons are compared element by element, and order matters.
		if (buttonList != other.buttonList) return false
		return true
	}

	override fun hashCode(): Int {
		// Takes the title hash first, then 31 * that + the buttons hash. Both lateinit fields must
		// be set before this runs.
		var result = templateTitle.hashCode()
		result = 31 * result + buttonList.hashCode()
		return result
	}

	override fun toString(): String {
		return "TemplateListBean(templateTitle=$templateTitle, buttonList=$buttonList)"
	}
}
