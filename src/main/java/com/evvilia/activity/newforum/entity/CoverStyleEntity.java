/*
 * One cover option: its CoverStyle int, display name, and selected and enabled flags.
 */
package com.evvilia.activity.newforum.entity;

public class CoverStyleEntity {
    public boolean isSelect;
    public int style;
    public String name;
    public boolean isEnable;
}
