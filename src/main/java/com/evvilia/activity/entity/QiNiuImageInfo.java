package com.evvilia.activity.entity;

public class QiNiuImageInfo {

  /**
   * format : jpeg
   * width : 960
   * height : 543
   * colorModel : ycbcr
   * orientation : 1
   * size : 98270
   */

  public String format;
  public int width;
  public int height;
  public String colorModel;
  /**
   * orientation is a String although the sample value is numeric, so it is compared as text, not
   * as a number.
   */
  public String orientation;
  public int size;
}
