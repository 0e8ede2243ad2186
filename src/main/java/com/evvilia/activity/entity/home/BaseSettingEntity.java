package com.evvilia.activity.entity.home;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;

/**
 * The answer of the site's base settings.
 */
public class BaseSettingEntity extends BaseEntity<BaseSettingDataEntity> {
}
