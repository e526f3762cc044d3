package model

import app.model2.ApiResponse2
import app.model2.MessageListDetail

/**
 * Reply of GET /mb-crm/message: one page of support-chat messages.
 */
class ChatMessageList : ApiResponse2<MessageListDetail>()
