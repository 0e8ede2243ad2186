/*
 * Public-field list item. score is kept as a String, and index is its only numeric field.
 */
package com.evvilia.activity.entity;

public class ZhiBuEntity {
    public String name;
    public String score;
    public String unit;
    public String direct;
    public String badge;
    public int index;
    public String cover;
}
