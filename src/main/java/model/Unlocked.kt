/*
 * Single shared instance for the unlocked state; it carries no data.
 */
package model

object Unlocked : LockState()
