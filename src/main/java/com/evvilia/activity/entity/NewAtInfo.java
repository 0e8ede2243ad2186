/*
 * Mutable pair of a display name and a user id for one mention. The constructor sets both, and
 * nothing checks that they match.
 */
package com.evvilia.activity.entity;

public class NewAtInfo {
  private String atName;
  private int user_id  ;

  public NewAtInfo(String atName, int user_id) {
    this.atName = atName;
    this.user_id = user_id;
  }

  public String getAtName() {
    return atName;
  }

  public int getUser_id() {
    return user_id;
  }

  public void setAtName(String atName) {
    this.atName = atName;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }
}
