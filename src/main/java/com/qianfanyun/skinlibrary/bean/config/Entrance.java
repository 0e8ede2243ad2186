package com.qianfanyun.skinlibrary.bean.config;

/**
 * An entry of the start config, held by EntranceEntity.
 */
public class Entrance {
}
