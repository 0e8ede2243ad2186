package com.wangjing.dbhelper.model;

/**
 * A saved draft: its id, the pai post it was saved from (pid, null for a forum post), its title,
 * and whether it waits to be published (STATE_WAIT) or is what is left of a failed publish
 * (STATE_FAILED).
 */
public class MyDraftEntity {
    public static final int STATE_WAIT = 0;
    public static final int STATE_FAILED = 1;

    private Long id;
    private Long pid;
    private String title;
    private int state;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
