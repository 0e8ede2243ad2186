package com.evvilia.activity.entity;

/**
 * 处理特殊返回的实体类
 */

public class SpecialResponseEntity<T> {

  /**
   * code : 0
   * msg : 0#success
   */

  public int code;
  /**
   * Unlike BaseResponseEntity, the status sits in code and the message in msg; the sample msg
   * joins a number and text with '#'.
   */
  public T data;
  public String msg;
}
