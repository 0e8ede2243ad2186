package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * The maker's IM core: the contract for sending a message.
 */
public final class QfImCore {

    private QfImCore() {
    }

    /**
     * Hears how sending one message ended: sent, or failed with a code and text.
     */
    public interface SendCallback {
        void onError(QfMessage message, int code, String msg);

        void onSuccess(QfMessage message);
    }
}
