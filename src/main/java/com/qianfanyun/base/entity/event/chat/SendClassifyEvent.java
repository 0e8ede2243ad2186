package com.qianfanyun.base.entity.event.chat;

/**
 * Posted when the user taps "send" on a classified-info card in a chat, so the chat sends it.
 */
public class SendClassifyEvent {
}
