package com.qianfanyun.base.entity.chat;

/**
 * Whether the user can join a group (POST chatgroup/can-add).
 */
public class CanAddGroupEntity {
    /**
     * can_add 1 when they can, else text says why.
     */
    public static class DataEntity {
        public int can_add;
        public String text;
    }
}
