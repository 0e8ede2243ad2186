package com.evvilia.activity.entity.pai;

/** A video recorded and kept on the device for a later post: its file path. */
public class TempVideoEntity {
    public String path;

    public TempVideoEntity(String path) {
        this.path = path;
    }
}
