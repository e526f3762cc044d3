/*
 * Binds ApiResponse to an AnnounceConfigDetail payload, adding no members of its own.
 */
package app.model2

class AnnounceConfigResponse : ApiResponse<AnnounceConfigDetail>() {
}
