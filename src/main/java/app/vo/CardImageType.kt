/*
 * Immutable card image choice with its selection flag; changing selection needs copy().
 */
package app.vo

data class CardImageType(
    val id: Int,
    val name: String,
    val imageLink: String,
    val isSelected: Boolean
)
