package com.evvilia.activity.entity.my;

/**
 * The server's reply when the relation between the viewer and a user is checked.
 */
public class ResultUserCheckRelationEntity {
}
