package com.evvilia.activity.entity;

/**
 * 失败提交记录 类似于 http 错误日志  然后是 error.onResponse的错误日志  进行分类错误
 */

public class UploadLogEntity {
    public int code;
    public String text;



    /**
     * The no-arg constructor leaves code at 0 and text at null.
     */
    public UploadLogEntity() {

    }

    public UploadLogEntity(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
