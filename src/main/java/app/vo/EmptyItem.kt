/*
 * A stateless CommonItem singleton, so every reference shares one instance.
 */
package app.vo

object EmptyItem : CommonItem
