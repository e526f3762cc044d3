/*
 * Binds the response envelope to a DashboardResponseDetail payload type.
 */
package app.model2

class DashboardResponse : ApiResponse<DashboardResponseDetail>()
