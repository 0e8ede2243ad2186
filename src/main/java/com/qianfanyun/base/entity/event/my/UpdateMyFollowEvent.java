package com.qianfanyun.base.entity.event.my;

/**
 * Posted on the app bus when the current user's follow or fans lists changed, so pages showing
 * them reload.
 */
public class UpdateMyFollowEvent {
}
