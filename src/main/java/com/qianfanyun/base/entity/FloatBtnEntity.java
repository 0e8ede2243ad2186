package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * The floating button of a module channel (ChannelModuleEntity.ExtBean.float_btn).
 */
public class FloatBtnEntity implements Serializable {
}
