/*
 * Pairs an Entrance config with a cancel flag. They start as null and false and change only
 * through the setters.
 */
package com.evvilia.activity.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

public class EntranceEntity {
  private Entrance entrance;
  private boolean isCancel;

  public Entrance getEntrance() {
    return entrance;
  }

  public boolean isCancel() {
    return isCancel;
  }

  public void setCancel(boolean cancel) {
    isCancel = cancel;
  }

  public void setEntrance(Entrance entrance) {
    this.entrance = entrance;
  }
}
