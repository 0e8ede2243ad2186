/*
 * An event whose tag, content, hasaffair and pid are fixed when it is built. threadId is the only
 * field that can change, through setThreadId.
 */
package com.evvilia.activity.event.forum;

/**
 * A reply was published to thread threadId: its content (JSON), hasaffair, the floor replied to (pid).
 */
public class PublishSuccessEvent {

    private final String tag;
    private final String content;
    private final int hasaffair;
    private final String pid;
    /**
     * threadId is not a constructor argument, so getThreadId returns null until setThreadId has
     * been called.
     */
    private String threadId;

    public PublishSuccessEvent(String tag, String content, int hasaffair, String pid) {
        this.tag = tag;
        this.content = content;
        this.hasaffair = hasaffair;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public int getHasaffair() {
        return hasaffair;
    }

    public String getPid() {
        return pid;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
