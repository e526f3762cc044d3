package model

import app.model2.ApiResponse
import app.model2.MessageListDetail

/**
 * Reply of GET /mb-crm/message: one page of support-chat messages.
 */
class ChatMessageList : ApiResponse<MessageListDetail>()
