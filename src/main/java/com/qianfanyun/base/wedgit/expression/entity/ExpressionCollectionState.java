package com.qianfanyun.base.wedgit.expression.entity;

/**
 * Whether a picture is in the user's collected expressions (status 1) or not (0).
 */
public class ExpressionCollectionState {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
