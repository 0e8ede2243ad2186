/*
 * One color choice, given as a string with a selected flag. Both values are set by the
 * constructor.
 */
package com.evvilia.activity.newforum.entity;

public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
