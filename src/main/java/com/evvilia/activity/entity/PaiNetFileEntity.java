/*
 * Serializable public-field holder for a list of file strings, a video string and an int type
 * code.
 */
package com.evvilia.activity.entity;

import java.io.Serializable;
import java.util.List;

public class PaiNetFileEntity implements Serializable {
  public List<String> files;
  public String video;
  public int type;//2:视频，3:图片

}
