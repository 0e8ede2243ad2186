package com.wangjing.dbhelper.model;

import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One image-and-text block of a post being written: its text (inputContent; atContent the same
 * text with the mentions marked, see MentionUtils), the hint of its input, its pictures and its
 * place in the post.
 */
public class AddImgTextEntity {

    public String inputContent;
    public String atContent;
    public String hintName;
    public int position;
    public List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void addImage(ForumQiNiuKeyEntity image) {
        imagePath.add(image);
    }
}
