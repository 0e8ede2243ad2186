/*
 * Notice response with a ret code, a text message and a data part that holds a count and a text.
 * Both string getters turn null into an empty string.
 */
package com.evvilia.activity.entity;

public class NoticeEntity {

  /**
   * ret : 200
   * text :
   * data : {"number":3,"txt":"三月每日一阅"}
   */

  private int ret;
  private String text;
  private NoticeEntityData data;

  public NoticeEntityData getData() {
    return data;
  }

  public int getRet() {
    return ret;
  }

  /**
   * Returns "" instead of null, so callers can use the text without a null check.
   */
  public String getText() {
    if (null != text) return text; else return "";
  }

  public void setData(NoticeEntityData data) {
    this.data = data;
  }

  public void setRet(int ret) {
    this.ret = ret;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * getNumber has no such fallback and reads 0 when unset, while getTxt returns "" when txt is
   * null.
   */
  public static class NoticeEntityData {
    /**
     * number : 3
     * txt : 三月每日一阅
     */

    private int number;
    private String txt;

    public int getNumber() {
      return number;
    }

    public String getTxt() {
      if (null != txt) return txt; else return "";
    }

    public void setNumber(int number) {
      this.number = number;
    }

    public void setTxt(String txt) {
      this.txt = txt;
    }
  }
}
