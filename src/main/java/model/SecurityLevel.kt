package model

/**
 * Declared from NONE to FULL, so ordinals rise with the level.
 */
enum class SecurityLevel {
    NONE,
    HAS,
    FULL
    ;
}
