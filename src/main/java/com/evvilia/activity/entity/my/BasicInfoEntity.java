package com.evvilia.activity.entity.my;

/**
 * A user's basic dating profile values.
 */
public class BasicInfoEntity {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
