package com.evvilia.activity.util;

import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;

/**
 * Keeps chat red packets' messages in step with the packets.
 */
public final class PacketUtils {

    private PacketUtils() {
    }

    /**
     * Writes the packet's status and failure text into its chat message (red_packet ext) in the
     * IM client's store.
     */
    public static void updatePacketStatus(ChatRedPacketEntity packet) {
        QfMessage message = QfImClient.INSTANCE.getMessage(packet.getEmMessageId());
        if (message == null) {
            return;
        }
        JSONObject redPacket = message.getFastJsonObjectExt("red_packet");
        if (redPacket == null) {
            redPacket = new JSONObject();
        }
        redPacket.put("red_packet_status", packet.getStatus());
        redPacket.put("red_packet_failure_msg", packet.getFailureMsg());
        message.putExt("red_packet", redPacket.toJSONString());
    }
}
