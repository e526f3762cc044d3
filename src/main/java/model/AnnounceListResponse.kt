package model

import app.model2.ApiResponse
import app.model2.MainAnnounceListDetail

/**
 * Reply of the announce list pages (main list and sync history).
 */
class AnnounceListResponse : ApiResponse<MainAnnounceListDetail>()
