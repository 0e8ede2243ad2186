/*
 * An immutable event: the constructor sets position, tag and contact once as final fields, and the
 * three getters only read them back.
 */
package com.evvilia.activity.event.chat;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

/**
 * A user picked to mention (@) in editor item tag, at text position.
 */
public class MentionEvent {

    private final int position;
    private final String tag;
    private final ContactsDetailEntity contact;

    /**
     * contact is stored as passed, null included.
     */
    public MentionEvent(int position, String tag, ContactsDetailEntity contact) {
        this.position = position;
        this.tag = tag;
        this.contact = contact;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public ContactsDetailEntity getContact() {
        return contact;
    }
}
