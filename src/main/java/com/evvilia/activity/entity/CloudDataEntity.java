/*
 * Upload response made of a ret code, a text message and a nested DataEntity that holds one link
 * string. Reading the link needs getData() to be non-null, since nothing here creates a default.
 */
package com.evvilia.activity.entity;

import java.io.Serializable;

/**
 * 大数据图片上传返回数据实体类
 */

public class CloudDataEntity implements Serializable {

  private int ret;
  private String text;
  private DataEntity data;

  public DataEntity getData() {
    return data;
  }

  public int getRet() {
    return ret;
  }

  public String getText() {
    return text;
  }

  public void setData(DataEntity data) {
    this.data = data;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * Serializable like its outer class, so the whole response serializes together with its link.
   */
  public static class DataEntity implements Serializable {

    private String link;

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }
  }
}
