package com.evvilia.activity.entity.forum;

/**
 * The data of a thread module (one thread in a forum plate's list): its id, title, author, reply
 * count and the app link that opens it.
 */
public class InfoFlowThreadEntity {
    private int tid;
    private String title;
    private String author;
    private int reply_num;
    private String direct;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
