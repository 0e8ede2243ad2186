/*
 * Carries a contact's nickname and user id through plain getters and setters that store whatever
 * they are given, with no checks.
 */
package com.qianfanyun.base.entity.chat;

/**
 * One contact of the chat contacts list (ResultContactsEntity.ContactsDataEntity).
 */
public class ContactsDetailEntity {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stays 0 until set.
     */
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
