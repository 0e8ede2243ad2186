package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * A voice message's content: the audio url, its length in seconds, the local file once
 * downloaded (download_status 0 not yet, 1 downloading, 2 done, 3 failed) and whether it was heard.
 */
public class QfVoiceMessageContent {

    private String url;
    private int length;
    private String local_path;
    private int download_status;
    private boolean listened;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public boolean getListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }
}
