package com.qianfanyun.base.entity.event.pai;

/**
 * Posted on the app bus when the saved drafts have changed.
 */
public class UpdateDraftEvent {
}
