/*
 * A stateless CommonItem singleton that is a separate instance from EmptyItem.
 */
package app.vo

object EmptyRow : CommonItem
