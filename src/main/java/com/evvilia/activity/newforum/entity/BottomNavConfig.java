/*
 * Holds toolbar formatting state: font size, text styles, alignment, list types and a color
 * string.
 */
package com.evvilia.activity.newforum.entity;

public class BottomNavConfig {
    /**
     * Defaults to size level 3.
     */
    public int  fontSize=3;//默认是字号3的状态
    public boolean isBold;
    public boolean isItlia;
    public boolean isUnderline;
    public boolean isStrikethrough;
    public boolean isLeft;
    public boolean isCenter;
    public boolean isRight;

    public boolean isOrderedlist;
    public boolean isunorderedlist;

    public String color;

    /**
     * Clears style, alignment and list flags only. fontSize and color keep their current values
     * after a reset.
     */
    public void resetDate(){
        isBold=false;
        isItlia=false;
        isUnderline=false;
        isStrikethrough=false;
        isLeft=false;
        isCenter=false;
        isRight=false;
        isOrderedlist=false;
        isunorderedlist=false;
    }
}
