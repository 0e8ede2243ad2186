/*
 * Pairs a title with a list of ZhiBuEntity items; both are public and may be null.
 */
package com.evvilia.activity.entity;

import java.util.List;

public class ZhiBuResponseEntity {

    public String title;
    public List<ZhiBuEntity> list;

}
