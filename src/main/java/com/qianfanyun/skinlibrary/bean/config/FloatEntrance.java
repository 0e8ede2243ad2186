package com.qianfanyun.skinlibrary.bean.config;

/**
 * A tab's floating entry.
 */
public class FloatEntrance {
}
