/*
 * Immutable entry in a filter list, pairing a display name and symbol with an id and a selection
 * flag.
 */
package tw.com.obvarel.obvarel.ui.securities

data class FilterItem(
    val name: String,
    val symbol: String,
    val symbolId: Int,
    val isSelected: Boolean
) {
    override fun toString(): String =
        "FilterItemVO(name=$name, symbol=$symbol, symbolId=$symbolId, isSelected=$isSelected)"
}
