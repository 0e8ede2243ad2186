/*
 * Generic serializable response wrapper: an int ret code, a text message and a payload of type T.
 * Each field is public and also has a getter and setter. Callers choose T per request, and
 * toString prints data through data's own toString.
 */
package com.evvilia.activity.entity;

import java.io.Serializable;

/**
 * 用来通用响应的实体类
 */
public class BaseResponseEntity<T> implements Serializable {
  /**
   * 响应代码
   */
  public int ret;
  /**
   * 响应文本
   */
  public String text;
  /**
   * 响应数据
   */
  public T data;

  public T getData() {
    return data;
  }

  public int getRet() {
    return ret;
  }

  public String getText() {
    return text;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return "BaseResponseEntity{" +
        "ret=" + ret +
        ", text='" + text + '\'' +
        ", data=" + data +
        '}';
  }
}
