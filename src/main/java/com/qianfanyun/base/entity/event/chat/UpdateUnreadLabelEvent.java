package com.qianfanyun.base.entity.event.chat;

/**
 * Posted when the unread message count changes.
 */
public class UpdateUnreadLabelEvent {
}
