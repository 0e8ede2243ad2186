package com.qianfanyun.base.entity.infoflowmodule.base;

/**
 * One module of an info-flow page: its module type and its data, which the adapter for that type
 * reads.
 */
public class ModuleItemEntity {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
