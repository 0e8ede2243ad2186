package com.qianfanyun.base.entity.chat;

/**
 * One contact of the chat contacts list (ResultContactsEntity.ContactsDataEntity).
 */
public class ContactsDetailEntity {
}
