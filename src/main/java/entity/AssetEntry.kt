package entity

/**
 * One holding in a group of the net-asset page: its name, the account group it belongs to, the
 * merchant whose logo it shows, its TWD amount and, for a foreign currency, its own amount.
 */
data class AssetEntry(
    val name: String,
    val description: String?,
    val merchantCode: String,
    val amount: Double,
    val originAmount: ForeignAmount?
)
