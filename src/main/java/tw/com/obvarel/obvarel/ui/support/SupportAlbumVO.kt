/*
 * Holds one album entry: its image path and whether it is selected.
 */
package tw.com.obvarel.obvarel.ui.support

data class SupportAlbumVO(
    val imagePath: String,
    val isSelected: Boolean
)
