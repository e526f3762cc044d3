package app.model2

/**
 * Tags the asset-side response types that DtoHolder, DtoItem and EditableItem may wrap. It declares
 * no members.
 */
interface AssetModel
