package model

/**
 * Declared from NONE to FULL, so ordinals rise with the share selected.
 */
enum class SelectMode {
    NONE,
    HAS,
    FULL
    ;
}
