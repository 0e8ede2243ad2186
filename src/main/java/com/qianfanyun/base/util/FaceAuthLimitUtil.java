package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Actions (0 forum post, 1 reply, 2 pai post) that need real-name (face) verification first:
 * isLimited is true, after telling the user, when the type is closed in restriction.
 */
public class FaceAuthLimitUtil {

    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();

    /** The same object, for callers written against the Kotlin companion. */
    public static final FaceAuthLimitUtil Companion = INSTANCE;

    public final ActionRestriction restriction = new ActionRestriction();

    public boolean isLimited(int type) {
        return restriction.isClosed(LoginStateUtil.getCurrentActivity(), type);
    }

    public boolean checkLimit(int type) {
        return isLimited(type);
    }
}
