package com.wangjing.dbhelper.model;

/**
 * One image-and-text block of a post being written.
 */
public class AddImgTextEntity {
}
