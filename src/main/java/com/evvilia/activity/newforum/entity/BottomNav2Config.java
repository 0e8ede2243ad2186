/*
 * Holds on/off state for rich-text formatting options: bold, italic, ordered and unordered lists,
 * quote, three heading levels, plus a focus flag.
 */
package com.evvilia.activity.newforum.entity;

public class BottomNav2Config {
    public boolean isBold;
    public boolean isItlia;
    public boolean isOrderedlist;
    public boolean isUnorderedlist;
    public boolean isQuote;
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;
    public boolean hasFocus;
    /**
     * Clears every format flag but sets hasFocus to true, so a reset leaves a focused, unformatted
     * state.
     */
    public void resetDate(){
        isBold=false;
        isItlia=false;
        isOrderedlist=false;
        isUnorderedlist=false;
        isQuote=false;
        isH1=false;
        isH2=false;
        isH3=false;
        hasFocus=true;
    }
}
