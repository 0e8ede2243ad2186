package com.qianfanyun.base.entity.cmd;

/**
 * Posted when the logged-in user's profile changed.
 */
public class UpdateUserInfoEvent {
}
