package com.qianfanyun.base.entity.event.chat;

/**
 * Posted when the chat history must reload.
 */
public class RefreshChatHistoryEvent {
}
