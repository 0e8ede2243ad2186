/*
 * Holds a chat contacts reply in the nested ContactsDataEntity, which keeps two separate
 * ContactsDetailEntity lists, fixed and list, each read and replaced through its own getter and
 * setter.
 */
package com.evvilia.activity.entity.chat;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat contacts: fixed entries and the contacts list.
 */
public class ResultContactsEntity {
    /**
     * The contacts proper; both lists start empty.
     */
    public static class ContactsDataEntity {
        /**
         * The setters store the list they are given, so passing null makes getFixed or getList
         * return null instead of the empty default.
         */
        private List<ContactsDetailEntity> fixed = new ArrayList<>();
        private List<ContactsDetailEntity> list = new ArrayList<>();

        public List<ContactsDetailEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<ContactsDetailEntity> fixed) {
            this.fixed = fixed;
        }

        public List<ContactsDetailEntity> getList() {
            return list;
        }

        public void setList(List<ContactsDetailEntity> list) {
            this.list = list;
        }
    }
}
