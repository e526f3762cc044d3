/*
 * Sealed, serializable lock state; Lock and Unlocked are its subtypes here.
 */
package model

import java.io.Serializable

sealed class LockState : Serializable
