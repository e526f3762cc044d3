/*
 * Locked state; value is an integer that defaults to zero.
 */
package model

data class Lock(val value: Int = 0) : LockState()
