package com.evvilia.activity.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pai (short post) being published: its pictures and videos.
 */
public class PaiPublishPageData {
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
