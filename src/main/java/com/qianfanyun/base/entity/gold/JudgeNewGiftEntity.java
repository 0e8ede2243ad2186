package com.qianfanyun.base.entity.gold;

/**
 * Whether the user has a new gift waiting.
 */
public class JudgeNewGiftEntity {
    /**
     * The gift data proper.
     */
    public static class DataEntity {
    }
}
