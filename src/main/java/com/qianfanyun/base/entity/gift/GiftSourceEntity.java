package com.qianfanyun.base.entity.gift;

/**
 * Where a gift goes: the kind of target (type, e.g. 4 a user's home page), the receiving user
 * (toUid) and the target's id (targetId).
 */
public class GiftSourceEntity {
    private int type;
    private int toUid;
    private int targetId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    private int fid;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
