/*
 * Plain image record of an id and a link, with value equality and hash.
 */
package app.model2

class Image {
	var id: Int = 0
	lateinit var link: String

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Image) return false

		if (id != other.id) return false
		if (link != other.link) return false

		return true
	}

	override fun hashCode(): Int {
		// Example: id 2 gives 62 plus the link's hash; an unset link throws here.
		return id * 31 + link.hashCode()
	}

	override fun toString(): String {
		return "Image(id=$id, link=$link)"
	}
}
