/*
 * Holds one card image's type, name, image id, link and association id.
 */
package app.vo

data class EditCardImage(
    val typeId: Int,
    val name: String,
    val imageId: Int,
    val imageLink: String,
    val associationId: Int
)
