/*
 * Singleton CategoryItem with no data, so every use refers to the same instance.
 */
package app.vo

object EmptyTitleItem : CategoryItem
