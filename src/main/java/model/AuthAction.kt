/*
 * Lists the kinds of action an authentication step can be for.
 */
package model

enum class AuthAction {
    LOGIN,
    CHANGE_PASSWORD,
    CHANGE_ACCOUNT,
    ADD_CASH_ACCOUNT
    ;
}
