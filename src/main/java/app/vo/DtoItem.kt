/*
 * Sealed base for items wrapping an AssetModel; its direct subclasses must stay in this package
 * and module.
 */
package app.vo

import app.model2.AssetModel

sealed class DtoItem<T: AssetModel>(dto: T) : DtoHolder<T>(dto)
