/*
 * Serializable holder for a token string and an int expiry, read and written through plain getters
 * and setters; toString prints both fields, so logging the object writes out the token.
 */
package com.evvilia.activity.entity;

import java.io.Serializable;

public class AccessTokenEntity implements Serializable {

  public String token;
  public int expire;

  public int getExpire() {
    return expire;
  }

  public String getToken() {
    return token;
  }

  public void setExpire(int expire) {
    this.expire = expire;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public String toString() {
    return "AccessTokenEntity{" +
        "token='" + token + '\'' +
        ", expire=" + expire +
        '}';
  }
}
