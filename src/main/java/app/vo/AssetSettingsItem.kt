package app.vo

/**
 * A row of the three-state asset picker (groups, categories, assets). It declares no members; adapters tell the rows apart by their classes.
 */
interface AssetSettingsItem

/** The budget screens' name for the picker rows. */
typealias AssetEntry = AssetSettingsItem
