package com.evvilia.activity.entity.pai;

/**
 * The server's reply when the user chooses users to meet.
 */
public class PaiFriendChooseEntity {

    /**
     * The outcome of a choice.
     */
    public static class PaiFriendChooseData {
    }
}
