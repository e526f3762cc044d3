/*
 * A stateless ListItem singleton, so every reference shares one instance.
 */
package app.vo

object EmptyAccountSort : ListItem
