package model

/*
status	服務狀態		"NOT_OPEN: 未支援
OPEN: 開放中
FIXED: 維修中
ALPHA: 內測中
BETA: BETA"
*/
enum class ServiceStatus(private val statusName: String) {
    /**
     * Each constant carries its label in statusName, which stays private to the enum.
     */
    NOT_OPEN("未支援"),
    OPEN("開放中"),
    FIXED("維修中"),
    ALPHA("內測中"),
    BETA("BETA")
}
