package com.evvilia.activity.event.chat;

/**
 * Posted when a red packet in the chat eid was opened (received: the chat reloads it).
 */
public class RedPacketEidEvent {

    public final String eid;
    public final boolean received;

    public RedPacketEidEvent(String eid, boolean received) {
        this.eid = eid;
        this.received = received;
    }
}
