package com.evvilia.activity.entity.pai;

/**
 * The server's reply for a page of users to meet.
 */
public class PaiFriendMeetEntity {

    /**
     * One page of users to meet.
     */
    public static class PaiFriendMeetData {
    }
}
