package com.qianfanyun.base.entity;

/**
 * The start-up data the app loads before showing the main screen (held by StartMultiEntity).
 */
public class InitStartEntity {
}
