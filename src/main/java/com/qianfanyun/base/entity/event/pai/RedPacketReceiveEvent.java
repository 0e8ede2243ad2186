package com.qianfanyun.base.entity.event.pai;

/**
 * Posted on the app bus when a red packet was taken; type is what it hangs on
 * (SendPacketEntity.RedPacketTargetType) and id that item.
 */
public class RedPacketReceiveEvent {

    private int type;
    private int id;

    public RedPacketReceiveEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
