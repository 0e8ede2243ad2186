/*
 * Serializable pair of a title and a value. param is typed Object, so readers must check its
 * runtime type before casting it.
 */
package com.evvilia.activity.entity;

import java.io.Serializable;

public class NetworkResultBean implements Serializable {
  /**
   * 标题
   */
  private String title;
  /**
   * 图片或者文字
   */
  private Object param;

  public NetworkResultBean(String title, Object param) {
    this.title = title;
    this.param = param;
  }

  public Object getParam() {
    return param;
  }

  public String getTitle() {
    return title;
  }

  public void setParam(Object param) {
    this.param = param;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
