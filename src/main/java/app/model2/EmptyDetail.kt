/*
 * A single shared ResponseBase instance that declares no fields of its own.
 */
package app.model2

object EmptyDetail : ResponseBase()
