package com.evvilia.activity.entity.packet;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer to opening a red packet: status 1 got money (msg says how much), 2 already received,
 * 3 all taken, 4 expired (msg says why).
 */
public class ReceiveRedPacketEntity extends BaseEntity<ReceiveRedPacketEntity.DataEntity> {

    public static class DataEntity {
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
