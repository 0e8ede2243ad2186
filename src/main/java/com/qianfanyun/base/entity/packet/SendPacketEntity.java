package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

/**
 * What a red packet is sent to: the kind of target (a chat, a group, a post, ...) and its id.
 * Handed to SendRedPacketActivity as the "red_packet_entity" extra.
 */
public class SendPacketEntity implements Serializable {

    /**
     * The kinds of red packet targets.
     */
    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_POST = 1;
        public static final int RED_PACKET_TARGET_TYPE_PAI = 2;
        public static final int RED_PACKET_TARGET_TYPE_CHAT = 3;
        public static final int RED_PACKET_TARGET_TYPE_GROUP = 4;
    }

    private int targetType;
    private int targetId;

    public SendPacketEntity() {
    }

    public SendPacketEntity(int targetType, int targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
