package com.qianfanyun.base.entity.event.webview;

import java.util.List;
import com.qianfanyun.base.entity.CusShareEntity;

/**
 * Posted on the app bus when a page sets its own share entries.
 */
public class CusShareEvent {

    private List<CusShareEntity> list;

    public CusShareEvent(List<CusShareEntity> list) {
        this.list = list;
    }

    public List<CusShareEntity> getList() {
        return list;
    }
}
