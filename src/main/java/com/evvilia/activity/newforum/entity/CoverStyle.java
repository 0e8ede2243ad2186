/*
 * IntDef of four cover layouts numbered 0 to 3. With SOURCE retention the annotation is only
 * checked by tools at build time; at run time they are plain ints.
 */
package com.evvilia.activity.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Des: 封面格式的对应定义
 */
@IntDef({
        CoverStyle.NOIMAGE,
        CoverStyle.ONEIMAGE,
        CoverStyle.THREEIMAGE,
        CoverStyle.VIDEO
})
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {
    int NOIMAGE = 0;
    int ONEIMAGE = 1;
    int THREEIMAGE = 2;
    int VIDEO = 3;
}
