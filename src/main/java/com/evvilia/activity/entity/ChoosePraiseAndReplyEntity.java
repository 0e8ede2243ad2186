package com.evvilia.activity.entity;

import java.io.Serializable;

/**
 * 这个是 choose点赞和回复的实体类
 */

public class ChoosePraiseAndReplyEntity implements Serializable {
  /**
   * 回复
   */
  public int allow_reply = 1;
  /**
   * 点赞
   */
  public int allow_like = 1;
}
