/*
 * Groups up to four UploadLogEntity records, one for each kind of log, into a single object to
 * pass along. The four-argument constructor fills all four; the three-argument one leaves zipLog
 * null.
 */
package com.evvilia.activity.entity;

/**
 * 用于传递给下一个的拼合的 错误日志组
 */

public class UploadLogGroup {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    UploadLogEntity erorLog;
    UploadLogEntity loginLog;
    UploadLogEntity httpLog;
    /**
     * Has no getter or setter, so it is set only through the four-argument constructor.
     */
    UploadLogEntity zipLog;


    public UploadLogEntity getErorLog() {
        return erorLog;
    }

    public UploadLogEntity getHttpLog() {
        return httpLog;
    }

    public UploadLogEntity getLoginLog() {
        return loginLog;
    }

    public void setErorLog(UploadLogEntity erorLog) {
        this.erorLog = erorLog;
    }

    public void setHttpLog(UploadLogEntity httpLog) {
        this.httpLog = httpLog;
    }

    public void setLoginLog(UploadLogEntity loginLog) {
        this.loginLog = loginLog;
    }

    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog,UploadLogEntity zipLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
        this.zipLog = zipLog;
    }

    public UploadLogGroup(UploadLogEntity erorLog, UploadLogEntity loginLog, UploadLogEntity httpLog) {
        this.erorLog = erorLog;
        this.loginLog = loginLog;
        this.httpLog = httpLog;
    }
}
