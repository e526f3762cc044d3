/*
 * Lists the action kinds an ActionRequest carries, parcelled by constant name.
 */
package app.model

enum class ActionType {
    UPDATE,
    LOCK,
    LOGOUT,
    NOTICE_UPDATE,
    CHAT_UPDATE,
    BILL_UPDATE,
    AUTH_TIME_OUT,
    HOME_PAGE_TOP,
    SECURITY_SETTING,
    BANK_AUTH_BACK,
    DETECT_ROOT,
    BUDGET_UPDATE
}
