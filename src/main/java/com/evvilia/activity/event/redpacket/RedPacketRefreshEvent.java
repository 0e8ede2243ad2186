package com.evvilia.activity.event.redpacket;

/**
 * Posted when a red packet of a post or pai (targetType, targetId) was opened, so its page
 * reloads it.
 */
public class RedPacketRefreshEvent {

    public final int targetType;
    public final int targetId;

    public RedPacketRefreshEvent(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }
}
