package com.qianfanyun.base.entity.event.chat;

/**
 * Posted when the chat list must reload.
 */
public class RefreshChatEvent {
}
