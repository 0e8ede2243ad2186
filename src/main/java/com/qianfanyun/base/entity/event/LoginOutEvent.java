package com.qianfanyun.base.entity.event;

/**
 * Posted on the app bus when the user logs out.
 */
public class LoginOutEvent {
}
