/*
 * Two display modes: normal viewing, and editing.
 */
package model

enum class EditMode {
    NORMAL,
    EDIT
    ;
}
