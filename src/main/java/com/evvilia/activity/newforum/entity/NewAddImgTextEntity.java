/*
 * Serializable model of one text-and-image block. It holds typed text, @-mention text and user
 * ids, attached files, a position and a hint.
 */
package com.evvilia.activity.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * des:图文混排显示时可以使用Entity
 */
public class NewAddImgTextEntity implements Serializable {
    private static final long serialVersionUID = 1889161524672752794L;
    private String atContent;
    /**
     * Starts empty, while atContent, atUids and hintName start null.
     */
    private String inputContent = "";
    private String atUids;
    private List<FileEntity> imagePath = new ArrayList<>();
    /**
     * Starts at -1, before any position is set.
     */
    private int position = -1;
    private String hintName;
    private int[] atUidsInt;

    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public String getHintName() {
        return hintName;
    }

    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    /**
     * Rebuilds atUids as a comma-joined list and also stores the array. Example: {3, 7, 12} gives
     * "3,7,12", and an empty array gives "". A null array leaves atUids as "" and atUidsInt as
     * null, then throws NullPointerException.
     */
    public void setAtUidsArray(int[] ids) {
        atUids = "";
        atUidsInt = ids;

        for (int i = 0; i < ids.length; i++) {
            if (i == ids.length - 1) {
                atUids += ids[i];
            } else {
                atUids += ids[i] + ",";
            }

        }
    }

    /**
     * Sets only the array, so atUids may no longer match it.
     */
    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    /**
     * Replaces the list reference, including the initial empty list.
     */
    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents, or "null" if it was never set.
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
